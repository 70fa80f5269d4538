package com.ytwd.greendao;

import c.a.a.g;

/** Properties of entity PlayList: greenDAO's DaoConfig finds this class by the name PlayListDao$Properties. */
public class PlayListDao$Properties {
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g Name = new g(1, String.class, "name", false, "NAME");
    public final static g SongCount = new g(2, Long.class, "songCount", false, "SONG_COUNT");
}
