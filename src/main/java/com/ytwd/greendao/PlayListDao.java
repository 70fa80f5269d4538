/*
 * Lets greenDAO read and write PlayList rows. Properties names the columns, createTable and
 * dropTable shape the table, and bindValues and readEntity move the three fields in and out in the
 * same order: id, NAME, SONG_COUNT. All of them share that order, so any column change must touch
 * each one in step; AbstractDao drives the calls.
 */
package com.ytwd.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "PLAY_LIST". */
public class PlayListDao extends AbstractDao<PlayList, Long> {
    public static final String TABLENAME = "PLAY_LIST";

    /** Properties of entity PlayList: DaoConfig finds this class by its binary name PlayListDao$Properties. */
    public static class Properties {
        /**
         * isPk true marks the key, and the ordinals 0 to 2 are also the cursor column positions
         * that readEntity uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SongCount = new Property(2, Long.class, "songCount", false, "SONG_COUNT");
    }

    public PlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME has no NOT NULL or UNIQUE constraint, so two playlists may share a name and any
        // field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY, " +
                "\"NAME\" TEXT, " +
                "\"SONG_COUNT\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayList entity) {
        // The insert statement is reused between entities; clearing it makes any null field below
        // go in as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            // NAME is the only text column, so it is the only bindString; slot 2 matches ordinal
            // 1.
            stmt.bindString(2, name);
        }
        Long songCount = entity.getSongCount();
        if (songCount != null) {
            stmt.bindLong(3, songCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayList readEntity(Cursor cursor, int offset) {
        PlayList entity = new PlayList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL column comes back as a null field rather than 0 or an empty string.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSongCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(PlayList entity, long rowId) {
        // rowId is the _id that SQLite chose when the id was null, or the given id otherwise.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayList entity) {
        // A null entity and an entity never inserted both give null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Entities can take their key after insert, so greenDAO updates and caches them in place.
        return true;
    }
}
