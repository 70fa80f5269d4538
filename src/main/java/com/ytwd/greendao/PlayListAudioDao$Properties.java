package com.ytwd.greendao;

import de.greenrobot.dao.Property;

/** Properties of entity PlayListAudio: greenDAO's DaoConfig finds this class by the name PlayListAudioDao$Properties. */
public class PlayListAudioDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property PlaylistId = new Property(1, Long.class, "playlistId", false, "PLAYLIST_ID");
    public final static Property AudioId = new Property(2, Long.class, "audioId", false, "AUDIO_ID");
}
