package com.teltario.musicplayer.fragment;

import android.view.View;
import android.widget.EditText;

import com.teltario.musicplayer.view.CreatPlayListDialog;

class SavePlayListClickListener implements View.OnClickListener {
    final MainFragment fragment;
    final EditText nameEdit;
    final CreatPlayListDialog dialog;

    SavePlayListClickListener(MainFragment fragment, EditText nameEdit, CreatPlayListDialog dialog) {
        this.fragment = fragment;
        this.nameEdit = nameEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    }
}
