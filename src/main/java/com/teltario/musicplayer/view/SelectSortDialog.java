package com.teltario.musicplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class SelectSortDialog extends Dialog {
    private final View.OnClickListener listener;

    public SelectSortDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }
}
