/*
 * Hands out one AppPrefs per application context, which fixes the single preferences file. The put
 * methods use commit, so each blocks until written, and listeners on prefs hear every change.
 */
package com.teltario.musicplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one SharedPreferences file; each put writes at once. */
public class AppPrefs {
    private static AppPrefs instance;
    private final Context appContext;
    public final SharedPreferences prefs;

    private AppPrefs(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The instance of the running application. */
    public static synchronized AppPrefs getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Contexts are compared by identity, so a different application context gets a fresh
        // instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new AppPrefs(appContext);
        }
        return instance;
    }

    public void put(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        prefs.edit().putBoolean(key, value).commit();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
