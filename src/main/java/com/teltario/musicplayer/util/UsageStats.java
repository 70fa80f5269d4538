/*
 * Keeps one timestamp, in ms since the epoch, under the key "lastLaunchTime" in AppPrefs:
 * recordLaunch writes it and getLastLaunchTime reads it back.
 */
package com.teltario.musicplayer.util;

import android.content.Context;
import android.util.Log;

/** The time of the last launch, kept in AppPrefs. */
public class UsageStats {
    public static long getLastLaunchTime(Context context) {
        // Gives 0 until recordLaunch has stored a time.
        return AppPrefs.getInstance(context).prefs.getLong("lastLaunchTime", 0);
    }

    /** Stores now as the last launch time and logs the launch code. */
    public static void recordLaunch(Context context, int logAction) {
        Log.d("UsageStats", "launch " + logAction);
        AppPrefs.getInstance(context).put("lastLaunchTime", System.currentTimeMillis());
    }
}
