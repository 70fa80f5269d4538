/*
 * Backs a list view with the stored playlists plus one trailing row that opens playlist creation.
 * The constructor adds that row into the list it is given, so the caller and this adapter share
 * one list. Every later insert or move must keep that row last. getView fills recycled or newly
 * inflated playlist_item rows with each name and a plural song count, and leaves the count blank
 * on the last row.
 */
package com.teltario.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.ytwd.greendao.PlayList;

import java.util.List;

/** Rows of the stored playlists on the main screen (name and song count); the last row creates a playlist. */
public class PlayListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PlayList> playLists;
    private String themeName;

    /** Appends the "create playlist" row to the caller's own list, so that list's last position is that row. */
    public PlayListAdapter(Context context, List<PlayList> playLists) {
        this.context = context;
        this.playLists = playLists;
        PlayList create = new PlayList();
        create.setName(context.getString(R.string.creat_playlist));
        playLists.add(create);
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
        // The position serves as the id, so ids shift whenever rows are moved or inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one. Both text views are set on every call, so a
        // recycled row never shows a stale name or count. The last row gets an empty count because
        // the create row has no song count set.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.playlist_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_playlist_name)).setText(getItem(position).getName());
        ((TextView) view.findViewById(R.id.tv_playlist_count)).setText(position == playLists.size() - 1 ? ""
                : context.getResources().getQuantityString(R.plurals.song_count,
                        getItem(position).getSongCount().intValue(), getItem(position).getSongCount()));
        return view;
    }
}
