/*
 * Maps PlayListAudio to its table for greenDAO. The column order fixed in createTable is also the
 * order of the Properties ordinals, of the bind slots in bindValues and of the cursor columns read
 * in readEntity, so a new column has to go in the same place in all four. AbstractDao builds its
 * SQL from Properties and calls these methods for every insert, update and load.
 */
package com.ytwd.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "PLAY_LIST_AUDIO". */
public class PlayListAudioDao extends AbstractDao<PlayListAudio, Long> {
    public static final String TABLENAME = "PLAY_LIST_AUDIO";

    /** Properties of entity PlayListAudio: DaoConfig finds this class by its binary name PlayListAudioDao$Properties. */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id", the name Android cursor adapters expect for a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlaylistId = new Property(1, Long.class, "playlistId", false, "PLAYLIST_ID");
        public final static Property AudioId = new Property(2, Long.class, "audioId", false, "AUDIO_ID");
    }

    public PlayListAudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY and therefore SQLite's rowid. There are no foreign keys, so
        // the database never checks PLAYLIST_ID or AUDIO_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST_AUDIO\" (" +
                "\"_id\" INTEGER PRIMARY KEY, " +
                "\"PLAYLIST_ID\" INTEGER, " +
                "\"AUDIO_ID\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST_AUDIO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayListAudio entity) {
        // Unbound slots read as NULL, so clearing first keeps a null field from inheriting the
        // previous entity's value on the reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, one past the property ordinal; a null id leaves slot 1 NULL and
            // SQLite assigns the next rowid.
            stmt.bindLong(1, id);
        }
        Long playlistId = entity.getPlaylistId();
        if (playlistId != null) {
            stmt.bindLong(2, playlistId);
        }
        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(3, audioId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin; it is not zero when the entity's columns
        // follow others in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayListAudio readEntity(Cursor cursor, int offset) {
        PlayListAudio entity = new PlayListAudio();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayListAudio entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaylistId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAudioId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(PlayListAudio entity, long rowId) {
        // Writes the new rowid back so the entity can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayListAudio entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO call updateKeyAfterInsert after an insert and attach the entity to
        // the identity scope.
        return true;
    }
}
