/*
 * Attached once to the shared MediaPlayer by AudioService.play. Each finished song calls playNext,
 * which in list mode wraps from the last song to the first.
 */
package com.teltario.musicplayer.service;

import android.content.Context;
import android.media.MediaPlayer;

/** At a song's end plays the next one by playMode (the same song again in single-track mode). */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    final Context context;

    CompletionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AudioService.playNext(context);
    }
}
