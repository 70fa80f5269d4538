/*
 * Click handler that stores "lockScreen" as true in AppPrefs and then dismisses the dialog; its
 * cancel counterpart only dismisses.
 */
package com.teltario.musicplayer;

import android.view.View;

import com.teltario.musicplayer.util.AppPrefs;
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
        // turns the lock-screen player on
        AppPrefs.getInstance(activity).put("lockScreen", true);
        dialog.dismiss();
    }
}
