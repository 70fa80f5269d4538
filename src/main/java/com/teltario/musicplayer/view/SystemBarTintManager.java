package com.teltario.musicplayer.view;

import android.app.Activity;

/** Colours the status bar of a translucent-status activity. */
public class SystemBarTintManager {
    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
    }

    public void setStatusBarTintResource(int res) {
    }
}
