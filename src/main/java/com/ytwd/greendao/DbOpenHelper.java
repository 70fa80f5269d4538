/*
 * Raising DaoMaster.SCHEMA_VERSION wipes all stored data. onUpgrade drops every table, using IF
 * EXISTS so missing ones are skipped, and onCreate then builds them again empty.
 */
package com.ytwd.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/** The app's database helper: a new schema version drops all tables and creates them again. */
public class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
