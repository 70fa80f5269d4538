/*
 * Click handler whose whole effect is dismissing the CreatPlayListDialog it was built with; no
 * other call follows.
 */
package com.teltario.musicplayer;

import android.view.View;

import com.teltario.musicplayer.view.CreatPlayListDialog;

class PermissionNoSongsOkListener implements View.OnClickListener {
    final MainActivity activity;
    final CreatPlayListDialog dialog;

    PermissionNoSongsOkListener(MainActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
