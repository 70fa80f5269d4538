package com.ytwd.greendao;

import c.a.a.g;

/** Properties of entity RecentPlay: greenDAO's DaoConfig finds this class by the name RecentPlayDao$Properties. */
public class RecentPlayDao$Properties {
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g AudioId = new g(1, Long.class, "audioId", false, "AUDIO_ID");
    public final static g PlayTime = new g(2, Long.class, "playTime", false, "PLAY_TIME");
}
