/*
 * Plain holder for one PLAY_LIST_AUDIO row linking a playlist to a song. id stays null until
 * PlayListAudioDao inserts it, and the two links are plain numbers that the table does not check
 * as foreign keys.
 */
package com.ytwd.greendao;

/** Entity mapped to table "PLAY_LIST_AUDIO": a song in a playlist; playlistId is PlayList's id, audioId SongInfo's id. */
public class PlayListAudio {
    private Long id;
    private Long playlistId;
    private Long audioId;

    public PlayListAudio() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(Long playlistId) {
        this.playlistId = playlistId;
    }

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }
}
