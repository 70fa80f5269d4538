/*
 * Wraps one activity's window. Call setStatusBarTintEnabled(true) before setStatusBarTintResource,
 * because the colour only shows once the window draws the bar background itself.
 */
package com.teltario.musicplayer.view;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of a translucent-status activity, over Window.setStatusBarColor. */
public class SystemBarTintManager {
    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /** The window draws the bar in its own colour; content still lays out under it, as under a translucent bar. */
    public void setStatusBarTintEnabled(boolean enabled) {
        // false changes nothing, and flags set earlier stay.
        if (enabled) {
            Window window = activity.getWindow();
            // While the translucent-status flag is set, the window ignores a status bar colour, so
            // the flag is cleared before the window takes over drawing the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void setStatusBarTintResource(int res) {
        // res is a colour resource id, resolved through the activity's resources.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(res));
    }
}
