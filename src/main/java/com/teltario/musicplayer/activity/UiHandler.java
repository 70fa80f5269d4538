/*
 * Redraws ActivityAudioPlay from AudioService on each message 1, and starts the slower cover and
 * lyric loading only when the song object has changed.
 */
package com.teltario.musicplayer.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.ytwd.greendao.SongInfo;

/** Message 1 (song or play state changed): shows AudioService's current song and state while the screen lives. */
class UiHandler extends Handler {
    final ActivityAudioPlay activity;

    UiHandler(ActivityAudioPlay activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || activity.isDestroyed()) {
            return;
        }
        SongInfo song = AudioService.playList.get(AudioService.currentIndex);
        // Compared by reference: play and pause messages for the same row count as the same song,
        // while a reloaded copy counts as new.
        boolean newSong = song != activity.currentAudio;
        // Set before WorkerRunnable starts, since the worker reads it and drops its result if it
        // has moved on.
        activity.currentAudio = song;
        int duration = Integer.parseInt(song.getDuration());
        activity.titleView.setText(song.getTitle());
        activity.seekBar.setMax(duration);
        activity.seekEndView.setText(AlbumArtUris.formatDuration((long) duration));
        // "1" marks a favourite; any other value, null included, shows icon_favorite_no.
        activity.favoriteButton.setImageResource("1".equals(song.getFavorite()) ? R.drawable.icon_favorite : R.drawable.icon_favorite_no);
        boolean playing = AudioService.player != null && AudioService.player.isPlaying();
        activity.playButton.setImageResource(playing ? R.drawable.icon_play_pause : R.drawable.icon_play);
        // videoView follows the play state on every message, so pause and resume both reach it.
        if (playing) {
            activity.videoView.play();
        } else {
            activity.videoView.pause();
        }
        if (newSong) {
            // Cover art loads on a new thread; bindLrc stays on the main thread.
            new Thread(new WorkerRunnable(activity)).start();
            activity.bindLrc(song);
        }
    }
}
