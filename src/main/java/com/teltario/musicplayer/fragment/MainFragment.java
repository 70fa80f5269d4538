/*
 * Shows the home screen: three fixed entries and a ListView of saved playlists, each with a song
 * count. onCreateView loads every PlayList, counts its PlayListAudio rows, and hands the list to
 * PlayListAdapter. Taps go to the host through MainGotoListener, which onAttach requires. A tap on
 * the last list row instead opens a dialog for naming a new playlist, tinted with the theme stored
 * by applyTheme.
 */
package com.teltario.musicplayer.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.AsusMusicPlayerApplication;
import com.teltario.musicplayer.activity.BaseFragment;
import com.teltario.musicplayer.adapter.PlayListAdapter;
import com.teltario.musicplayer.util.ThemeManager;
import com.teltario.musicplayer.view.CreatPlayListDialog;
import com.teltario.musicplayer.view.DragSortListView;
import com.ytwd.greendao.DaoSession;
import com.ytwd.greendao.PlayList;
import com.ytwd.greendao.PlayListAudio;
import com.ytwd.greendao.PlayListAudioDao;

import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    DaoSession daoSession;
    private View rootView;
    private LinearLayout allAudioLayout, recentLayout, favoriteLayout;
    private ListView listView;
    List<PlayList> playLists;
    PlayListAdapter adapter;
    /**
     * Host activity, cast in onAttach and cleared in onDetach; the click handlers need it set.
     */
    private MainGotoListener listener;
    private String themeName = "themeDefault";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_main, null);
        context = getActivity();
        allAudioLayout = (LinearLayout) rootView.findViewById(R.id.ll_all_audio);
        recentLayout = (LinearLayout) rootView.findViewById(R.id.ll_recently_play);
        favoriteLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_favorite);
        listView = (ListView) rootView.findViewById(R.id.lv_playlist);

        allAudioLayout.setOnClickListener(this);
        recentLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);

        daoSession = AsusMusicPlayerApplication.getDaoSession();
        // Counts come from one PlayListAudio query per playlist; a null or empty result sets the
        // count to 0.
        playLists = daoSession.getPlayListDao().loadAll();
        for(int i = 0; i< playLists.size(); i++){
            PlayList bean = playLists.get(i);
            Long ID = bean.getId();
            List<PlayListAudio> songList = daoSession.getPlayListAudioDao().queryBuilder().where(PlayListAudioDao.Properties.PlaylistId.eq(ID)).list();
            if(songList == null || songList.isEmpty()){
                bean.setSongCount((long) 0);
            }else{
                bean.setSongCount((long)songList.size());
            }
        }
        Log.v("fragment", playLists.size()+"");
        adapter = new PlayListAdapter(context , playLists);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return rootView;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (MainGotoListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onGotoListListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void applyTheme (){
        // Stores the name that showCreatePlaylistDialog later reads and passes it to the adapter,
        // which onCreateView must have built.
        themeName = ThemeManager.getInstance(context).getThemeName();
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
            case R.id.ll_all_audio:
                // 1, 2 and 3 are the values AudioListFragment reads as its type for all songs,
                // songs with a RecentPlay row, and favorites.
                listener.changeFragment(1);
                break;
            case R.id.ll_recently_play:
                listener.changeFragment(2);
                break;
            case R.id.ll_my_favorite:
                listener.changeFragment(3);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row opens the create dialog instead of a playlist: with 3 rows, positions 0 and
        // 1 open a playlist and 2 opens the dialog; an empty list gives -1, which no position
        // matches.
        if(playLists.size()-1 == position){
            showCreatePlaylistDialog();
        }else {
            // 4 is AudioListFragment's playlist type, and the id is the value that case reads as
            // "playlistId".
            listener.onPlaylistSelected(4, playLists.get(position).getName(), playLists.get(position).getId());
        }
    }

    public void showCreatePlaylistDialog() {
        CreatPlayListDialog dialog = new CreatPlayListDialog(context);

        dialog.setContentView(R.layout.creat_playlist_dialog);

        EditText name = (EditText) dialog .findViewById(R.id.etFileName);
        Button save = (Button) dialog.findViewById(R.id.btnSave);
        Button cancel = (Button) dialog.findViewById(R.id.btnCancel);

        // The save button background is cast to GradientDrawable, so the layout must give it a
        // shape drawable; the default theme uses dialog_purple here rather than colorPrimaryDark.
        if (!TextUtils.isEmpty(themeName)) {
            GradientDrawable myGrad = (GradientDrawable) save.getBackground();
            if (themeName.equals("themeDefault")) {
                myGrad.setColor(getResources().getColor(R.color.dialog_purple));
            } else if (themeName.equals("themeBlue")) {
                myGrad.setColor(getResources().getColor(R.color.main_blue));
            } else if (themeName.equals("themeGreen")) {
                myGrad.setColor(getResources().getColor(R.color.main_green));
            } else if (themeName.equals("themeOrange")) {
                myGrad.setColor(getResources().getColor(R.color.main_orange));
            } else if (themeName.equals("themeRed")) {
                myGrad.setColor(getResources().getColor(R.color.main_red));
            } else if (themeName.equals("themeDarkblue")) {
                myGrad.setColor(getResources().getColor(R.color.main_darkblue));
            }
        }

        TextView hint = (TextView) dialog .findViewById(R.id.tv_file_tips);
        // The suggested name number is one past the stored count: with 3 saved playlists the field
        // shows the hint text followed by 4.
        int index = 1 + daoSession.getPlayListDao().loadAll().size();
        name.setText(context.getResources().getString(R.string.creat_playlist_hint)+index);

        // Both listeners get this fragment and the dialog; the save listener also gets the name
        // field.
        save.setOnClickListener(new SavePlayListClickListener(this, name, dialog));
        cancel.setOnClickListener(new CancelPlayListClickListener(this, dialog));
        dialog.show();
    }

    private DragSortListView.DragListener dragListener = new PlayListDragListener(this);
}
