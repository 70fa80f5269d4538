/*
 * Ties the schema together. The static methods create or drop every table. The constructor
 * registers each DAO class, so its config, built from its Properties class and TABLENAME field,
 * lands in daoConfigMap. newSession hands that map to a fresh DaoSession. One DaoMaster wraps one
 * open database, and every session made from it works on that database.
 */
package com.ytwd.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of the schema: registers the DAOs and opens sessions. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on databases created
     * at the older version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SongInfoDao.createTable(db, ifNotExists);
        PlayListDao.createTable(db, ifNotExists);
        PlayListAudioDao.createTable(db, ifNotExists);
        RecentPlayDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SongInfoDao.dropTable(db, ifExists);
        PlayListDao.dropTable(db, ifExists);
        PlayListAudioDao.dropTable(db, ifExists);
        RecentPlayDao.dropTable(db, ifExists);
    }

    /** Opens the database and creates the tables the first time. */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // ifNotExists is false because onCreate runs only for a newly created database, which
            // has no tables yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SongInfoDao.class);
        registerDaoClass(PlayListDao.class);
        registerDaoClass(PlayListAudioDao.class);
        registerDaoClass(RecentPlayDao.class);
    }

    public DaoSession newSession() {
        // Session scope means that within one session, loading the same row twice gives the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
