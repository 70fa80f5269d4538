/*
 * Sets up process-wide state when the app starts. It initializes Fresco image loading and opens a
 * writable SQLite database through the greenDAO helper. It keeps the DaoMaster, DaoSession and
 * database in static fields, and other code reaches the session through getDaoSession. On the
 * first launch, tracked by a boolean preference, it inserts one empty playlist named from a string
 * resource.
 */
package com.teltario.musicplayer;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.util.AppPrefs;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ytwd.greendao.DaoMaster;
import com.ytwd.greendao.DaoSession;
import com.ytwd.greendao.DbOpenHelper;
import com.ytwd.greendao.PlayList;

import java.util.ArrayList;

public class AsusMusicPlayerApplication extends Application{
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    ArrayList<String>itemNames = new ArrayList<>();
    private static SQLiteDatabase database;
    private boolean firstRun;
    private static Context appContext;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Fresco.initialize(this);
        initDatabase();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    private void initDatabase() {
        // Opens the database file "notes-db" and builds a session on it; the session is stored
        // statically, so every caller of getDaoSession shares it.
        DbOpenHelper helper = new DbOpenHelper(this, "notes-db", null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        // The flag defaults to true when absent, so a fresh install takes the insert branch once.
        // The put below writes false on every start, so later starts skip it.
        firstRun = AppPrefs.getInstance(getApplicationContext()).prefs.getBoolean("isfrist", true);
        if (firstRun) {
            PlayList item = new PlayList();
            item.setName(getApplicationContext().getResources().getString(R.string.default_list));
            item.setSongCount(0L);
            daoSession.getPlayListDao().insert(item);
        }
        AppPrefs.getInstance(getApplicationContext()).put("isfrist", false);
    }
    /**
     * Returns null if called before onCreate has run initDatabase.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
