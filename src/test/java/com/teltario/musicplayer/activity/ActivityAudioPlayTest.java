/*
 * Tests for the full player screen, reached the way a user gets there. open() seeds songs into
 * AudioService.playList, starts the first one from the mini player, and visit() clicks the bar and
 * builds ActivityAudioPlay from the intent MainActivity asked to start. The helpers read texts,
 * drawable resource ids, visibility codes, DAO row counts, and the lines LrcView draws onto a
 * shadow canvas. Time moves only when wait() advances the main looper, except for the screen's
 * progress updates, which the seek test polls with real sleeps.
 */
package com.teltario.musicplayer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.widget.*;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.Device;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.ThemeManager;
import com.teltario.musicplayer.view.LrcView;
import com.ytwd.greendao.SongInfoDao;

import de.greenrobot.dao.query.WhereCondition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityAudioPlayTest {
    /**
     * Typed as a plain Activity, since only its views and recorded intents are used.
     */
    Activity main;
    ActivityController<ActivityAudioPlay> screen;
    ActivityAudioPlay play;

    @After
    public void close() {
        if (screen != null) {
            screen.destroy(); // ends the progress thread
        }
    }

    /** Plays the first song from the mini player, then opens the player screen from its bar. */
    void open(String... titles) {
        // Assigning the seeded list to AudioService.playList makes the mini player and the player
        // screen use the same queue.
        Device.fresh();
        AudioService.playList = Device.songs(titles);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_play).performClick();
        visit();
    }

    void visit() {
        main.findViewById(R.id.ll_goto_play).performClick();
        // The intent comes from MainActivity's record of started activities; Robolectric does not
        // launch it, so the test builds the screen itself.
        screen = Robolectric.buildActivity(ActivityAudioPlay.class, shadowOf(main).getNextStartedActivity()).setup();
        play = screen.get();
        // Zero seconds still runs every post that is already due.
        wait(0);
    }

    /**
     * Advances the looper's virtual clock, running each post that falls due within that time.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void click(int id) {
        play.findViewById(id).performClick();
        wait(0);
    }

    String text(int id) {
        // Concatenating with "" converts the CharSequence to a String.
        return "" + ((TextView) play.findViewById(id)).getText();
    }

    /**
     * Works only for drawables whose creating resource id Robolectric tracked.
     */
    int icon(int id) {
        return shadowOf(((ImageView) play.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** 0 visible, 8 gone. */
    String shown(int... ids) {
        // Joins the visibility codes in the given order; for example gone, visible, visible, gone
        // gives "8008".
        String all = "";
        for (int id : ids) {
            all += play.findViewById(id).getVisibility();
        }
        return all;
    }

    int stored(WhereCondition condition) {
        // Counts the matching rows through the screen's own daoSession, so it sees what the screen
        // wrote.
        return play.daoSession.getSongInfoDao().queryBuilder().where(condition).list().size();
    }

    static String write(File file, String text) throws Exception {
        // Parent directories are created first so the write succeeds under a fresh storage root.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file.getPath();
    }

    /** The lines the view draws, the marked one in stars. */
    static String drawn(LrcView view) {
        // A plain canvas is enough: its shadow records each drawText call together with the paint
        // it used.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowCanvas drawing = shadowOf(canvas);
        String lines = "";
        for (int i = 0; i < drawing.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent line = drawing.getDrawnTextEvent(i);
            // A line painted 0xFFFFD54F is wrapped in stars and every line ends with "|", so
            // "one|*two*|" means two lines with the second one marked.
            lines += (line.paint.getColor() == 0xFFFFD54F ? "*" + line.text + "*" : line.text) + "|";
        }
        return lines;
    }

    @Test
    public void showsTheSongAndItsPositionOnEveryVisitAndTheSeekBarMovesPlayback() throws Exception {
        open("A");
        // Destroying and visiting again checks that a second screen instance shows the song that
        // is already playing.
        screen.destroy();
        visit();
        assertEquals("A", text(R.id.tv_play_title));
        // Seeded songs report three minutes, 180000 ms.
        assertEquals("03:00", text(R.id.tv_seekbar_end));
        wait(3);
        // Polls up to 30 times with 100 ms real sleeps, about three seconds, because the position
        // label is updated off the main looper.
        for (int i = 0; i < 30 && !text(R.id.tv_seekbar_start).equals("00:03"); i++) {
            Thread.sleep(100);
            wait(0);
        }
        assertEquals("00:03", text(R.id.tv_seekbar_start));
        // setProgress alone moves nothing; playback seeks only when the listener's
        // onStopTrackingTouch runs, here to 60000 ms, one minute.
        play.seekBar.setProgress(60000);
        shadowOf(play.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(play.seekBar);
        wait(0);
        assertEquals(60000, AudioService.player.getCurrentPosition());
    }

    @Test
    public void playPausePreviousAndNextActAndTheScreenFollows() {
        open("A", "B");
        // Pauses the song that open() started.
        click(R.id.btn_play);
        assertFalse(AudioService.player.isPlaying());
        assertEquals(R.drawable.icon_play, icon(R.id.btn_play));
        assertFalse(play.videoView.isPlay());
        // Next starts B playing, and both the button icon and the cover animation switch back to
        // playing.
        click(R.id.btn_next);
        assertEquals("B", text(R.id.tv_play_title));
        assertEquals(R.drawable.icon_play_pause, icon(R.id.btn_play));
        assertTrue(play.videoView.isPlay());
        click(R.id.btn_prev);
        assertEquals("A", text(R.id.tv_play_title));
    }

    @Test
    public void playModeCyclesWithItsIconAndNextObeysIt() {
        open("A", "B");
        // One click from the starting icon_liebiao mode gives icon_danqu, in which next stays on
        // A; two more clicks pass through icon_suiji and back to icon_liebiao.
        click(R.id.btn_play_mode);
        assertEquals(R.drawable.icon_danqu, icon(R.id.btn_play_mode));
        click(R.id.btn_next);
        assertEquals("A", text(R.id.tv_play_title));
        click(R.id.btn_play_mode);
        assertEquals(R.drawable.icon_suiji, icon(R.id.btn_play_mode));
        click(R.id.btn_play_mode);
        assertEquals(R.drawable.icon_liebiao, icon(R.id.btn_play_mode));
    }

    @Test
    public void theQueueListsTheSongsAndATapPlaysOne() {
        open("A", "B");
        click(R.id.btn_play_list);
        ListView list = play.playListPopup.getContentView().findViewById(R.id.lv_now_play);
        // The queue adapter holds titles, with B at position 1.
        assertEquals("B", list.getAdapter().getItem(1));
        // Tapping position 1 plays B and closes the popup.
        list.performItemClick(null, 1, 1);
        wait(0);
        assertFalse(play.playListPopup.isShowing());
        assertEquals("B", text(R.id.tv_play_title));
    }

    @Test
    public void theFavouriteButtonMarksAndUnmarksTheStoredSong() {
        open("A");
        click(R.id.iv_favorite);
        assertEquals(R.drawable.icon_favorite, icon(R.id.iv_favorite));
        // Favorite is stored as the string "1".
        assertEquals(1, stored(SongInfoDao.Properties.Favorite.eq("1")));
        click(R.id.iv_favorite);
        assertEquals(R.drawable.icon_favorite_no, icon(R.id.iv_favorite));
        assertEquals(0, stored(SongInfoDao.Properties.Favorite.eq("1")));
    }

    @Test
    public void theCoverAndTheLyricsSwitchAndTheHintGoesForGood() {
        open("A");
        // On a first visit the hint to switch to lyrics is shown.
        assertEquals("0", shown(R.id.ll_to_lrc_notice));
        click(R.id.mpv);
        // Clicking the cover hides it and the hint and shows the lyrics with the file chooser
        // button.
        assertEquals("8008", shown(R.id.mpv, R.id.lrc, R.id.iv_choose_lrc, R.id.ll_to_lrc_notice));
        click(R.id.lrc);
        // Clicking the lyrics brings the cover back and hides the chooser button.
        assertEquals("088", shown(R.id.mpv, R.id.lrc, R.id.iv_choose_lrc));
        screen.destroy();
        visit();
        // The hint stays gone on a new screen instance, so its dismissal outlives the activity.
        assertEquals("8", shown(R.id.ll_to_lrc_notice));
    }

    @Test
    public void theSongsLyricsFollowThePlayAndAChosenFileIsStoredAndShown() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // A file at musicplayer/lrc named after the song title is found without being chosen.
        write(new File(storage, "musicplayer/lrc/A.lrc"), "[00:01.00]one\n[00:02.50]two\n");
        String mine = write(new File(storage, "mine.lrc"), "[00:00.00]mine\n");
        open("A");
        // After three seconds the position is past 2.5 s, so the second line is the marked one.
        wait(3);
        assertEquals("one|*two*|", drawn(play.lrcView));
        click(R.id.iv_choose_lrc);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView files = dialog.findViewById(R.id.lv_files);
        // Walks the dialog: into musicplayer/, back up with "..", then picks mine.lrc; each step
        // clicks whatever entry matches that name.
        for (String name : new String[] {"musicplayer/", "..", "mine.lrc"}) {
            for (int i = files.getCount() - 1; i >= 0; i--) {
                if (name.equals(files.getAdapter().getItem(i))) {
                    files.performItemClick(null, i, i);
                }
            }
        }
        assertFalse(dialog.isShowing());
        // The chosen file's path is stored as the song's LrcPath.
        assertEquals(1, stored(SongInfoDao.Properties.LrcPath.eq(mine)));
        wait(1);
        // mine.lrc has one line at zero, so it is drawn marked once the view has updated.
        assertEquals("*mine*|", drawn(play.lrcView));
    }

    @Test
    public void theSeekBarTakesTheThemeAndBackClosesTheScreen() {
        // The theme is set before open() so the screen reads it when it is created.
        ThemeManager.getInstance(RuntimeEnvironment.getApplication()).setThemeName("themeBlue");
        open("A");
        assertEquals(R.drawable.icon_seekbar_blue, shadowOf(play.seekBar.getThumb()).getCreatedFromResId());
        click(R.id.iv_back);
        assertTrue(play.isFinishing());
    }

    @Test
    public void lrcLinesComeFromTheirTimeTagsByTimeAndTheMarkedOneIsTheLastStarted() throws Exception {
        LrcView view = new LrcView(RuntimeEnvironment.getApplication());
        File dir = view.getContext().getCacheDir();
        // The [ti:Song] header and the untagged line are dropped; the line with two tags appears
        // at both times; "[00:02]" without hundredths is accepted. Sorted by time this gives la at
        // 1000, mid at 2000 and la at 62500 ms.
        view.readLrc(write(new File(dir, "a.lrc"), "[ti:Song]\n[01:02.50][00:01.00]la\nno tag\n[00:02]mid\n"));
        assertEquals("la|mid|la|", drawn(view));
        // At 1999 ms mid has not started yet, so the first la is the last started line; at 2000
        // mid takes the mark.
        view.seekTo(1999);
        assertEquals("*la*|mid|la|", drawn(view));
        view.seekTo(2000);
        assertEquals("la|*mid*|la|", drawn(view));
        view.seekTo(62500);
        assertEquals("la|mid|*la*|", drawn(view));
        // A file with no time tags yields no lines, and reading a file that does not exist also
        // leaves the view empty.
        view.readLrc(write(new File(dir, "b.lrc"), "just words\n"));
        assertEquals("", drawn(view));
        view.readLrc(new File(dir, "none.lrc").getPath());
        assertEquals("", drawn(view));
    }
}
