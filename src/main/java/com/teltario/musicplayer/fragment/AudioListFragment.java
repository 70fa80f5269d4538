/*
 * Loads songs from the greenDAO session, chosen by the "type" argument, and shows them in a
 * ListView that falls back to an empty layout. Tapping a row or the add-all layout puts this
 * fragment's list into AudioService's static playList and starts playback at an index. The choose
 * layout opens a SelectSortDialog wired to clickListener. onAttach requires the host to be both an
 * OnGotoListListener and a MainActivity, and hands it this fragment's handler.
 */
package com.teltario.musicplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.greenrobot.dao.query.QueryBuilder;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.activity.BaseFragment;
import com.teltario.musicplayer.adapter.AudioListAdapter;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.teltario.musicplayer.util.ThemeManager;
import com.teltario.musicplayer.view.SelectSortDialog;
import com.ytwd.greendao.SongInfoDao;
import com.ytwd.greendao.DaoSession;
import com.ytwd.greendao.PlayListAudio;
import com.ytwd.greendao.PlayListAudioDao;
import com.ytwd.greendao.RecentPlay;
import com.ytwd.greendao.RecentPlayDao;
import com.ytwd.greendao.SongInfo;

import java.util.List;

public class AudioListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    private View rootView;
    /**
     * Selects the query in onCreateView: 1 all songs, 2 songs with a RecentPlay row, 3 favorites,
     * 4 one playlist, 101 one artist, 201 one album.
     */
    private int listType;
    /**
     * Set only for type 4, from the "playlistId" argument; otherwise it stays 0.
     */
    private long playlistId;
    private ListView listView;
    private LinearLayout emptyLayout, addAllLayout, chooseLayout;
    Context context;
    DaoSession daoSession;
    List<SongInfo> audioList;
    AudioListAdapter adapter;
    private OnGotoListListener listener;
    private MainActivity mainActivity;
    private String themeName = "themeDefault";
    SelectSortDialog sortDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_audiolist, null);
        context = getActivity();
        Bundle args = getArguments();
        listType = args.getInt("type");

        listView = (ListView) rootView.findViewById(R.id.lv_audio_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        addAllLayout = (LinearLayout) rootView.findViewById(R.id.ll_addall);
        addAllLayout.setOnClickListener(this);
        chooseLayout = (LinearLayout) rootView.findViewById(R.id.ll_audiolist_choose);
        chooseLayout.setOnClickListener(this);

        daoSession = AsusMusicPlayerApplication.getDaoSession();
        // Any other type runs no query and sets no adapter, so audioList and adapter stay null.
        switch (listType) {
            case 1:
                audioList = daoSession.getSongInfoDao().queryBuilder().list();
                // The last adapter argument is a mode: 1 here and for the artist and album cases,
                // and 2, 3 or 4 for the recent, favorite and playlist cases.
                adapter = new AudioListAdapter(context, audioList, 1);
                listView.setEmptyView(emptyLayout);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                break;
            case 2:
                QueryBuilder<SongInfo> qb = daoSession.getSongInfoDao().queryBuilder();
                // The join matches each song's key to RecentPlay.AudioId, keeping only songs that
                // have a RecentPlay row; sortByRecentPlay then reorders the result.
                qb.join(RecentPlay.class, RecentPlayDao.Properties.AudioId);
                audioList = qb.list();
                AlbumArtUris.sortByRecentPlay(audioList);

                adapter = new AudioListAdapter(context, audioList, 2);
                listView.setEmptyView(emptyLayout);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                break;
            case 3:
                audioList = daoSession.getSongInfoDao().queryBuilder().where(
                        SongInfoDao.Properties.Favorite.eq("1")).list();
                adapter = new AudioListAdapter(context, audioList, 3);
                listView.setEmptyView(emptyLayout);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                break;
            case 4:
                playlistId = args.getLong("playlistId");
                QueryBuilder<SongInfo> queryBuilder = daoSession.getSongInfoDao().queryBuilder();
                // Songs are reached through PlayListAudio rows, limited to the one playlist id.
                queryBuilder.join(PlayListAudio.class, PlayListAudioDao.Properties.AudioId).where(PlayListAudioDao.Properties.PlaylistId.eq(playlistId));
                audioList = queryBuilder.list();
                adapter = new AudioListAdapter(context, audioList, 4, playlistId);
                listView.setEmptyView(emptyLayout);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                break;
            case 101:
                // Artist must equal the "name" argument exactly; the album case below matches the
                // same way.
                String artist = args.getString("name");
                audioList = daoSession.getSongInfoDao().queryBuilder().where(
                        SongInfoDao.Properties.Artist.eq(artist)).list();
                adapter = new AudioListAdapter(context, audioList, 1);
                listView.setEmptyView(emptyLayout);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                break;
            case 201:
                String album = args.getString("name");
                audioList = daoSession.getSongInfoDao().queryBuilder().where(
                        SongInfoDao.Properties.Album.eq(album)).list();
                adapter = new AudioListAdapter(context, audioList, 1);
                listView.setEmptyView(emptyLayout);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                break;
        }
        return rootView;
    }

    //GoTo Interface
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts share one try, so a host that is an OnGotoListListener but not a
            // MainActivity fails with the same message.
            listener = (OnGotoListListener) context;
            mainActivity = (MainActivity)context;
            // handler is already non-null here, because field initializers run when the fragment
            // is constructed, before it is attached.
            mainActivity.setSearchHandler(handler);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onGotoListListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only listener is cleared; mainActivity and the handler it was given stay as they are.
        listener = null;
    }

    @Override
    protected void applyTheme (){
        themeName = ThemeManager.getInstance(context).getThemeName();
        // Precondition: onCreateView must have built the adapter.
        adapter.setTheme(themeName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addall:
                // Does nothing for a null or empty list.
                if(audioList != null && !audioList.isEmpty()) {
                    MainActivity.playStarted = true;
                    // AudioService.playList is shared static state; this replaces whatever queue
                    // was set before, and playback starts at index 0.
                    AudioService.playList = audioList;
                    AudioService.play(context, 0);
                }
                break;
            case R.id.ll_audiolist_choose:
                sortDialog = new SelectSortDialog(context, clickListener);
                sortDialog.show();
                break;
        }
    }

    /**
     * Built at construction with this fragment, so it exists before any sort dialog is opened.
     */
    View.OnClickListener clickListener = new SortClickListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes audioList directly, since the adapter was built on that same list.
        MainActivity.playStarted = true;
        adapter.setSelectedPosition(position);
        // Invalidating the adapter redraws the rows so the newly selected one is shown.
        adapter.notifyDataSetInvalidated();
        AudioService.playList = audioList;
        AudioService.play(context, position);
        // currentIndex is set after play is called, from the same position.
        AudioService.currentIndex = position;
    }

    /**
     * Built with this fragment and passed to MainActivity in onAttach.
     */
    public Handler handler = new AudioListHandler(this);
}
