/*
 * Fragment base whose one hook recolours it on each resume, so a theme picked meanwhile shows on
 * return; the views exist by then.
 */
package com.teltario.musicplayer.activity;

import android.support.v4.app.Fragment;

/** Base of the app's fragments: applies the stored theme on every resume, after onCreateView. */
public class BaseFragment extends Fragment {

    /** Applies the stored theme to the fragment's views. */
    protected void applyTheme() {
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }
}
