package com.teltario.musicplayer.view;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ytwd.greendao.SongInfo;

import java.util.List;

/** Popup listing the play queue. */
public class NowPlayPopWindow extends PopupWindow {
    private final Activity activity;
    private final List<SongInfo> songs;
    private final AdapterView.OnItemClickListener listener;

    public NowPlayPopWindow(Activity activity, List<SongInfo> songs, AdapterView.OnItemClickListener listener) {
        super(activity);
        this.activity = activity;
        this.songs = songs;
        this.listener = listener;
    }
}
