/*
 * Builds a device library from real audio files, then runs the app's welcome-to-main launch path
 * under Robolectric with the main looper driven by hand. Each file becomes a Device.audio row,
 * with a length read from its header or estimated from its size. After the storage permission is
 * granted and posted work has run, the main window is laid out at a fixed 480x800, its visible
 * texts are printed and it is rendered to PNG.
 */
package com.teltario.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

/**
 * The start (README): launches the app in Robolectric as its launcher does, with the audio files of the
 * folder -Dmusic=... as the device's library. Prints the main screen's texts and draws it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // listFiles returns null for a missing folder. The case-insensitive regex keeps only the
        // listed audio extensions, for example "Track.MP3".
        File[] files = new File(System.getProperty("music", ".")).listFiles(
                f -> f.getName().matches("(?i).+\\.(mp3|wav|ogg|m4a|flac|aac)"));
        // Sorting by path fixes the insertion order, and so the 1-based ids Device gives the rows.
        Arrays.sort(files == null ? new File[0] : files);
        for (File f : files == null ? new File[0] : files) {
            // Removes only the last extension, so "Live.v2.mp3" becomes the title "Live.v2".
            String name = f.getName().replaceFirst("\\.[^.]+$", "");
            Device.audio(name, "", "", lengthMs(f), f.length(), f.getAbsolutePath());
        }

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper three seconds so the welcome screen's delayed start of the main
        // screen is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Starting MainActivity with the intent the welcome screen sent reproduces the real launch
        // path.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The device's permission dialog: the user allows what the app asks for.
        if (shadowOf(main).getLastRequestedPermission() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The request code is taken from the recorded request, so this works whatever code the
            // app uses.
            main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                    new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[] {PackageManager.PERMISSION_GRANTED});
        }
        // Runs work posted by the permission result, such as the library scan, before the database
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Songs in the library: "
                + AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().loadAll().size());
        View root = main.getWindow().getDecorView();
        // An exact 480x800 measure makes the printed layout and the picture independent of the
        // emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Main screen:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/start.png");
    }

    /** A file's length: read from WAV/AIFF/AU headers, otherwise estimated at 128 kbit/s. */
    private static long lengthMs(File f) {
        try {
            AudioFormat format = AudioSystem.getAudioFileFormat(f).getFormat();
            // Length in ms is frames * 1000 / frame rate; for example 441000 frames at 44100 Hz
            // gives 10000 ms.
            return (long) (AudioSystem.getAudioFileFormat(f).getFrameLength() * 1000L / format.getFrameRate());
        } catch (Exception e) {
            // 128 kbit/s is 128 bits per millisecond, so bytes * 8 / 128 gives ms; for example
            // 16000 bytes gives 1000 ms.
            return f.length() * 8 / 128;
        }
    }

    private static void printTexts(View view) {
        // Both GONE and INVISIBLE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited depth-first in child order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
