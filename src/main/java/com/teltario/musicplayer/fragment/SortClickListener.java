/*
 * Acts both as the click listener for the sort options and as the comparator the adapter sorts
 * with. onClick stores the clicked view's id first, and compare then reads it.
 */
package com.teltario.musicplayer.fragment;

import android.view.View;

import com.teltario.music.player.zenfone.R;
import com.ytwd.greendao.SongInfo;

import java.util.Comparator;

/** The sort dialog's options: orders the shown songs by title (ignoring case), artist or album, then closes the dialog. */
class SortClickListener implements View.OnClickListener, Comparator<SongInfo> {
    final AudioListFragment fragment;
    private int option;

    SortClickListener(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Must be set before sort is called, because compare reads it. Any id other than artist or
        // album sorts by title.
        option = view.getId();
        fragment.audioList = fragment.adapter.sort(this);
        fragment.sortDialog.dismiss();
    }

    @Override
    public int compare(SongInfo a, SongInfo b) {
        if (option == R.id.tv_sort_artist) {
            // Artist and album compare case-sensitively, unlike title.
            return a.getArtist().compareTo(b.getArtist());
        } else if (option == R.id.tv_sort_album) {
            return a.getAlbum().compareTo(b.getAlbum());
        }
        return a.getTitle().compareToIgnoreCase(b.getTitle());
    }
}
