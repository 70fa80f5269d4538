package com.teltario.musicplayer.activity;

import android.os.Handler;
import android.os.Looper;

class ProgressHandler extends Handler {
    final ActivityAudioPlay activity;

    ProgressHandler(ActivityAudioPlay activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
