package com.teltario.musicplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/** The player screen's rotating cover. */
public class VedioPlayView extends View {
    public boolean isInited;
    private Handler uiHandler;
    private boolean playing;

    public VedioPlayView(Context context) {
        super(context);
    }

    public VedioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUiHandler(Handler handler) {
        uiHandler = handler;
    }

    public void setCover(Bitmap cover) {
    }

    /** Cover from the audio file at path. */
    public void setCover(String path) {
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlay() {
        return playing;
    }

    public void next() {
    }

    public void prev() {
    }
}
