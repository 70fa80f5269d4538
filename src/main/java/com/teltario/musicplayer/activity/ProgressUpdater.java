package com.teltario.musicplayer.activity;

class ProgressUpdater implements Runnable {
    final ActivityAudioPlay activity;

    ProgressUpdater(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
