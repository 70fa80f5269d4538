/*
 * Keeps playback state in static fields, so screens and NotificationService drive one shared
 * MediaPlayer without binding; onBind returns null. play checks the index, loads the song into a
 * player that is created once with a completion listener, logs a RecentPlay row and notifies
 * handlers. playNext and playPrevious pick indices by playMode, and CompletionListener chains one
 * song to the next. The service instance itself only queues the library when created and runs a
 * sleep timer driven by the "stop_time" preference.
 */
package com.teltario.musicplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.activity.ActivityAudioPlay;
import com.teltario.musicplayer.activity.LockScreenActivity;
import com.teltario.musicplayer.util.AppPrefs;
import com.ytwd.greendao.RecentPlay;
import com.ytwd.greendao.SongInfo;

import java.util.List;
import java.util.Random;

/**
 * Plays the queue playList. The screens read and write this static state and send every command
 * through the static methods; each change is told to the screens' handlers as message 1.
 * The running service also keeps the sleep timer "stop_time".
 */
public class AudioService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener, Runnable {
    /**
     * May be null until queueLibrary runs or a screen assigns it; every read here checks for that.
     */
    public static List<SongInfo> playList;
    public static int currentIndex;
    public static MediaPlayer player;
    /** 1 list, 2 single track, 3 shuffle. */
    public static int playMode = 1;
    private static final Random random = new Random();
    private final Handler timer = new Handler();

    /** Plays playList[index] (a path or a content: URI) from its start and records it as recently played. */
    public static void play(Context context, int index) {
        // A missing queue or an out-of-range index is ignored: no state changes and no handler is
        // told.
        if (playList == null || index < 0 || index >= playList.size()) {
            return;
        }
        currentIndex = index;
        MainActivity.playStarted = true;
        SongInfo song = playList.get(index);
        // The player and its completion listener are made once and then reused. The application
        // context is passed so the listener does not keep an activity.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new CompletionListener(context.getApplicationContext()));
        }
        try {
            // reset must come before setDataSource on a player that already has a source. prepare
            // is synchronous, so play blocks until the file is ready.
            player.reset();
            if (song.getPath().startsWith("content:")) {
                player.setDataSource(context, Uri.parse(song.getPath()));
            } else {
                player.setDataSource(song.getPath());
            }
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e("AudioService", "Cannot play " + song.getPath(), e);
        }
        // Songs without a database id are played but not recorded.
        if (song.getId() != null) {
            RecentPlay recent = new RecentPlay();
            recent.setAudioId(song.getId());
            recent.setPlayTime(System.currentTimeMillis());
            AsusMusicPlayerApplication.getDaoSession().getRecentPlayDao().insert(recent);
        }
        tell(MainActivity.mainHandler);
        tellPlayers();
    }

    /** Pauses a playing song, or resumes the current one (starting it when nothing was loaded). */
    public static void togglePlay(Context context) {
        if (player == null) {
            // No player yet means nothing was ever loaded, so this goes through play at
            // currentIndex, which starts at 0.
            play(context, currentIndex);
        } else if (player.isPlaying()) {
            player.pause();
            // Pausing tells only the player screens, not MainActivity's handler.
            tellPlayers();
        } else {
            player.start();
            tell(MainActivity.mainHandler);
            tellPlayers();
        }
    }

    public static void playNext(Context context) {
        play(context, nextIndex(true));
    }

    public static void playPrevious(Context context) {
        play(context, nextIndex(false));
    }

    /** The index that follows (or precedes) the current one under playMode, wrapping at the ends. */
    static int nextIndex(boolean forward) {
        int size = playList == null ? 0 : playList.size();
        // A missing or empty queue gives 0, which play then rejects.
        if (size == 0) {
            return 0;
        }
        if (playMode == 2) {
            return currentIndex;
        }
        if (playMode == 3) {
            return random.nextInt(size);
        }
        // Adding size keeps the remainder non-negative. With 5 songs, going back from index 0
        // gives (-1 + 5) % 5 = 4, and going forward from 4 gives 5 % 5 = 0.
        return ((forward ? currentIndex + 1 : currentIndex - 1) + size) % size;
    }

    private static void tellPlayers() {
        tell(ActivityAudioPlay.uiHandler);
        tell(LockScreenActivity.uiHandler);
        tell(NotificationService.uiHandler);
    }

    private static void tell(Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /** Takes the stored library as the queue when none (or an empty one) is set. */
    public static void queueLibrary() {
        if (playList == null || playList.isEmpty()) {
            playList = AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().queryBuilder().list();
        }
    }

    /** Queues the library, and starts watching "stop_time". */
    @Override
    public void onCreate() {
        super.onCreate();
        queueLibrary();
        // Paired with the unregister in onDestroy, which also drops a pending timer.
        AppPrefs.getInstance(this).prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        AppPrefs.getInstance(this).prefs.unregisterOnSharedPreferenceChangeListener(this);
        timer.removeCallbacks(this);
        super.onDestroy();
    }

    /** "stop_time" minutes from now playback pauses; 0 cancels. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("stop_time".equals(key)) {
            // Any change cancels the pending timer first, so a new value replaces the old one
            // instead of adding a second timer.
            timer.removeCallbacks(this);
            int minutes = prefs.getInt(key, 0);
            if (minutes > 0) {
                // Multiplied as a long: 90 minutes gives 5,400,000 ms.
                timer.postDelayed(this, minutes * 60000L);
            }
        }
    }

    /** The sleep timer ran out: pauses a playing song and clears "stop_time". */
    @Override
    public void run() {
        if (player != null && player.isPlaying()) {
            // Goes through togglePlay so the pause is told to the player screens.
            togglePlay(this);
        }
        // Writing 0 fires onSharedPreferenceChanged again, which cancels any timer and posts
        // nothing.
        AppPrefs.getInstance(this).put("stop_time", 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
