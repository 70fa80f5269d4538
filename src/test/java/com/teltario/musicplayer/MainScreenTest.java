/*
 * Drives MainActivity and WelcomeActivity under Robolectric. Dialogs, permissions, alarms,
 * notifications and fragments are inspected through shadows, and the main looper is advanced by
 * hand. The launch counters in AppPrefs decide which dialogs appear and how far ahead the reminder
 * is set, so each test seeds them with launchedBefore before calling launch. Clicks go through
 * click, which idles the looper so posted fragment changes are visible.
 */
package com.teltario.musicplayer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.activity.*;
import com.teltario.musicplayer.fragment.*;
import com.teltario.musicplayer.util.*;
import com.ytwd.greendao.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A new test-class instance is created for each test, so app and prefs belong to that test's
     * application.
     */
    Application app = RuntimeEnvironment.getApplication();
    AppPrefs prefs = AppPrefs.getInstance(app);
    ActivityController<MainActivity> c;
    MainActivity a;

    @Before
    public void setUp() {
        Device.fresh();
    }

    /**
     * Each call builds a new activity and updates both c and a, so earlier references point at the
     * old activity.
     */
    void launch() { a = (c = Robolectric.buildActivity(MainActivity.class).setup()).get(); }

    /**
     * Seeds the counters so the next launch counts as launch n+1; for example, 5 makes the sixth
     * launch, which shows the rate dialog.
     */
    void launchedBefore(int n) {
        prefs.put("mStartIndex", n);
        prefs.put("mGotoPlayIndex", n);
        prefs.put("isShortCut", n == 0);
    }

    /**
     * Runs everything posted to the main looper.
     */
    void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    Dialog latest() { return ShadowDialog.getLatestDialog(); }
    /**
     * Reads a text view from the most recently shown dialog, not from the activity.
     */
    String text(int id) { return latest().<TextView>findViewById(id).getText().toString(); }
    void click(int id) { a.findViewById(id).performClick(); idle(); }
    Fragment shown() { return a.getFragmentManager().findFragmentById(R.id.fg_main); }
    /**
     * The resource id the image view's drawable was created from.
     */
    int res(int id) { return shadowOf(a.<ImageView>findViewById(id).getDrawable()).getCreatedFromResId(); }

    /**
     * Fails unless the latest dialog is showing and the given view's click dismisses it.
     */
    void closes(int id) {
        Dialog d = latest();
        assertTrue(d.isShowing());
        d.findViewById(id).performClick();
        assertFalse(d.isShowing());
    }

    void grant() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // Request code 1 with result 0, which is PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(1, new String[] {READ_EXTERNAL_STORAGE}, new int[] {0});
    }

    ShadowAlarmManager.ScheduledAlarm alarm() {
        // The next scheduled alarm; null if none is scheduled.
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    /** The reminder is set for 19:30, days ahead. */
    void reminderIn(int days) {
        // Calendar is lenient, so adding days past the end of a month rolls over, for example the
        // 31st plus 1 becomes the 1st of the next month.
        Calendar at = Calendar.getInstance();
        at.set(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE) + days, 19, 30, 0);
        // Milliseconds left over from getInstance differ, so both times are compared in whole
        // seconds.
        assertEquals(at.getTimeInMillis() / 1000, alarm().triggerAtTime / 1000);
    }

    String row(int position) {
        ListView lv = a.findViewById(R.id.lv_playlist);
        // Builds the adapter's row view directly and reads it as "name|count", for example "Road|1
        // song".
        View v = lv.getAdapter().getView(position, null, lv);
        return v.<TextView>findViewById(R.id.tv_playlist_name).getText() + "|" + v.<TextView>findViewById(R.id.tv_playlist_count).getText();
    }

    @Test
    public void firstLaunch() {
        launch();
        assertTrue(prefs.prefs.contains("FirstLogin"));
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals("2130837582", ThemeManager.getInstance(app).getBackground());
        assertEquals("Default list|0 songs", row(0));
        // On the first launch the reminder is set for the next day.
        reminderIn(1);
        // Confirming the first-launch dialog switches lockScreen on; launchCountRules cancels it
        // instead and lockScreen stays off.
        closes(R.id.btnSave);
        assertTrue(prefs.prefs.getBoolean("lockScreen", false));
    }

    @Test
    public void libraryScan() {
        // Each of these three rows is rejected by the scan, as the next assertion shows: 60 ms
        // long, only 100 bytes, and no path.
        Device.audio("Beep", "A", "B", 60, 5000, "/beep");
        Device.audio("Tiny", "A", "B", 200000, 100, "/tiny");
        Device.audio("Nowhere", "A", "B", 200000, 5000, null);
        launchedBefore(1);
        launch();
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        grant();
        // Because all rows were rejected, the scan finds no songs and says so in a dialog.
        assertEquals("No songs were found on this device.", text(R.id.tv_file_tips));
        closes(R.id.btnCancel);
        launch();
        // The second launch shows a dialog that is confirmed before the permission is granted
        // again; Song is added in between, so this scan finds it.
        closes(R.id.btnSave);
        Device.audio("Song", "", "", 200000, 5000, "/song");
        grant();
        List<SongInfo> songs = AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().loadAll();
        SongInfo s = songs.get(0);
        assertEquals(1, songs.size());
        // Empty artist and album values are replaced by "Unknown artist" and "Unknown album".
        assertEquals("/song Unknown artist Unknown album", s.getPath() + " " + s.getArtist() + " " + s.getAlbum());
    }

    @Test
    public void rateDialog() {
        launchedBefore(5);
        launch();
        // On the sixth launch, the rate dialog's mTvFeed choice closes it and starts an
        // ACTION_SENDTO intent.
        closes(R.id.mTvFeed);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void homeList() {
        DaoSession dao = AsusMusicPlayerApplication.getDaoSession();
        // Row 0 is the default list, so Road, holding one PlayListAudio, becomes row 1.
        PlayList road = new PlayList();
        road.setName("Road");
        dao.getPlayListDao().insert(road);
        PlayListAudio song = new PlayListAudio();
        song.setPlaylistId(road.getId());
        dao.getPlayListAudioDao().insert(song);
        launchedBefore(1);
        launch();
        ListView lv = a.findViewById(R.id.lv_playlist);
        assertEquals("Road|1 song", row(1));
        // Position 2 follows the two lists. Clicking it proposes "Playlist 3" and saving adds that
        // list as row 2.
        lv.performItemClick(null, 2, 2);
        assertEquals("Playlist 3", text(R.id.etFileName));
        closes(R.id.btnSave);
        assertEquals("Playlist 3|0 songs", row(2));
        // Position 3 now follows the three lists; cancelling its dialog leaves the count at 3.
        lv.performItemClick(null, 3, 3);
        closes(R.id.btnCancel);
        assertEquals(3, dao.getPlayListDao().loadAll().size());
        // Clicking Road opens a fragment whose arguments carry Road's id.
        lv.performItemClick(null, 1, 1);
        idle();
        assertEquals((long) road.getId(), shown().getArguments().getLong("playlistId"));
        int[] rows = {R.id.ll_all_audio, R.id.ll_recently_play, R.id.ll_my_favorite};
        // Types 1 to 3 correspond to all songs, recently played and favourites. The left button is
        // pressed first each time to return to the home list.
        for (int type = 1; type <= 3; type++) {
            click(R.id.ll_top_tools_left);
            click(rows[type - 1]);
            assertEquals(type, shown().getArguments().getInt("type"));
        }
    }

    @Test
    public void topButtons() {
        launchedBefore(1);
        launch();
        click(R.id.ll_top_tools_left);
        // On the home list, the left button opens themes with request code 2 and the right button
        // opens settings.
        assertEquals(new ComponentName(a, ThemesActivity.class), shadowOf(a).getNextStartedActivity().getComponent());
        assertEquals(2, shadowOf(a).getNextStartedActivityForResult().requestCode);
        click(R.id.ll_top_tools_right);
        assertEquals(new ComponentName(a, SettingActivity.class), shadowOf(a).getNextStartedActivity().getComponent());
        // After a list is selected with type 101, clicking the left button leaves an
        // AllSongsFragment of that type in fg_main.
        a.onListSelected(101, "X");
        idle();
        click(R.id.ll_top_tools_left);
        assertEquals(101, ((AllSongsFragment) shown()).getArguments().getInt("type"));
    }

    String words() {
        View right = a.findViewById(R.id.tv_top_tools_right);
        return a.<TextView>findViewById(R.id.tv_top_tools_left).getText() + "|"
                + (right.getVisibility() == View.VISIBLE ? ((TextView) right).getText() : "");
    }

    @Test
    public void topWordsFollowTheButtonsAndNoStoredThemeIsTheDefault() {
        launchedBefore(1);
        launch();
        click(R.id.ll_recently_play);
        // The recently-played screen shows "Back" on the left and no right word; all songs adds
        // "Search", and home shows "Themes|More".
        assertEquals("Back|", words());
        click(R.id.ll_top_tools_left);
        assertEquals("Themes|More", words());
        click(R.id.ll_all_audio);
        assertEquals("Back|Search", words());
        click(R.id.tv_tab_2);
        // The selected tab is coloured colorPrimaryDark.
        assertEquals(app.getColor(R.color.colorPrimaryDark), a.<TextView>findViewById(R.id.tv_tab_2).getCurrentTextColor());
    }

    @Test
    public void themeOnResume() {
        launchedBefore(1);
        launch();
        // A theme changed while the activity runs takes effect after pause and resume, without
        // recreating the activity.
        ThemeManager.getInstance(app).setThemeName("themeBlue");
        c.pause().resume();
        assertEquals(R.drawable.main_top_background_blue, shadowOf(a.findViewById(R.id.ll_top).getBackground()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.bg_blue), ((ColorDrawable) a.findViewById(R.id.ll_bg).getBackground()).getColor());
        assertEquals(R.drawable.icon_skin_blue, res(R.id.iv_top_tools_left));
        assertEquals(R.drawable.icon_cover_default_blue, res(R.id.fiv_audio));
        assertEquals(app.getColor(R.color.main_blue), a.getWindow().getStatusBarColor());
    }

    @Test
    public void welcomeOpensTheMainScreenAfterThreeSecondsUnlessLeft() {
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Leaving the welcome screen before three seconds pass must cancel its delayed start of
        // the main screen.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(new ComponentName(app, MainActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(w.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenShowsOneFragment() {
        launchedBefore(1);
        launch();
        // After recreation, fg_main must hold exactly one fragment view, not a restored one plus a
        // new one.
        a = c.recreate().get();
        assertEquals(1, a.<android.view.ViewGroup>findViewById(R.id.fg_main).getChildCount());
    }

    @Test
    public void reminder() throws Exception {
        launch();
        // Firing the reminder alarm posts a notification that opens the welcome screen.
        alarm().operation.send();
        idle();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(new ComponentName(a, WelcomeActivity.class), shadowOf(n.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void launchCountRules() {
        for (int n = 1; n <= 7; n++) {
            // Clearing recorded dialogs makes the count below cover only this launch.
            ShadowDialog.reset();
            launch();
            // Worked schedule: launch 1 sets the reminder 1 day ahead, launches 2 and 3 set it 2
            // days ahead, and launches 4 to 7 set it 3 days ahead.
            reminderIn(n == 1 ? 1 : n < 4 ? 2 : 3);
            // Only launches 1 and 6 show a dialog; each is closed so the next launch starts clean.
            assertEquals(n == 1 || n == 6 ? 1 : 0, ShadowDialog.getShownDialogs().size());
            if (n == 1) closes(R.id.btnCancel);
            if (n == 6) closes(R.id.mTVikown);
        }
        // The first-launch dialog was cancelled, so lockScreen stays off.
        assertFalse(prefs.prefs.getBoolean("lockScreen", false));
    }
}
