/*
 * Runs as a foreground service whose notification mirrors AudioService's static state. build reads
 * the current song and whether the player is playing, and handleMessage reposts the notification
 * whenever AudioService sends message 1 to uiHandler. The notification buttons are PendingIntents
 * that restart this service with an action string, and onStartCommand turns that string into an
 * AudioService call. The static uiHandler is set only between onCreate and onDestroy, and
 * AudioService's null check skips it at other times.
 */
package com.teltario.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.activity.LockScreenActivity;
import com.teltario.musicplayer.util.AppPrefs;
import com.ytwd.greendao.SongInfo;

/**
 * The playback notification: the current song with previous, play/pause and next actions, which come
 * back here as start commands. Redrawn on every message 1 from AudioService. On screen off it opens
 * the lock-screen player while a song plays and "lockScreen" is on.
 */
public class NotificationService extends Service implements Handler.Callback {
    public static Handler uiHandler;
    /**
     * One id serves startForeground and every later notify, so each update replaces the same
     * notification.
     */
    private static final int ID = 1;

    /**
     * Uses the service as the context for startActivity, which is why the new-task flag is added.
     */
    private final BroadcastReceiver screenOff = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioService.player != null && AudioService.player.isPlaying()
                    && AppPrefs.getInstance(context).prefs.getBoolean("lockScreen", false)) {
                startActivity(new Intent(NotificationService.this, LockScreenActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist only from API 26; build uses the same "playback" id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "playback", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        uiHandler = new Handler(Looper.getMainLooper(), this);
        registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Must come after the channel is created, because the first notification is built for that
        // channel.
        startForeground(ID, build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; that, or any unknown action, changes
        // nothing.
        String action = intent == null ? null : intent.getAction();
        if ("previous".equals(action)) {
            AudioService.playPrevious(this);
        } else if ("toggle".equals(action)) {
            AudioService.togglePlay(this);
        } else if ("next".equals(action)) {
            AudioService.playNext(this);
        }
        return START_STICKY;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(ID, build());
        return true;
    }

    private Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, "playback") : new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher).setOngoing(true).setContentTitle(getString(R.string.not_playing));
        // The title falls back to the not-playing text when there is no queue or the index is past
        // its end.
        if (AudioService.playList != null && AudioService.currentIndex < AudioService.playList.size()) {
            SongInfo song = AudioService.playList.get(AudioService.currentIndex);
            builder.setContentTitle(song.getTitle()).setContentText(song.getArtist());
        }
        boolean playing = AudioService.player != null && AudioService.player.isPlaying();
        // The middle icon shows the playing state. All three actions share request code 0, but
        // their intents differ by action, so they stay separate PendingIntents.
        return builder.addAction(R.drawable.btn_prev_bg, getString(R.string.word_prev), action("previous"))
                .addAction(playing ? R.drawable.icon_play_pause_small : R.drawable.icon_play,
                        getString(R.string.word_play), action("toggle"))
                .addAction(R.drawable.btn_next_bg, getString(R.string.word_next), action("next"))
                .build();
    }

    private PendingIntent action(String name) {
        return PendingIntent.getService(this, 0, new Intent(this, NotificationService.class).setAction(name), 0);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOff);
        // Cleared so AudioService stops sending messages to a destroyed service.
        uiHandler = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
