package com.teltario.musicplayer.activity;

import com.teltario.musicplayer.util.SensorHelper;

class SensorCallback implements SensorHelper.Callback {
    final LockScreenActivity activity;

    SensorCallback(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
    }
}
