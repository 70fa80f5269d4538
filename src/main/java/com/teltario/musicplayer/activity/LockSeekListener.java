/*
 * Hands SeekListener the lock screen's seekStartView as the label for the dragged time.
 */
package com.teltario.musicplayer.activity;

/** The lock screen's seek bar works as the player screen's. */
class LockSeekListener extends SeekListener {

    LockSeekListener(LockScreenActivity activity) {
        super(activity.seekStartView);
    }
}
