/*
 * Save button of the create-playlist dialog: it stores a new empty playlist named from the text
 * field, adds it to the main fragment's list and closes the dialog.
 */
package com.teltario.musicplayer.fragment;

import android.view.View;
import android.widget.EditText;

import com.teltario.musicplayer.view.CreatPlayListDialog;
import com.ytwd.greendao.PlayList;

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
        PlayList playList = new PlayList();
        playList.setName(nameEdit.getText().toString());
        playList.setSongCount(0L);
        // Stored first, so the row added below is the same object the database now holds. An empty
        // name is not refused.
        fragment.daoSession.getPlayListDao().insert(playList);
        // The new playlist is listed before the "create playlist" row, which stays last.
        fragment.playLists.add(fragment.playLists.size() - 1, playList);
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
