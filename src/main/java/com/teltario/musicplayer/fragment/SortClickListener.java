package com.teltario.musicplayer.fragment;

import android.view.View;

class SortClickListener implements View.OnClickListener {
    final AudioListFragment fragment;

    SortClickListener(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
