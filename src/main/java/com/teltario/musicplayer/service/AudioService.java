package com.teltario.musicplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.ytwd.greendao.SongInfo;

import java.util.List;

/** Plays the queue playList; the UI reads and writes the static playback state. */
public class AudioService extends Service {
    public static List<SongInfo> playList;
    public static int currentIndex;
    public static MediaPlayer player;
    /** 1 list, 2 single track, 3 shuffle. */
    public static int playMode = 1;

    public static void play(Context context, int index) {
    }

    public static void togglePlay(Context context) {
    }

    public static void playNext(Context context) {
    }

    public static void playPrevious(Context context) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
