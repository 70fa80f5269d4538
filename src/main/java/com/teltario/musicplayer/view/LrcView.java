package com.teltario.musicplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Scrolling lyrics read from an .lrc file. */
public class LrcView extends View {

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void readLrc(String path) {
    }

    /** Applies the view's default text sizes. */
    public void setTextSize() {
    }

    public void setOffsetY(int offsetY) {
    }

    /** Scrolls to the line sung at timeMs. */
    public void seekTo(long timeMs) {
    }
}
