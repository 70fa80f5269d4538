/*
 * Tap handler for the queue popup of ActivityAudioPlay.
 */
package com.teltario.musicplayer.activity;

import android.view.View;
import android.widget.AdapterView;

import com.teltario.musicplayer.MainActivity;
import com.teltario.musicplayer.service.AudioService;

/** A tap in the queue popup plays that song; the screen follows through uiHandler. */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityAudioPlay activity;

    ItemClickListener(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // MainActivity's static playStarted flag is raised before play() is called.
        MainActivity.playStarted = true;
        // The row position is used as the queue index, so the popup must list
        // AudioService.playList in the same order.
        AudioService.play(activity.context, position);
        activity.playListPopup.dismiss();
    }
}
