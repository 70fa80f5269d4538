/*
 * Applies a drag in the main fragment's DragSortListView to the fragment's shared playlist list,
 * then redraws the adapter that reads that same list.
 */
package com.teltario.musicplayer.fragment;

import com.teltario.musicplayer.view.DragSortListView;

class PlayListDragListener implements DragSortListView.DragListener {
    final MainFragment fragment;

    PlayListDragListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drag(int from, int to) {
        // Moves the dragged playlist row to where it was dropped.
        fragment.playLists.add(to, fragment.playLists.remove(from));
        fragment.adapter.notifyDataSetChanged();
    }
}
