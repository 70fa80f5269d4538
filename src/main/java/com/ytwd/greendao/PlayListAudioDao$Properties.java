package com.ytwd.greendao;

import c.a.a.g;

/** Properties of entity PlayListAudio: greenDAO's DaoConfig finds this class by the name PlayListAudioDao$Properties. */
public class PlayListAudioDao$Properties {
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g PlaylistId = new g(1, Long.class, "playlistId", false, "PLAYLIST_ID");
    public final static g AudioId = new g(2, Long.class, "audioId", false, "AUDIO_ID");
}
