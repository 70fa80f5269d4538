/*
 * Cancel button of the create-playlist dialog: it only dismisses the dialog and leaves the
 * playlists and the database untouched.
 */
package com.teltario.musicplayer.fragment;

import android.view.View;

import com.teltario.musicplayer.view.CreatPlayListDialog;

class CancelPlayListClickListener implements View.OnClickListener {
    final MainFragment fragment;
    final CreatPlayListDialog dialog;

    CancelPlayListClickListener(MainFragment fragment, CreatPlayListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
