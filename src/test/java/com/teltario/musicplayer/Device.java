/*
 * Stands in for the device around the app: a MediaStore-like audio provider under authority
 * "media" that serves static rows, plus ShadowMediaPlayer entries so given paths can be played.
 * audio fills the provider, songs fills the app's database directly, and fresh resets app statics.
 * A test should call fresh before any of the others.
 */
package com.teltario.musicplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import com.teltario.musicplayer.activity.ActivityAudioPlay;
import com.teltario.musicplayer.activity.LockScreenActivity;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.service.NotificationService;
import com.ytwd.greendao.SongInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The device's part in tests: its media library (authority "media") and the files MediaPlayer knows. */
public class Device {
    /**
     * Static, so rows persist across tests until audio sees a new application and clears them.
     */
    static final List<Object[]> rows = new ArrayList<>();
    /**
     * The application the provider was last registered for. Robolectric creates a new application
     * per test, so the first audio call in each test resets rows and registers the provider again.
     */
    static Object libraryOf;

    /** Clears the app's static state, which outlives a test in Robolectric's sandbox; call it first. */
    public static void fresh() {
        AudioService.playList = null;
        AudioService.currentIndex = 0;
        AudioService.player = null;
        AudioService.playMode = 1;
        MainActivity.mainHandler = null;
        MainActivity.playStarted = false;
        MainActivity.showingMain = true;
        MainActivity.inPlaylist = false;
        ActivityAudioPlay.uiHandler = null;
        LockScreenActivity.uiHandler = null;
        NotificationService.uiHandler = null;
    }

    /** Puts an audio row in the device's library; its file plays for durationMs. */
    public static void audio(String title, String artist, String album, long durationMs, long size, String path) {
        // Registering again on every call is avoided; only the first call for a given application
        // clears and registers.
        if (libraryOf != RuntimeEnvironment.getApplication()) {
            rows.clear();
            Robolectric.setupContentProvider(MediaLibrary.class, "media");
            libraryOf = RuntimeEnvironment.getApplication();
        }
        // Ids are 1-based in insertion order.
        long id = rows.size() + 1;
        // Positions must match MediaLibrary's column list. For example, the first row titled
        // "Beep" gets id 1, display name "Beep.mp3", album id 101 and title key "Beep".
        rows.add(new Object[] {id, title, artist, album, size, durationMs, path, title + ".mp3", 100 + id, title});
        // A null path still adds the row but registers no playable file.
        if (path != null) {
            knowFile(path, durationMs);
        }
    }

    /** Tells MediaPlayer how long the file at path plays. */
    public static void knowFile(String path, long durationMs) {
        // Duration is cast to int, so values above Integer.MAX_VALUE ms do not fit.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
    }

    /** Stores songs as the library scan would (artist "Artist <i>", album "Album <i>", 3 minutes). */
    public static List<SongInfo> songs(String... titles) {
        // For songs("A","B"): A gets audioId "1", albumId "100" and titleKey "A"; B gets "2",
        // "101" and "B".
        List<SongInfo> songs = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            SongInfo song = new SongInfo();
            song.setTitle(titles[i]);
            song.setArtist("Artist " + i);
            song.setAlbum("Album " + i);
            song.setDuration("180000");
            song.setPath("/music/" + titles[i] + ".mp3");
            song.setAudioId("" + (i + 1));
            song.setAlbumId("" + (100 + i));
            song.setTitleKey(titles[i].toUpperCase());
            song.setSource("SrcFromSysDb");
            // Registering the path lets MediaPlayer open the song when it is played.
            knowFile(song.getPath(), 180000);
            songs.add(song);
        }
        // One transaction for the whole batch. The DAO writes each new row id back onto its
        // entity, so the returned songs carry ids.
        AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().insertInTx(songs);
        return songs;
    }

    /** MediaStore's audio table, served from rows. */
    public static class MediaLibrary extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection, arguments and sort order are ignored. Every query returns all
            // rows with these columns in this order, so any filtering is left to the caller.
            MatrixCursor cursor = new MatrixCursor(new String[] {Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM,
                    Media.SIZE, Media.DURATION, Media.DATA, Media.DISPLAY_NAME, Media.ALBUM_ID, Media.TITLE_KEY});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
