/*
 * Base screen class that gives subclasses three empty hooks and calls them at fixed points of the
 * lifecycle.
 */
package com.teltario.musicplayer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. It sets no content, so subclasses may still request window features
 * after super.onCreate; the theme hooks run on every resume, after the subclass's onCreate.
 */
public class BaseActivity extends FragmentActivity {
    protected static final String TAG = "MusicPlayer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called inside super.onCreate, so in a subclass that calls super first, as
        // SettingActivity does, it runs before that subclass sets its content.
        onBaseReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume, so a theme stored in ThemesActivity shows on return; views looked
        // up in onCreate exist by then.
        applyTheme();
        applyThemeToSeekBar();
    }

    /** Runs at the end of onCreate. */
    protected void onBaseReady() {
    }

    /** Applies the stored theme to the screen's views. */
    protected void applyTheme() {
    }

    /** Applies the stored theme to the screen's seek bar. */
    protected void applyThemeToSeekBar() {
    }
}
