/*
 * Plain holder for one library song, which SongInfoDao reads and writes field by field. Every
 * field except id is text, so numbers such as size and duration travel as decimal strings. The id
 * stays null until the DAO's insert writes back the row id. A null field is stored as SQL NULL,
 * because the DAO binds only non-null values.
 */
package com.ytwd.greendao;

/** Entity mapped to table "SONG_INFO": a song of the library; favorite "1" marks a favourite. */
public class SongInfo {
    /**
     * Primary key of the _id column. It is null on a new entity, so SQLite picks the row id on
     * insert; SongInfoDao.updateKeyAfterInsert then copies it back here.
     */
    private Long id;
    private String title;
    private String artist;
    private String album;
    private String size;
    /**
     * Device.songs stores the play length here as milliseconds in text, for example "180000" for
     * three minutes.
     */
    private String duration;
    private String path;
    private String displayName;
    /**
     * Device.songs fills this with the song's 1-based position in its batch as text, for example
     * "1" for the first title.
     */
    private String audioId;
    private String albumId;
    private String titleKey;
    private String source;
    private String favorite;
    private String lrcPath;
    private String coverPath;

    /**
     * Needed by SongInfoDao.readEntity, which creates an empty entity and then fills every field
     * from the cursor.
     */
    public SongInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getLrcPath() {
        return lrcPath;
    }

    public void setLrcPath(String lrcPath) {
        this.lrcPath = lrcPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
