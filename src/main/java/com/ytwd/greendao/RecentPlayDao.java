/*
 * Connects RecentPlay to the RECENT_PLAY table for greenDAO, which calls bindValues for inserts
 * and updates and readEntity for each loaded row. Column positions run _id, AUDIO_ID, PLAY_TIME
 * everywhere: as Property ordinals, as bind slots one higher, and as cursor offsets. createTable,
 * Properties, bindValues and readEntity must therefore change together.
 */
package com.ytwd.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "RECENT_PLAY". */
public class RecentPlayDao extends AbstractDao<RecentPlay, Long> {
    public static final String TABLENAME = "RECENT_PLAY";

    /** Properties of entity RecentPlay: DaoConfig finds this class by its binary name RecentPlayDao$Properties. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioId = new Property(1, Long.class, "audioId", false, "AUDIO_ID");
        /**
         * Query builders take these constants in where and order clauses, such as
         * RecentPlayDao.Properties.PlayTime.
         */
        public final static Property PlayTime = new Property(2, Long.class, "playTime", false, "PLAY_TIME");
    }

    public RecentPlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the rowid there is no index, so looking up by AUDIO_ID or PLAY_TIME scans the
        // table, and one audio id may appear any number of times.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_PLAY\" (" +
                "\"_id\" INTEGER PRIMARY KEY, " +
                "\"AUDIO_ID\" INTEGER, " +
                "\"PLAY_TIME\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_PLAY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RecentPlay entity) {
        // Clearing first matters because greenDAO reuses one compiled statement; otherwise a null
        // audioId or playTime would keep the last value bound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers start at 1, one above each property's ordinal.
            stmt.bindLong(1, id);
        }
        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(2, audioId);
        }
        Long playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindLong(3, playTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; greenDAO uses it to check the identity scope
        // before it builds an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentPlay readEntity(Cursor cursor, int offset) {
        RecentPlay entity = new RecentPlay();
        // The three-argument readEntity fills the new object, so both paths read the columns the
        // same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentPlay entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPlayTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(RecentPlay entity, long rowId) {
        // After an insert, the generated rowid becomes the entity's id and is also returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentPlay entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true makes greenDAO set the key after an insert and keep the entity in the
        // session's identity scope.
        return true;
    }
}
