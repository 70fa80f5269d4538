package com.teltario.musicplayer.activity;

import android.view.View;

import com.teltario.musicplayer.view.CreatPlayListDialog;

class ConfirmClickListener implements View.OnClickListener {
    final LockScreenActivity activity;
    final CreatPlayListDialog dialog;

    ConfirmClickListener(LockScreenActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    }
}
