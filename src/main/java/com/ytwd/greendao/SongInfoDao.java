/*
 * Maps SongInfo to the SONG_INFO table through greenDAO's AbstractDao. Four sequences must stay in
 * the same column order: the Properties ordinals, the CREATE TABLE column list, the bindValues
 * array and the readEntity offsets. Property ordinal n is cursor column offset+n and statement
 * index n+1, so inserting a column in only one place shifts every later field into the wrong
 * column. Inserts leave a null id unbound so SQLite assigns the INTEGER PRIMARY KEY, and
 * updateKeyAfterInsert stores that key on the entity.
 */
package com.ytwd.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "SONG_INFO". */
public class SongInfoDao extends AbstractDao<SongInfo, Long> {
    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SONG_INFO";

    /** Properties of entity SongInfo: DaoConfig finds this class by its binary name SongInfoDao$Properties. */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to "_id" rather than an
         * upper-case name like the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Size = new Property(4, String.class, "size", false, "SIZE");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property DisplayName = new Property(7, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property AudioId = new Property(8, String.class, "audioId", false, "AUDIO_ID");
        public final static Property AlbumId = new Property(9, String.class, "albumId", false, "ALBUM_ID");
        public final static Property TitleKey = new Property(10, String.class, "titleKey", false, "TITLE_KEY");
        public final static Property Source = new Property(11, String.class, "source", false, "SOURCE");
        public final static Property Favorite = new Property(12, String.class, "favorite", false, "FAVORITE");
        public final static Property LrcPath = new Property(13, String.class, "lrcPath", false, "LRC_PATH");
        public final static Property CoverPath = new Property(14, String.class, "coverPath", false, "COVER_PATH");
    }

    public SongInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creating the table again on an existing database is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As "_id INTEGER PRIMARY KEY", the id column aliases SQLite's rowid, which is why a NULL
        // id on insert receives a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY, " +
                "\"TITLE\" TEXT, " +
                "\"ARTIST\" TEXT, " +
                "\"ALBUM\" TEXT, " +
                "\"SIZE\" TEXT, " +
                "\"DURATION\" TEXT, " +
                "\"PATH\" TEXT, " +
                "\"DISPLAY_NAME\" TEXT, " +
                "\"AUDIO_ID\" TEXT, " +
                "\"ALBUM_ID\" TEXT, " +
                "\"TITLE_KEY\" TEXT, " +
                "\"SOURCE\" TEXT, " +
                "\"FAVORITE\" TEXT, " +
                "\"LRC_PATH\" TEXT, " +
                "\"COVER_PATH\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SongInfo entity) {
        // Nulls are never bound below, so a reused statement would keep the previous entity's
        // value in every field that is null here. Clearing first makes those fields NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves index 1 as NULL, which makes SQLite allocate a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The array order is the column order TITLE through COVER_PATH. Each position corresponds
        // to Property ordinal i+1.
        String[] values = {entity.getTitle(), entity.getArtist(), entity.getAlbum(), entity.getSize(), entity.getDuration(), entity.getPath(), entity.getDisplayName(), entity.getAudioId(), entity.getAlbumId(), entity.getTitleKey(), entity.getSource(), entity.getFavorite(), entity.getLrcPath(), entity.getCoverPath()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Statement indexes are 1-based and index 1 holds the id. So values[0] (title)
                // binds at 2 and values[13] (coverPath) binds at 15.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this table's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SongInfo readEntity(Cursor cursor, int offset) {
        // Allocates a fresh entity and delegates to the filling overload, so both read paths share
        // one column mapping.
        SongInfo entity = new SongInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongInfo entity, int offset) {
        // Each column is checked with isNull first, so a NULL comes back as null rather than 0 or
        // an empty string. Offset lets the same code read this table's columns from a wider cursor
        // row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudioId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlbumId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitleKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSource(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFavorite(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLrcPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCoverPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(SongInfo entity, long rowId) {
        // rowId is the key SQLite assigned on insert; writing it back makes a later update or
        // delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongInfo entity) {
        // A null entity yields a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this table in place.
        return true;
    }
}
