/*
 * Confirm handler for a dialog shown on LockScreenActivity.
 */
package com.teltario.musicplayer.activity;

import android.view.View;

import com.teltario.musicplayer.util.AppPrefs;
import com.teltario.musicplayer.view.CreatPlayListDialog;

class ConfirmClickListener implements View.OnClickListener {
    final LockScreenActivity activity;
    final CreatPlayListDialog dialog;

    ConfirmClickListener(LockScreenActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** Turns the lock-screen player off and closes the screen. */
    @Override
    public void onClick(View view) {
        // The preference is written before anything closes, and the dialog is dismissed before
        // finish() so it does not outlive its activity's window.
        AppPrefs.getInstance(activity).put("lockScreen", false);
        dialog.dismiss();
        activity.finish();
    }
}
