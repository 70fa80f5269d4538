/*
 * Main-thread receiver for ActivityAudioPlay's position updates.
 */
package com.teltario.musicplayer.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.teltario.musicplayer.util.AlbumArtUris;

/** Shows the position (ms, in arg1) that ProgressUpdater sends. */
class ProgressHandler extends Handler {
    final ActivityAudioPlay activity;

    ProgressHandler(ActivityAudioPlay activity) {
        // Main looper, so messages sent from ProgressUpdater's thread are handled where views may
        // change.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is not checked, so any message is taken as a position; the runnables LrcUpdater
        // posts here skip this method.
        activity.seekBar.setProgress(msg.arg1);
        activity.seekStartView.setText(AlbumArtUris.formatDuration((long) msg.arg1));
    }
}
