/*
 * Handles clicks in MainActivity's rateDialog. One button only closes the dialog; the other opens
 * feedback through FeedbackHelper and then closes it.
 */
package com.teltario.musicplayer;

import android.view.View;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.util.FeedbackHelper;

class DialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTVikown:
                // rateDialog may be null, so each branch checks before dismissing; view ids other
                // than these two are ignored.
                if (activity.rateDialog != null) {
                    activity.rateDialog.dismiss();
                }
                break;
            case R.id.mTvFeed:
                FeedbackHelper.sendFeedback(activity.context);
                if (activity.rateDialog != null) {
                    activity.rateDialog.dismiss();
                }
                break;
        }
    }
}
