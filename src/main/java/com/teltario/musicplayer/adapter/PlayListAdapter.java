package com.teltario.musicplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ytwd.greendao.PlayList;

import java.util.List;

/** Rows of the stored playlists on the main screen. */
public class PlayListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PlayList> playLists;
    private String themeName;

    public PlayListAdapter(Context context, List<PlayList> playLists) {
        this.context = context;
        this.playLists = playLists;
    }

    public void setTheme(String themeName) {
        this.themeName = themeName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return playLists.size();
    }

    @Override
    public PlayList getItem(int position) {
        return playLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).getName());
        return view;
    }
}
