package com.ytwd.greendao;

import de.greenrobot.dao.Property;

/** Properties of entity SongInfo: greenDAO's DaoConfig finds this class by the name SongInfoDao$Properties. */
public class SongInfoDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    public final static Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
    public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
    public final static Property Size = new Property(4, String.class, "size", false, "SIZE");
    public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
    public final static Property Path = new Property(6, String.class, "path", false, "PATH");
    public final static Property DisplayName = new Property(7, String.class, "displayName", false, "DISPLAY_NAME");
    public final static Property AudioId = new Property(8, String.class, "audioId", false, "AUDIO_ID");
    public final static Property AlbumId = new Property(9, String.class, "albumId", false, "ALBUM_ID");
    public final static Property TitleKey = new Property(10, String.class, "titleKey", false, "TITLE_KEY");
    public final static Property Source = new Property(11, String.class, "source", false, "SOURCE");
    public final static Property Favorite = new Property(12, String.class, "favorite", false, "FAVORITE");
    public final static Property LrcPath = new Property(13, String.class, "lrcPath", false, "LRC_PATH");
    public final static Property CoverPath = new Property(14, String.class, "coverPath", false, "COVER_PATH");
}
