/*
 * Seek bar listener shared by the player and lock screens; the constructors only pick the label
 * that shows the dragged time.
 */
package com.teltario.musicplayer.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;

/** Shows the dragged position in positionView and seeks AudioService's player where the drag ends. */
class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final TextView positionView;

    /**
     * The player screen's seekStartView, the label ProgressHandler also writes.
     */
    SeekListener(ActivityAudioPlay activity) {
        this(activity.seekStartView);
    }

    SeekListener(TextView positionView) {
        this.positionView = positionView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the dragged position (ms) while the user drags.
        if (fromUser) {
            positionView.setText(AlbumArtUris.formatDuration((long) progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once, on release; progress is in ms because the handlers fill it from
        // getCurrentPosition. With no player, only the bar moves.
        if (AudioService.player != null) {
            AudioService.player.seekTo(seekBar.getProgress());
        }
    }
}
