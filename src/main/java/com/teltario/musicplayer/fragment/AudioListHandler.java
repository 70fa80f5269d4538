/*
 * Runs search-text messages on the main thread and filters the fragment's song adapter, so the
 * fragment's audioList always equals what the adapter shows.
 */
package com.teltario.musicplayer.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 1 carries the search text: the list shows the songs whose title holds it ("" shows all). */
class AudioListHandler extends Handler {
    final AudioListFragment fragment;

    AudioListHandler(AudioListFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and so are messages that arrive before the fragment has
        // built its adapter.
        if (msg.what == 1 && fragment.adapter != null) {
            // A tap plays from audioList, so it must be the shown list.
            fragment.audioList = fragment.adapter.filter((String) msg.obj);
        }
    }
}
