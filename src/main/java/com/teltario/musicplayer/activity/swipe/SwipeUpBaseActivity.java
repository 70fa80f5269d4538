/*
 * Screen base that inspects every touch before the views get it.
 */
package com.teltario.musicplayer.activity.swipe;

import android.view.MotionEvent;

import com.teltario.musicplayer.activity.BaseActivity;

/** A screen that closes when the content is swiped upward far enough. */
public class SwipeUpBaseActivity extends BaseActivity {
    /** Upward distance (dp) from touch down to touch up that closes the screen. */
    static final int CLOSE_DISTANCE_DP = 100;
    /**
     * Y, in pixels, of the last touch down.
     */
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                && downY - ev.getY() > CLOSE_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            finish();
        }
        // The event still goes on to the views, so taps and scrolls work as usual.
        return super.dispatchTouchEvent(ev);
    }
}
