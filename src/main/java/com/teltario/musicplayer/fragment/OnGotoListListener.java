/*
 * SingerOrAlbumFragment casts its activity to this type to pass on a tapped row's name.
 */
package com.teltario.musicplayer.fragment;

/** Opens the songs of one artist (type 101) or album (type 201) by name. */
public interface OnGotoListListener {
    void onListSelected(int type, String name);
}
