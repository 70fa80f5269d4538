package com.ytwd.greendao;

import de.greenrobot.dao.Property;

/** Properties of entity RecentPlay: greenDAO's DaoConfig finds this class by the name RecentPlayDao$Properties. */
public class RecentPlayDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property AudioId = new Property(1, Long.class, "audioId", false, "AUDIO_ID");
    public final static Property PlayTime = new Property(2, Long.class, "playTime", false, "PLAY_TIME");
}
