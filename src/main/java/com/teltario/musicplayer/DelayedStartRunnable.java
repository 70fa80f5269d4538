/*
 * Starts playback of the file MainActivity's intent was opened with. The song row is looked up by
 * path and created when missing. AudioService's queue is then swapped for that one song and index
 * 0 is played, and a new row gets the player's length if playback has already begun.
 */
package com.teltario.musicplayer;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.TitleKeyGenerator;
import com.ytwd.greendao.SongInfo;
import com.ytwd.greendao.SongInfoDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the file of MainActivity's VIEW intent as the only song in the queue: the library's song
 * of that path (a content: URI is kept whole), else a new stored one named after the file (or the name the
 * content resolver gives) with the length MediaPlayer finds and, as the library scan stores a song it knows
 * little about, the unknown artist and album and the name's title key.
 */
class DelayedStartRunnable implements Runnable {
    final MainActivity activity;

    DelayedStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri uri = activity.getIntent().getData();
        boolean shared = "content".equals(uri.getScheme());
        String path = shared ? uri.toString() : uri.getPath();
        SongInfoDao dao = AsusMusicPlayerApplication.getDaoSession().getSongInfoDao();
        // Exact match on the stored path; if several rows share it, the first is played.
        List<SongInfo> known = dao.queryBuilder().where(SongInfoDao.Properties.Path.eq(path)).list();
        SongInfo song = known.isEmpty() ? new SongInfo() : known.get(0);
        if (known.isEmpty()) {
            String name = shared ? displayName(uri) : new File(path).getName();
            song.setPath(path);
            song.setDisplayName(name);
            // Drops the last extension only: "live.set.mp3" gives "live.set", and a name with no
            // dot stays whole.
            song.setTitle(name.replaceFirst("\\.[^.]*$", ""));
            song.setArtist(activity.getString(R.string.unknow_singer));
            song.setAlbum(activity.getString(R.string.unknow_album));
            song.setTitleKey(new TitleKeyGenerator().generate(name));
            // "0" stands until the player knows the length, so the play screens can still parse it
            // with Integer.parseInt.
            song.setDuration("0");
            // Stored, so that it can be marked favourite and listed as recently played.
            dao.insert(song);
        }
        // A new list replaces the queue instead of clearing it, so a list held elsewhere is not
        // changed.
        AudioService.playList = new ArrayList<SongInfo>();
        AudioService.playList.add(song);
        AudioService.play(activity, 0);
        // The length is read only if the player is already playing when play() returns; otherwise
        // the new row keeps "0".
        if (known.isEmpty() && AudioService.player.isPlaying()) {
            song.setDuration("" + AudioService.player.getDuration());
            dao.update(song);
        }
    }

    /** The name the content resolver gives the URI, else its last segment. */
    private String displayName(Uri uri) {
        String name = uri.getLastPathSegment();
        Cursor cursor = activity.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The projection holds only DISPLAY_NAME, so the column exists whenever a row
                // does.
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
            cursor.close();
        }
        return name;
    }
}
