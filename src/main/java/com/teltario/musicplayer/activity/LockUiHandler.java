/*
 * Keeps LockScreenActivity's labels, cover, play icon and seek bar in step with AudioService's
 * static queue and player. Constructing it starts a tick chain in which each tick posts the next,
 * and any message also refreshes the position. The chain stops once the activity is destroyed,
 * because no further tick is posted.
 */
package com.teltario.musicplayer.activity;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.ytwd.greendao.SongInfo;

/** Message 1: the song or play state changed; message 2: the once-a-second position tick. */
class LockUiHandler extends Handler {
    final LockScreenActivity activity;

    LockUiHandler(LockScreenActivity activity) {
        // Main looper, so views are touched on the main thread whichever thread sends message 1.
        super(Looper.getMainLooper());
        this.activity = activity;
        // Sending 2 from anywhere else would start a second chain and double the updates.
        sendEmptyMessage(2);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isDestroyed()) {
            return;
        }
        if (msg.what == 1) {
            // Needs playList set and currentIndex in range whenever message 1 arrives.
            SongInfo song = AudioService.playList.get(AudioService.currentIndex);
            activity.currentAudio = song;
            int duration = Integer.parseInt(song.getDuration());
            activity.seekBar.setMax(duration);
            activity.seekEndView.setText(AlbumArtUris.formatDuration((long) duration));
            activity.titleView.setText(song.getTitle());
            activity.singerView.setText(song.getArtist());
            Uri cover = null;
            // Media-store songs take the album-art URI for their album id; others try their own
            // file path as the image.
            if ("SrcFromSysDb".equals(song.getSource())) {
                cover = ContentUris.withAppendedId(AlbumArtUris.albumArtUri, Long.parseLong(song.getAlbumId()));
            } else if (!TextUtils.isEmpty(song.getPath())) {
                cover = Uri.parse(song.getPath());
            }
            // With no URI, the previous cover and ganCoverView are left as they were.
            if (cover != null) {
                activity.ganCoverView.setVisibility(View.GONE);
                activity.coverView.setImageURI(cover);
            }
            boolean playing = AudioService.player != null && AudioService.player.isPlaying();
            activity.playButton.setImageResource(playing ? R.drawable.icon_lock_play : R.drawable.icon_lock_stop);
        }
        // Runs for both messages, so a song change shows its position at once rather than at the
        // next tick.
        if (AudioService.player != null) {
            int position = AudioService.player.getCurrentPosition();
            activity.seekBar.setProgress(position);
            activity.seekStartView.setText(AlbumArtUris.formatDuration((long) position));
        }
        if (msg.what == 2) {
            // Only the tick reschedules, so message 1 adds no timer: the position updates every
            // 1000 ms from creation.
            sendEmptyMessageDelayed(2, 1000);
        }
    }
}
