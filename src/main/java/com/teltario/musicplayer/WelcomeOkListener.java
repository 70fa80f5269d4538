package com.teltario.musicplayer;

import android.view.View;

import com.teltario.musicplayer.view.CreatPlayListDialog;

class WelcomeOkListener implements View.OnClickListener {
    final MainActivity activity;
    final CreatPlayListDialog dialog;

    WelcomeOkListener(MainActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    }
}
