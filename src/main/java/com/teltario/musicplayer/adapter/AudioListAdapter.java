package com.teltario.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.util.ThemeManager;
import com.ytwd.greendao.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of a song list (title and artist); type is the list type of AudioListFragment (4 = a playlist).
 * It shows the songs of its list whose title holds the filter text; the selected song's row is in the theme colour.
 */
public class AudioListAdapter extends BaseAdapter {
    private final Context context;
    private List<SongInfo> allSongs;
    private List<SongInfo> songs;
    private String filterText = "";
    private final int type;
    private final long playlistId;
    private String themeName;
    private SongInfo selected;

    public AudioListAdapter(Context context, List<SongInfo> songs, int type) {
        this(context, songs, type, 0);
    }

    public AudioListAdapter(Context context, List<SongInfo> songs, int type, long playlistId) {
        this.context = context;
        this.allSongs = songs;
        this.songs = songs;
        this.type = type;
        this.playlistId = playlistId;
    }

    public void setTheme(String themeName) {
        this.themeName = themeName;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selected = songs.get(position);
    }

    /** Shows the songs whose title holds text, ignoring case ("" shows all), and returns the shown list. */
    public List<SongInfo> filter(String text) {
        filterText = text.toLowerCase();
        songs = new ArrayList<SongInfo>();
        for (SongInfo song : allSongs) {
            if (song.getTitle().toLowerCase().contains(filterText)) {
                songs.add(song);
            }
        }
        notifyDataSetChanged();
        return songs;
    }

    /** Puts the whole list in this order (a copy: the play queue keeps its own) and returns the shown list. */
    public List<SongInfo> sort(Comparator<SongInfo> order) {
        allSongs = new ArrayList<SongInfo>(allSongs);
        Collections.sort(allSongs, order);
        return filter(filterText);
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_audio_list, parent, false);
        TextView title = (TextView) view.findViewById(R.id.tv_audio_title);
        TextView artist = (TextView) view.findViewById(R.id.tv_audio_artist);
        title.setText(getItem(position).getTitle());
        artist.setText(getItem(position).getArtist());
        int color = context.getResources().getColor(getItem(position) == selected ? themeColor() : R.color.white);
        title.setTextColor(color);
        artist.setTextColor(color);
        return view;
    }

    /** The theme's main colour; the default theme (or none) takes colorPrimaryDark, as AllSongsFragment does. */
    private int themeColor() {
        int index = ThemeManager.indexOf(themeName);
        return index > 0 ? ThemeManager.COLORS[index] : R.color.colorPrimaryDark;
    }
}
