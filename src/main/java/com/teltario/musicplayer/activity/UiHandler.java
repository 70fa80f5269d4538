package com.teltario.musicplayer.activity;

import android.os.Handler;
import android.os.Looper;

class UiHandler extends Handler {
    final ActivityAudioPlay activity;

    UiHandler(ActivityAudioPlay activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
