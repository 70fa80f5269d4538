/*
 * Sleeping loop that feeds ActivityAudioPlay's seek bar; because it sleeps, it has to run on its
 * own thread.
 */
package com.teltario.musicplayer.activity;

import com.teltario.musicplayer.service.AudioService;

/** Sends the playing position to the screen's progressHandler about once a second while the screen lives. */
class ProgressUpdater implements Runnable {
    final ActivityAudioPlay activity;

    ProgressUpdater(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Either the static isActivityAlive flag or this screen's destroyed state ends the loop.
        while (ActivityAudioPlay.isActivityAlive && !activity.isDestroyed()) {
            if (AudioService.player != null) {
                // The position in ms goes in arg1, and what is 0.
                activity.progressHandler.obtainMessage(0, AudioService.player.getCurrentPosition(), 0).sendToTarget();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at once.
                return;
            }
        }
    }
}
