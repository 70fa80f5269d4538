package com.teltario.musicplayer.view.DragSortListView;

/** Told when a row is dragged from one position to another. */
public interface DragSortListView$DragListener {
    void drag(int from, int to);
}
