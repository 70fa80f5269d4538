/*
 * Tests for the lock screen player: what it shows, its controls, swipe and back handling,
 * switching it off, and shaking to skip. setUp gives the shadow SensorManager an accelerometer and
 * registers a small PNG as album art for album ids 100 and 101 only. start() runs
 * LockScreenActivity through setup(), idle() advances the main looper's virtual clock, and shake()
 * feeds one accelerometer reading to the registered listeners. Playback state is read from
 * AudioService's static fields.
 */
package com.teltario.musicplayer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.Device;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.teltario.musicplayer.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    Application app;
    SensorManager sensors;
    /**
     * Created per test instance, then registered with the sensor manager in setUp.
     */
    Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() {
        Device.fresh();
        app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without a registered accelerometer the activity would have no sensor to listen to.
        shadowOf(sensors).addSensor(accel);
        // Art for albums 100 and 101 only: a cover shows only when looked up by album id.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes one 4×4 PNG once; each album id then gets its own stream over those bytes.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        for (long album = 100; album <= 101; album++) {
            shadowOf(app.getContentResolver()).registerInputStream(
                    ContentUris.withAppendedId(AlbumArtUris.albumArtUri, album), new ByteArrayInputStream(png.toByteArray()));
        }
    }

    static ActivityController<LockScreenActivity> start() {
        return Robolectric.buildActivity(LockScreenActivity.class).setup();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    void shake(float x, long ms) {
        // Gravity sits on z at 9.8 and the shake is on x; the timestamp is converted from
        // milliseconds to the nanoseconds a SensorEvent carries.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accel).setValues(new float[] {x, 0, 9.8f}).setTimestamp(ms * 1000000L).build());
    }

    @Test
    public void showsThePlayingSongOverTheKeyguard() {
        AudioService.playList = Device.songs("One", "Two");
        // Starts the second song through the service, then 30 seconds of virtual time set the
        // position to 00:30.
        AudioService.play(app, 1);
        idle(30);
        LockScreenActivity screen = start().get();
        // The window must carry the FLAG_SHOW_WHEN_LOCKED bit.
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        assertEquals("Two", text(screen.titleView));
        assertEquals("Artist 1", text(screen.singerView));
        assertNotNull(screen.coverView.getDrawable());
        assertEquals("03:00", text(screen.seekEndView));
        assertEquals("00:30", text(screen.seekStartView));
        // Two more seconds move the label from 00:30 to 00:32, so the screen keeps updating it.
        idle(2);
        assertEquals("00:32", text(screen.seekStartView));
    }

    @Test
    public void controlsActAndTheScreenFollows() {
        // The songs are seeded but playList is not assigned, yet the screen still shows the first
        // song.
        Device.songs("One", "Two");
        LockScreenActivity screen = start().get();
        assertEquals("One", text(screen.titleView));
        assertNotNull(screen.coverView.getDrawable());
        screen.findViewById(R.id.iv_lock_play).performClick();
        screen.findViewById(R.id.iv_lock_next).performClick();
        idle(0);
        assertEquals("Two", text(screen.titleView));
        assertNotNull(screen.coverView.getDrawable());
        // After play and then next, the button shows icon_lock_play; one more click switches it to
        // icon_lock_stop.
        assertEquals(R.drawable.icon_lock_play, shadowOf(screen.playButton.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.iv_lock_play).performClick();
        idle(0);
        assertEquals(R.drawable.icon_lock_stop, shadowOf(screen.playButton.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.iv_lock_prev).performClick();
        idle(0);
        assertEquals("One", text(screen.titleView));
        // As on the player screen, the seek happens only when onStopTrackingTouch runs.
        screen.seekBar.setProgress(60000);
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBar);
        idle(0);
        assertEquals(60000, AudioService.player.getCurrentPosition());
    }

    @Test
    public void backIsIgnoredTheIconOpensTheApp() {
        LockScreenActivity screen = start().get();
        // Back is swallowed: the screen does not finish.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_icon).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyAFarUpwardSwipeCloses() {
        LockScreenActivity screen = start().get();
        float dp = screen.getResources().getDisplayMetrics().density;
        // Values are in dp and scaled by density: the first swipe moves down, the second moves up
        // 80 dp, and only the third, up 120 dp, closes the screen, so the threshold lies between
        // 80 and 120 dp upward.
        float[][] swipes = {{200, 320}, {300, 220}, {300, 180}}; // down 120 dp, up 80 dp, up 120 dp
        for (float[] swipe : swipes) {
            assertFalse(screen.isFinishing());
            // Arguments are down time, event time, action, x, y and meta state; only y differs
            // between the two events.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, swipe[0] * dp, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, swipe[1] * dp, 0));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offAsksThenTurnsItOff() {
        AppPrefs.getInstance(app).put("lockScreen", true);
        LockScreenActivity screen = start().get();
        // Cancel first: the screen and the preference stay on. Save second: the dialog closes, the
        // screen finishes and lockScreen is stored false.
        for (int button : new int[] {R.id.btnCancel, R.id.btnSave}) {
            assertFalse(screen.isFinishing());
            assertTrue(AppPrefs.getInstance(app).prefs.getBoolean("lockScreen", false));
            screen.findViewById(R.id.iv_off).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertTrue(screen.isFinishing());
        assertFalse(AppPrefs.getInstance(app).prefs.getBoolean("lockScreen", true));
    }

    @Test
    public void aStrongShakePlaysNextOnceUntilPaused() {
        AudioService.playList = Device.songs("One", "Two", "Three");
        AudioService.play(app, 0);
        ActivityController<LockScreenActivity> controller = start();
        // Too weak to skip.
        shake(15, 0); // 8 m/s² beyond gravity
        assertEquals(0, AudioService.currentIndex);
        // Two strong shakes 500 ms apart move only one song forward, while a third, 600 ms after
        // the second, moves again.
        shake(30, 100);
        shake(30, 600);
        assertEquals(1, AudioService.currentIndex);
        shake(30, 1200);
        assertEquals(2, AudioService.currentIndex);
        controller.pause();
        // Pausing the screen unregisters its sensor listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
