/*
 * Tests that a picked theme colours the main screen, its dialogs, the player and the song tabs,
 * and that settings control the lock screen player and a sleep timer. setUp builds MainActivity
 * for each test; openSettings() clicks the top-right tool and builds SettingActivity from the
 * intent MainActivity recorded. Robolectric does not launch started activities or deliver results,
 * so the themes test builds ThemesActivity itself and hands its result code back to MainActivity.
 * Later checks follow a pause/resume cycle and looper idles so posted refreshes have run.
 */
package com.teltario.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.Device;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.service.NotificationService;
import com.teltario.musicplayer.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThemesAndSettingsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private AudioService audioService; // held: prefs keep their listeners weakly

    @Before
    public void setUp() {
        Device.fresh();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private SettingActivity openSettings() {
        main.findViewById(R.id.ll_top_tools_right).performClick();
        // The click only records an intent; the settings screen is built here from it.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pickedThemeColoursTheMainScreen() {
        main.findViewById(R.id.ll_top_tools_left).performClick();
        // Themes is started for a result, so the recorded request holds the intent that
        // receiveResult must echo back.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, started.intent).setup().get();
        ViewGroup rows = (ViewGroup) themes.findViewById(R.id.ll_themes);
        // Under the default theme the first row is marked as the current one.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_theme_current).getVisibility());
        // Row index 2 picks the green theme, as every later assertion shows, and closes the themes
        // screen.
        rows.getChildAt(2).performClick();
        assertTrue(themes.isFinishing());
        // Passes the themes screen's result code back to MainActivity; the pause/resume cycle and
        // idle that follow let the screen restyle itself before the checks.
        shadowOf(main).receiveResult(started.intent, shadowOf(themes).getResultCode(), null);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.icon_skin_green, shadowOf(((ImageView) main.findViewById(R.id.iv_top_tools_left)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.main_top_background_green,
                shadowOf(main.findViewById(R.id.ll_top).getBackground()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.bg_green), ((ColorDrawable) main.findViewById(R.id.ll_bg).getBackground()).getColor());
        ListView playlists = (ListView) main.findViewById(R.id.lv_playlist);
        // Clicks the last playlist row, which opens a dialog; its save button is filled with the
        // main green colour.
        playlists.performItemClick(null, playlists.getCount() - 1, 0);
        GradientDrawable save = (GradientDrawable) ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).getBackground();
        assertEquals(main.getColor(R.color.main_green), save.getColor().getDefaultColor());
        main.findViewById(R.id.ll_goto_play).performClick();
        ActivityAudioPlay play = Robolectric.buildActivity(ActivityAudioPlay.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A player screen built after the change also uses the green seek thumb.
        assertEquals(R.drawable.icon_seekbar_green, shadowOf(((SeekBar) play.findViewById(R.id.play_seekbar)).getThumb()).getCreatedFromResId());
        main.findViewById(R.id.ll_all_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getColor(R.color.main_green), ((TextView) main.findViewById(R.id.tv_tab_1)).getCurrentTextColor());
    }

    @Test
    public void settingsSwitchTheLockScreenPlayerOffAndOn() {
        // A created NotificationService and a playing song are needed for screen-off to start the
        // lock screen at all.
        Robolectric.buildService(NotificationService.class).create();
        AudioService.playList = Device.songs("A");
        AudioService.play(main, 0);
        AppPrefs.getInstance(main).put("lockScreen", true);
        View lockScreen = openSettings().findViewById(R.id.sw_lock_screen);
        // Clears the settings screen's intent so only activities started by the broadcasts are
        // seen.
        shadowOf(main).clearNextStartedActivities();
        // lockScreen starts true, so this first click turns it off and screen-off then starts
        // nothing; the second click turns it back on.
        lockScreen.performClick();
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        lockScreen.performClick();
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSleepTimerStopsPlayback() {
        audioService = Robolectric.buildService(AudioService.class).create().get();
        AudioService.playList = Device.songs("A");
        AudioService.play(main, 0);
        // Child 1 of the group is the 15-minute choice, stored as 15 under stop_time.
        View fifteen = ((RadioGroup) openSettings().findViewById(R.id.rg_stop_time)).getChildAt(1);
        fifteen.performClick();
        assertEquals(15, AppPrefs.getInstance(main).prefs.getInt("stop_time", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // At 24 minutes playback still runs and at 26 minutes it has stopped, so the second click
        // restarted the 15-minute count rather than keeping the one set 10 minutes earlier.
        fifteen.performClick(); // counts from now again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(AudioService.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(AudioService.player.isPlaying());
    }
}
