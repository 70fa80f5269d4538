/*
 * Click handler holding an ActivityAudioPlay; a click on its view runs no code.
 */
package com.teltario.musicplayer.activity;

import android.view.View;

class ClickListener implements View.OnClickListener {
    final ActivityAudioPlay activity;

    ClickListener(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
