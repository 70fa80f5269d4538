/*
 * Stores the application context rather than the activity, so holding it in a static field does
 * not keep the activity alive.
 */
package com.teltario.musicplayer.util;

import android.app.Activity;
import android.content.Context;

/** Keeps the application context for app-wide helpers. */
public class ActivityHelper {
    static Context appContext;

    public static void init(Activity activity) {
        appContext = activity.getApplicationContext();
    }
}
