/*
 * Wires SensorHelper's shake callback to the lock screen, so a shake moves AudioService to the
 * next queued song using the activity's context.
 */
package com.teltario.musicplayer.activity;

import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.SensorHelper;

class SensorCallback implements SensorHelper.Callback {
    final LockScreenActivity activity;

    SensorCallback(LockScreenActivity activity) {
        this.activity = activity;
    }

    /** A shake plays the next song. */
    @Override
    public void onShake() {
        AudioService.playNext(activity.context);
    }
}
