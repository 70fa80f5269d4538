/*
 * Reads and writes two preference keys through AppPrefs, and keeps one instance per AppPrefs,
 * replaced whenever AppPrefs hands out a new one. THEMES and COLORS are parallel arrays, so
 * indexOf gives the position at which to read a theme's colour.
 */
package com.teltario.musicplayer.util;

import android.content.Context;

import com.teltario.music.player.zenfone.R;

import java.util.Arrays;

/**
 * The chosen theme name (one of the theme* names, "themeDefault" while none is chosen) and the main
 * background ("" for the default, a decimal drawable id, or a jpg path), kept in AppPrefs.
 */
public class ThemeManager {
    /** The theme names, each with its main colour at the same position in COLORS. */
    public static final String[] THEMES = {"themeDefault", "themeBlue", "themeGreen", "themeOrange", "themeRed", "themeDarkblue"};
    /**
     * Must keep the same length and order as THEMES.
     */
    public static final int[] COLORS = {R.color.main_default, R.color.main_blue, R.color.main_green, R.color.main_orange,
            R.color.main_red, R.color.main_darkblue};
    private static ThemeManager instance;
    private final AppPrefs appPrefs;

    private ThemeManager(AppPrefs appPrefs) {
        this.appPrefs = appPrefs;
    }

    public static synchronized ThemeManager getInstance(Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Rebuilt when AppPrefs returns a different instance, so writes never go through a stale
        // one.
        if (instance == null || instance.appPrefs != appPrefs) {
            instance = new ThemeManager(appPrefs);
        }
        return instance;
    }

    public String getThemeName() {
        return appPrefs.prefs.getString("themeName", "themeDefault");
    }

    public void setThemeName(String themeName) {
        appPrefs.put("themeName", themeName);
    }

    /** Position of themeName in THEMES, -1 for any other name. */
    public static int indexOf(String themeName) {
        // For example, themeGreen gives 2, so COLORS[2] is its colour. A caller must check for -1
        // before indexing.
        return Arrays.asList(THEMES).indexOf(themeName);
    }

    public String getBackground() {
        return appPrefs.prefs.getString("background", "");
    }

    public void setBackground(String background) {
        appPrefs.put("background", background);
    }
}
