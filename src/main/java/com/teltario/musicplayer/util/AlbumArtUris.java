/*
 * Static helpers with no shared state: album art is read from MediaStore through the content
 * resolver, durations are formatted, and the recent-play list is reordered from RecentPlay rows.
 */
package com.teltario.musicplayer.util;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.ytwd.greendao.RecentPlay;
import com.ytwd.greendao.RecentPlayDao;
import com.ytwd.greendao.SongInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** MediaStore album art, duration text and the order of the recently-played list. */
public class AlbumArtUris {
    /** MediaStore album art; append an album id with ContentUris.withAppendedId. */
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    /** Milliseconds as "mm:ss"; the minutes keep counting past an hour. */
    public static String formatDuration(Long ms) {
        // Null counts as zero. For example, 3,725,000 ms gives 3725 s, shown as 62:05.
        long seconds = ms == null ? 0 : ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The MediaStore album art of albumId, or null when it has none. Both callers pass false
     * for the two flags (no default picture, full size), so they change nothing here.
     */
    public static Bitmap getAlbumArt(Context context, long albumId, long songId, boolean allowDefault, boolean small) {
        Uri uri = ContentUris.withAppendedId(albumArtUri, albumId);
        // try-with-resources closes the stream. A missing picture makes openInputStream throw, and
        // the catch below turns that into null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // no art for this album
            return null;
        }
    }

    /** Orders the recently-played songs newest play first, each song once. */
    public static void sortByRecentPlay(List<SongInfo> songs) {
        // A LinkedHashSet keeps the first, and so newest, play of each song in order and drops its
        // later duplicates.
        Set<Long> order = new LinkedHashSet<Long>();
        for (RecentPlay play : AsusMusicPlayerApplication.getDaoSession().getRecentPlayDao().queryBuilder()
                .orderDesc(RecentPlayDao.Properties.PlayTime, RecentPlayDao.Properties.Id).list()) {
            order.add(play.getAudioId());
        }
        Map<Long, SongInfo> byId = new HashMap<Long, SongInfo>();
        for (SongInfo song : songs) {
            byId.put(song.getId(), song);
        }
        // The caller's list is rewritten in place. Songs never played are dropped, and played ids
        // whose songs are not in the list are skipped. For example, plays of ids 7, 3, 7 give the
        // order 7, 3.
        songs.clear();
        for (Long id : order) {
            if (byId.containsKey(id)) {
                songs.add(byId.get(id));
            }
        }
    }
}
