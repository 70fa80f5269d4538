package com.teltario.musicplayer.fragment;

import android.os.Handler;
import android.os.Looper;

class AudioListHandler extends Handler {
    final AudioListFragment fragment;

    AudioListHandler(AudioListFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
