/*
 * Self-repeating task that keeps ActivityAudioPlay's lyric view on the player's position.
 */
package com.teltario.musicplayer.activity;

import com.teltario.musicplayer.service.AudioService;

/** Moves the lyrics to the playing time, then runs again in 300 ms until the screen is destroyed. */
class LrcUpdater implements Runnable {
    final ActivityAudioPlay activity;

    LrcUpdater(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        if (AudioService.player != null) {
            activity.lrcView.seekTo(AudioService.player.getCurrentPosition());
        }
        // Posted on progressHandler, so it runs on the main thread; 300 ms gives about three lyric
        // updates a second.
        activity.progressHandler.postDelayed(this, 300);
    }
}
