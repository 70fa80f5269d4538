/*
 * Takes the list type, the title to show and a boxed playlist id.
 */
package com.teltario.musicplayer.fragment;

/** Opens a song list, such as a stored playlist, by its list type. */
public interface PlaylistSelectedListener {
    void onPlaylistSelected(int type, String title, Long playlistId);
}
