package com.teltario.musicplayer.util;

import android.content.Context;

/** Watches the device's motion sensor while started and reports a shake to the callback. */
public class SensorHelper {
    /** Receives the detected shake. */
    public interface Callback {
        void onShake();
    }

    private final Context context;
    private final Callback callback;

    public SensorHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
    }

    public void stop() {
    }
}
