package com.teltario.musicplayer.activity;

import android.widget.SeekBar;

import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityAudioPlay activity;

    SeekListener(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the dragged position (ms) while the user drags.
        if (fromUser) {
            activity.seekStartView.setText(AlbumArtUris.formatDuration((long) progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioService.player != null) {
            AudioService.player.seekTo(seekBar.getProgress());
        }
    }
}
