/*
 * A title-less dialog on rate_dialog whose two buttons share one listener. The listener tells them
 * apart by the clicked view's id, mTVikown or mTvFeed, and must dismiss the dialog itself, since
 * nothing here does.
 */
package com.teltario.musicplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.teltario.music.player.zenfone.R;

/** The rating dialog: "feedback" and "I know" go to the given listener. */
public class RateDialog extends Dialog {

    public RateDialog(Context context, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);
        findViewById(R.id.mTVikown).setOnClickListener(listener);
        findViewById(R.id.mTvFeed).setOnClickListener(listener);
    }
}
