package com.teltario.musicplayer.util;

import android.content.Context;

/**
 * The chosen theme name (one of the theme* names, "" while none is chosen) and the main
 * background ("" for the default, a decimal drawable id, or a jpg path), kept in AppPrefs.
 */
public class ThemeManager {
    private static ThemeManager instance;
    private final AppPrefs appPrefs;

    private ThemeManager(AppPrefs appPrefs) {
        this.appPrefs = appPrefs;
    }

    public static synchronized ThemeManager getInstance(Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        if (instance == null || instance.appPrefs != appPrefs) {
            instance = new ThemeManager(appPrefs);
        }
        return instance;
    }

    public String getThemeName() {
        return appPrefs.prefs.getString("themeName", "");
    }

    public void setThemeName(String themeName) {
        appPrefs.put("themeName", themeName);
    }

    public String getBackground() {
        return appPrefs.prefs.getString("background", "");
    }

    public void setBackground(String background) {
        appPrefs.put("background", background);
    }
}
