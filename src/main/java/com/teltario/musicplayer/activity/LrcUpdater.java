package com.teltario.musicplayer.activity;

class LrcUpdater implements Runnable {
    final ActivityAudioPlay activity;

    LrcUpdater(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
