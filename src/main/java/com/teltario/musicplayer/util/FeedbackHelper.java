/*
 * Stateless helpers: a mail intent, the status-bar height read from the framework's dimen
 * resource, and margin changes on a view.
 */
package com.teltario.musicplayer.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.teltario.music.player.zenfone.R;

/** Feedback mail and status-bar layout helpers. */
public class FeedbackHelper {
    /** Opens a mail app with the app name as subject. */
    public static void sendFeedback(Context context) {
        // The bare mailto: URI limits the choice to mail apps and leaves the recipient empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // Needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no mail app is installed.
        context.startActivity(intent);
    }

    /** Height of the status bar in pixels, 0 if the framework has no such dimen. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Sets the view's margins and lays it out again. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose parent uses plain LayoutParams are left unchanged, without error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
