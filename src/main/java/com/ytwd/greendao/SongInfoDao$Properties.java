package com.ytwd.greendao;

import c.a.a.g;

/** Properties of entity SongInfo: greenDAO's DaoConfig finds this class by the name SongInfoDao$Properties. */
public class SongInfoDao$Properties {
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g Title = new g(1, String.class, "title", false, "TITLE");
    public final static g Artist = new g(2, String.class, "artist", false, "ARTIST");
    public final static g Album = new g(3, String.class, "album", false, "ALBUM");
    public final static g Size = new g(4, String.class, "size", false, "SIZE");
    public final static g Duration = new g(5, String.class, "duration", false, "DURATION");
    public final static g Path = new g(6, String.class, "path", false, "PATH");
    public final static g DisplayName = new g(7, String.class, "displayName", false, "DISPLAY_NAME");
    public final static g AudioId = new g(8, String.class, "audioId", false, "AUDIO_ID");
    public final static g AlbumId = new g(9, String.class, "albumId", false, "ALBUM_ID");
    public final static g TitleKey = new g(10, String.class, "titleKey", false, "TITLE_KEY");
    public final static g Source = new g(11, String.class, "source", false, "SOURCE");
    public final static g Favorite = new g(12, String.class, "favorite", false, "FAVORITE");
    public final static g LrcPath = new g(13, String.class, "lrcPath", false, "LRC_PATH");
    public final static g CoverPath = new g(14, String.class, "coverPath", false, "COVER_PATH");
}
