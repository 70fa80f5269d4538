package com.teltario.musicplayer.activity;

import android.os.Handler;
import android.os.Looper;

class LockUiHandler extends Handler {
    final LockScreenActivity activity;

    LockUiHandler(LockScreenActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
