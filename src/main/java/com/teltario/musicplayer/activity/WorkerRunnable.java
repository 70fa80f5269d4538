package com.teltario.musicplayer.activity;

class WorkerRunnable implements Runnable {
    final ActivityAudioPlay activity;

    WorkerRunnable(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
