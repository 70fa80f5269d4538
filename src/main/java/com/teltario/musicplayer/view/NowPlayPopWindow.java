/*
 * Puts the titles of the given songs in a popup list that is full width and half the screen high.
 * The click listener is the caller's own, so the position it receives is the song's index in
 * songs.
 */
package com.teltario.musicplayer.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teltario.music.player.zenfone.R;
import com.ytwd.greendao.SongInfo;

import java.util.ArrayList;
import java.util.List;

/** Bottom popup listing the play queue's titles; a tap goes to the listener with the song's index. */
public class NowPlayPopWindow extends PopupWindow {

    public NowPlayPopWindow(Activity activity, List<SongInfo> songs, AdapterView.OnItemClickListener listener) {
        super(activity);
        View content = activity.getLayoutInflater().inflate(R.layout.now_play_popup, null);
        // Titles are copied once here, so later changes to songs do not reach the list.
        List<String> titles = new ArrayList<String>();
        for (SongInfo song : songs) {
            titles.add(song.getTitle());
        }
        ListView list = (ListView) content.findViewById(R.id.lv_now_play);
        list.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_text, titles));
        list.setOnItemClickListener(listener);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        // A background drawable is set so that, with focusable and outside-touchable on, a touch
        // outside the popup or Back dismisses it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
