/*
 * Holds only the DragListener callback type, which gets a row's old and new positions.
 */
package com.teltario.musicplayer.view;

/** The drag-sort list's listener type; no screen of this app shows the list itself. */
public class DragSortListView {
    /** Told when a row is dragged from one position to another. */
    public interface DragListener {
        void drag(int from, int to);
    }
}
