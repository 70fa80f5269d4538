package com.teltario.musicplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ytwd.greendao.SongInfo;

import java.util.List;

/** Rows of a song list; type is the list type of AudioListFragment (4 = a playlist). */
public class AudioListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SongInfo> songs;
    private final int type;
    private final long playlistId;
    private String themeName;
    private int selectedPosition = -1;

    public AudioListAdapter(Context context, List<SongInfo> songs, int type) {
        this(context, songs, type, 0);
    }

    public AudioListAdapter(Context context, List<SongInfo> songs, int type, long playlistId) {
        this.context = context;
        this.songs = songs;
        this.type = type;
        this.playlistId = playlistId;
    }

    public void setTheme(String themeName) {
        this.themeName = themeName;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public SongInfo getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
