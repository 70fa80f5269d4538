/*
 * Checks AudioService's static playback (play, playNext, playPrevious, playMode, currentIndex,
 * player) and its sleep timer under Robolectric with three songs, A, B and C. It then checks
 * NotificationService's notification, its action buttons and its screen-off handling. Both
 * services are created before every test. Time moves only through idle, which advances the main
 * looper clock, so song ends and the timer fire there. A notification button is pressed by taking
 * the intent saved in its PendingIntent and handing it to the service's onStartCommand.
 */
package com.teltario.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.Device;
import com.teltario.musicplayer.activity.LockScreenActivity;
import com.teltario.musicplayer.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** AudioService's play modes and sleep timer; NotificationService's notification and screen-off start. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServicesTest {
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<NotificationService> service;
    ServiceController<AudioService> audioService; // held: prefs keep their listeners weakly

    @Before
    public void setUp() {
        Device.fresh();
        Device.songs("A", "B", "C");
        audioService = Robolectric.buildService(AudioService.class).create();
        service = Robolectric.buildService(NotificationService.class).create();
    }

    /**
     * Advances the main looper clock; 181 s is what the tests allow for the current song to reach
     * its end.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void nextPreviousAndSongEndFollowThePlayModeAtTheListEnds() {
        // In the default mode both ends wrap: next after C gives 0, previous from 0 gives 2, and
        // the end of C goes on to 0.
        AudioService.play(app, 2);
        AudioService.playNext(app);
        assertEquals(0, AudioService.currentIndex);
        AudioService.playPrevious(app);
        assertEquals(2, AudioService.currentIndex);
        idle(181);
        assertEquals(0, AudioService.currentIndex);

        // With mode 2, a previous and a next from 0 followed by a song end still leave index 0,
        // and playback goes on.
        AudioService.playMode = 2;
        AudioService.playPrevious(app);
        AudioService.playNext(app);
        idle(181);
        assertEquals(0, AudioService.currentIndex);
        assertTrue(AudioService.player.isPlaying());

        // Mode 3 only has to keep the index within 0..2 and keep playing after a song end.
        AudioService.playMode = 3;
        for (int i = 0; i < 30; i++) {
            AudioService.playNext(app);
            AudioService.playPrevious(app);
            assertTrue(AudioService.currentIndex >= 0 && AudioService.currentIndex < 3);
        }
        idle(181);
        assertTrue(AudioService.player.isPlaying());
    }

    @Test
    public void theSleepTimerPausesPlaybackWhenItRunsOut() {
        AudioService.play(app, 0);
        AppPrefs prefs = AppPrefs.getInstance(app);
        // Setting 1 and then 0 cancels the timer, so a minute later playback continues.
        prefs.put("stop_time", 1);
        prefs.put("stop_time", 0);
        idle(61);
        assertTrue(AudioService.player.isPlaying());
        // The value counts minutes: 2 pauses playback after 120 s, between the 119 s and 121 s
        // checks. Afterwards the preference is reset to 0.
        prefs.put("stop_time", 2);
        idle(119);
        assertTrue(AudioService.player.isPlaying());
        idle(2);
        assertFalse(AudioService.player.isPlaying());
        assertEquals(0, prefs.prefs.getInt("stop_time", -1));
    }

    Notification shown() {
        // Idles first so that a notification posted by the last call is there; the service posts
        // it with id 1.
        idle(0);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    void press(int action) {
        // Delivers the saved intent of action 0, 1 or 2 to onStartCommand; the test traces these
        // as previous, play/pause and next.
        service.withIntent(shadowOf(shown().actions[action].actionIntent).getSavedIntent()).startCommand(0, 0);
    }

    void shows(String title, String artist, int playIcon) {
        Notification n = shown();
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(artist, n.extras.getString(Notification.EXTRA_TEXT));
        // The play/pause button's icon is icon_play_pause_small while playing and icon_play while
        // paused.
        assertEquals(playIcon, n.actions[1].getIcon().getResId());
    }

    @Test
    public void theNotificationShowsThePlayingSongAndItsActionsDriveThePlayer() {
        // Play starts A, next moves to B, previous goes back to A, and play/pause then pauses it.
        press(1);
        shows("A", "Artist 0", R.drawable.icon_play_pause_small);
        press(2);
        shows("B", "Artist 1", R.drawable.icon_play_pause_small);
        press(0);
        press(1);
        shows("A", "Artist 0", R.drawable.icon_play);
        assertFalse(AudioService.player.isPlaying());
    }

    String screenOff() {
        // Returns the class of the activity the screen-off broadcast started, or null when none
        // was started.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shown();
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void screenOffOpensTheLockScreenOnlyWhilePlayingWithItOn() {
        // While playing with lockScreen unset, screen-off starts nothing. Once lockScreen is set,
        // it opens LockScreenActivity; once playback is paused, it starts nothing again.
        AudioService.play(app, 0);
        assertNull(screenOff());
        AppPrefs.getInstance(app).put("lockScreen", true);
        assertEquals(LockScreenActivity.class.getName(), screenOff());
        AudioService.togglePlay(app);
        assertNull(screenOff());
    }
}
