/*
 * Builds one row per distinct artist or album from all stored songs. Counts are tallied in a
 * TreeMap, so rows come out sorted by name, and are then turned into name/count maps for a
 * SimpleAdapter. The adapter reads shown, a filtered copy of the full rows, which the search
 * callback rebuilds on each message. The callback's Handler is created here and handed to
 * MainActivity, so searches reach the fragment only after its view has been created.
 */
package com.teltario.musicplayer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.activity.BaseFragment;
import com.ytwd.greendao.SongInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stored songs' artists (type 101) or albums (type 201) by name, each with its song count. A tap opens
 * that artist's or album's songs through OnGotoListListener.onListSelected. The search text comes as message 1
 * (artists through MainActivity's list handler, albums through its playlist handler).
 */
public class SingerOrAlbumFragment extends BaseFragment implements AdapterView.OnItemClickListener, Handler.Callback {
    /**
     * Read from the "type" argument; any value other than 101 groups by album.
     */
    private int type;
    /**
     * rows holds every name in sorted order and is not changed after onCreateView. shown is the
     * subset the adapter displays.
     */
    private List<Map<String, Object>> rows, shown;
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_singer_album, null);
        type = getArguments().getInt("type");
        // The TreeMap sorts with String.compareTo, so case matters: "Zoo" sorts before "abba".
        TreeMap<String, Integer> counts = new TreeMap<String, Integer>();
        for (SongInfo song : AsusMusicPlayerApplication.getDaoSession().getSongInfoDao().loadAll()) {
            String name = type == 101 ? song.getArtist() : song.getAlbum();
            counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
        }
        rows = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("name", entry.getKey());
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            row.put("count", getResources().getQuantityString(R.plurals.song_count, entry.getValue(), entry.getValue()));
            rows.add(row);
        }
        ListView listView = (ListView) rootView.findViewById(R.id.lv_singer_album);
        // A separate copy, so clearing it during a search leaves rows intact.
        shown = new ArrayList<Map<String, Object>>(rows);
        adapter = new SimpleAdapter(getActivity(), shown, R.layout.item_audio_list,
                new String[] {"name", "count"}, new int[] {R.id.tv_audio_title, R.id.tv_audio_artist});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Bound to the main looper so handleMessage runs on the UI thread, where
        // notifyDataSetChanged has to be called.
        Handler search = new Handler(Looper.getMainLooper(), this);
        if (type == 101) {
            ((MainActivity) getActivity()).setListHandler(search);
        } else {
            ((MainActivity) getActivity()).setPlaylistHandler(search);
        }
        return rootView;
    }

    /** Shows the names that hold the search text, ignoring case ("" shows all). */
    @Override
    public boolean handleMessage(Message msg) {
        // Both sides are lower-cased, so "AB" matches "xaby". An empty text is contained in every
        // name, so all rows come back.
        String text = ((String) msg.obj).toLowerCase();
        shown.clear();
        for (Map<String, Object> row : rows) {
            if (((String) row.get("name")).toLowerCase().contains(text)) {
                shown.add(row);
            }
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row through the adapter view, which gives the filtered row at that position
        // rather than the unfiltered one.
        Map<?, ?> row = (Map<?, ?>) parent.getItemAtPosition(position);
        ((OnGotoListListener) getActivity()).onListSelected(type, (String) row.get("name"));
    }
}
