/*
 * One-shot task that UiHandler starts on each song change.
 */
package com.teltario.musicplayer.activity;

import android.graphics.Bitmap;

import com.teltario.musicplayer.util.AlbumArtUris;
import com.ytwd.greendao.SongInfo;

/**
 * Loads the current song's album art off the main thread, then shows it on the disc and as the
 * screen's background.
 */
class WorkerRunnable implements Runnable {
    final ActivityAudioPlay activity;

    WorkerRunnable(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Taken once, so the main-thread part can tell whether the song changed while the art
        // loaded.
        final SongInfo song = activity.currentAudio;
        if (song == null) {
            return;
        }
        final boolean fromSysDb = "SrcFromSysDb".equals(song.getSource());
        // Only media-store songs with an album id load art here; for others art stays null, which
        // clears the disc image.
        final Bitmap art = fromSysDb && song.getAlbumId() != null
                ? AlbumArtUris.getAlbumArt(activity, Long.parseLong(song.getAlbumId()), 0, false, false) : null;
        activity.runOnUiThread(() -> {
            // A newer song's worker sets its own cover, so this stale result is dropped.
            if (song != activity.currentAudio) {
                return;
            }
            activity.cover = art;
            activity.coverView.setImageBitmap(art);
            if (fromSysDb) {
                activity.videoView.setCover(art);
            } else {
                // Other songs give the video view their file path to take the cover from.
                activity.videoView.setCover(song.getPath());
            }
        });
    }
}
