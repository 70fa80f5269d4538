/*
 * Adds switching to another fragment, chosen by an int type, to playlist opening.
 */
package com.teltario.musicplayer.fragment;

/** Navigation requests of the main fragment. */
public interface MainGotoListener extends PlaylistSelectedListener {
    void changeFragment(int type);
}
