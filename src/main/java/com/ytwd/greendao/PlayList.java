/*
 * Plain holder for one PLAY_LIST row. id is null until PlayListDao inserts the row and writes the
 * new row id back. songCount is a stored column, not counted from PLAY_LIST_AUDIO rows.
 */
package com.ytwd.greendao;

/** Entity mapped to table "PLAY_LIST": a playlist and its song count. */
public class PlayList {
    private Long id;
    private String name;
    private Long songCount;

    public PlayList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSongCount() {
        return songCount;
    }

    public void setSongCount(Long songCount) {
        this.songCount = songCount;
    }
}
