/*
 * List adapter that keeps two lists: allSongs, in the order of the last sort, and songs, the part
 * of it the filter lets through. Every position the list view passes refers to songs. filter and
 * sort both rebuild songs and return it to the caller. The row buttons either open a dialog of
 * playlists or delete from the join table at once. The dialog's answer comes back through
 * onClick(DialogInterface, int), which relies on the adding and playLists fields set just before
 * the dialog opened.
 */
package com.teltario.musicplayer.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.ThemeManager;
import com.ytwd.greendao.PlayList;
import com.ytwd.greendao.PlayListAudio;
import com.ytwd.greendao.PlayListAudioDao;
import com.ytwd.greendao.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of a song list (title and artist); type is the list type of AudioListFragment (4 = a playlist).
 * It shows the songs of its list whose title holds the filter text; the selected song's row is in the theme colour.
 * Each row's button adds its song to a stored playlist, or in a playlist removes it from that playlist.
 */
public class AudioListAdapter extends BaseAdapter implements View.OnClickListener, DialogInterface.OnClickListener {
    private final Context context;
    /**
     * Every song of the list in its current order; starts as the caller's own list and is replaced
     * by a copy on the first sort.
     */
    private List<SongInfo> allSongs;
    /**
     * Shown rows; the same object as allSongs until filter or sort runs.
     */
    private List<SongInfo> songs;
    /**
     * Kept lower-case so that sort can reapply the last filter.
     */
    private String filterText = "";
    private final int type;
    /**
     * Id of the playlist shown; 0 from the short constructor, and read only when type is 4.
     */
    private final long playlistId;
    private String themeName;
    /**
     * Compared by reference in getView, so the mark follows the song when filtering or sorting
     * moves its row.
     */
    private SongInfo selected;
    /**
     * Set by the Add button and read by the dialog's answer; one pending add at a time.
     */
    private SongInfo adding;
    /**
     * Loaded when the dialog opens, so the dialog's item index maps straight to this list.
     */
    private List<PlayList> playLists;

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
        // Redraws so that the selected row takes the new colour.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // position counts in the shown list, not allSongs; an index out of range throws.
        selected = songs.get(position);
    }

    /** Shows the songs whose title holds text, ignoring case ("" shows all), and returns the shown list. */
    public List<SongInfo> filter(String text) {
        filterText = text.toLowerCase();
        // A new list each time, so a list returned earlier is not changed by later filtering.
        songs = new ArrayList<SongInfo>();
        for (SongInfo song : allSongs) {
            // Example: "LOVE" becomes "love" and keeps both "Lovesong" and "True Love".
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
        // Reapplies the stored filter, so the shown rows stay filtered and come back in the new
        // order.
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
        // The position doubles as the id, so ids change when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered; every field of the row is set below, so it
        // shows nothing of its old song.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_audio_list, parent, false);
        TextView title = (TextView) view.findViewById(R.id.tv_audio_title);
        TextView artist = (TextView) view.findViewById(R.id.tv_audio_artist);
        title.setText(getItem(position).getTitle());
        artist.setText(getItem(position).getArtist());
        // The selected song, matched by reference, takes the theme colour; every other row is
        // white.
        int color = context.getResources().getColor(getItem(position) == selected ? themeColor() : R.color.white);
        title.setTextColor(color);
        artist.setTextColor(color);
        TextView action = (TextView) view.findViewById(R.id.tv_audio_action);
        action.setVisibility(View.VISIBLE);
        action.setText(type == 4 ? R.string.word_remove : R.string.word_add);
        // The song rides in the tag, so one listener serves every row and onClick needs no
        // position.
        action.setTag(getItem(position));
        action.setOnClickListener(this);
        return view;
    }

    /** Add offers the stored playlists by name; Remove takes the song out of this playlist and off the list. */
    @Override
    public void onClick(View v) {
        SongInfo song = (SongInfo) v.getTag();
        if (type == 4) {
            // Deletes the join rows that link this song to this playlist; the song's own row
            // stays.
            AsusMusicPlayerApplication.getDaoSession().getPlayListAudioDao().deleteInTx(entries(playlistId, song));
            // The play queue keeps its own songs, as after a sort; the shown list loses this one.
            if (AudioService.playList != null) {
                AudioService.playList = new ArrayList<SongInfo>(AudioService.playList);
            }
            // Removed from both lists; while no filter or sort has run they are one list, and the
            // second remove finds nothing.
            allSongs.remove(song);
            songs.remove(song);
            notifyDataSetChanged();
        } else {
            adding = song;
            // Reloaded on every tap, so playlists made since the last tap appear; with none
            // stored, the dialog has no items.
            playLists = AsusMusicPlayerApplication.getDaoSession().getPlayListDao().loadAll();
            String[] names = new String[playLists.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = playLists.get(i).getName();
            }
            new AlertDialog.Builder(context).setTitle(R.string.playlists).setItems(names, this).show();
        }
    }

    /** The chosen playlist stores the song, unless it holds it already. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's index in names, and the same index in playLists.
        Long id = playLists.get(which).getId();
        // A song already in the chosen playlist is skipped silently: adding it twice leaves one
        // entry.
        if (entries(id, adding).isEmpty()) {
            PlayListAudio entry = new PlayListAudio();
            entry.setPlaylistId(id);
            entry.setAudioId(adding.getId());
            AsusMusicPlayerApplication.getDaoSession().getPlayListAudioDao().insert(entry);
        }
    }

    /**
     * Join rows of one song in one playlist; zero or one when only the dialog handler above
     * inserts, since it never adds a second.
     */
    private static List<PlayListAudio> entries(long playlistId, SongInfo song) {
        return AsusMusicPlayerApplication.getDaoSession().getPlayListAudioDao().queryBuilder()
                .where(PlayListAudioDao.Properties.PlaylistId.eq(playlistId))
                .where(PlayListAudioDao.Properties.AudioId.eq(song.getId())).list();
    }

    /** The theme's main colour; the default theme (or none) takes colorPrimaryDark, as AllSongsFragment does. */
    private int themeColor() {
        int index = ThemeManager.indexOf(themeName);
        // Index 0 and negative results both fall to colorPrimaryDark; index 2, for example, uses
        // COLORS[2].
        return index > 0 ? ThemeManager.COLORS[index] : R.color.colorPrimaryDark;
    }
}
