package com.ytwd.greendao;

/** Entity mapped to table "RECENT_PLAY": one play of a song; audioId is SongInfo's id, playTime the time in ms. */
public class RecentPlay {
    private Long id;
    private Long audioId;
    private Long playTime;

    public RecentPlay() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }
}
