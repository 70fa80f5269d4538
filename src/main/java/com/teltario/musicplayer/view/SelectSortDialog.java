/*
 * Shows select_sort_dialog with no title. The three options share one listener, which has to tell
 * them apart by view id (tv_sort_title, tv_sort_artist, tv_sort_album) and close the dialog
 * itself, since nothing here dismisses it.
 */
package com.teltario.musicplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.teltario.music.player.zenfone.R;

/** The sort orders: by title, artist or album; every option's click goes to the listener. */
public class SelectSortDialog extends Dialog {

    public SelectSortDialog(Context context, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_sort_dialog);
        findViewById(R.id.tv_sort_title).setOnClickListener(listener);
        findViewById(R.id.tv_sort_artist).setOnClickListener(listener);
        findViewById(R.id.tv_sort_album).setOnClickListener(listener);
    }
}
