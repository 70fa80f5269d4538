/*
 * Builds one DAO per entity from the configs DaoMaster registered, each with its own identity
 * scope. It registers each DAO under its entity class, so the session's generic methods can find
 * the right DAO for an entity. The getters return the same DAO objects for the session's whole
 * lifetime.
 */
package com.ytwd.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** One session over the database: a DAO for each entity. */
public class DaoSession extends AbstractDaoSession {
    private final SongInfoDao songInfoDao;
    private final PlayListDao playListDao;
    private final PlayListAudioDao playListAudioDao;
    private final RecentPlayDao recentPlayDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        songInfoDao = new SongInfoDao(config(daoConfigMap, SongInfoDao.class, type), this);
        playListDao = new PlayListDao(config(daoConfigMap, PlayListDao.class, type), this);
        playListAudioDao = new PlayListAudioDao(config(daoConfigMap, PlayListAudioDao.class, type), this);
        recentPlayDao = new RecentPlayDao(config(daoConfigMap, RecentPlayDao.class, type), this);
        // registerDao lets session calls such as insert(entity) or load(Class, key) pick the DAO
        // by the entity's class.
        registerDao(SongInfo.class, songInfoDao);
        registerDao(PlayList.class, playListDao);
        registerDao(PlayListAudio.class, playListAudioDao);
        registerDao(RecentPlay.class, recentPlayDao);
    }

    /** This session's copy of a DAO's config, with its own identity scope. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The clone leaves the master's map untouched, so two sessions never share one identity
        // cache; without it, each new session would replace the cache in the shared config.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public SongInfoDao getSongInfoDao() {
        return songInfoDao;
    }

    public PlayListDao getPlayListDao() {
        return playListDao;
    }

    public PlayListAudioDao getPlayListAudioDao() {
        return playListAudioDao;
    }

    public RecentPlayDao getRecentPlayDao() {
        return recentPlayDao;
    }
}
