package com.ytwd.greendao;

import de.greenrobot.dao.Property;

/** Properties of entity PlayList: greenDAO's DaoConfig finds this class by the name PlayListDao$Properties. */
public class PlayListDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property SongCount = new Property(2, Long.class, "songCount", false, "SONG_COUNT");
}
