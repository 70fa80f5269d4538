/*
 * Switches the all-songs fragment's ViewPager to the page index fixed when this listener was
 * built.
 */
package com.teltario.musicplayer.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final AllSongsFragment fragment;
    final int index;

    TabClickListener(AllSongsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        fragment.viewPager.setCurrentItem(index);
    }
}
