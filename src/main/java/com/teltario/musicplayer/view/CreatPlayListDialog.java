/*
 * A plain Dialog with no title bar; the title feature has to be requested before any content view
 * is set.
 */
package com.teltario.musicplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** Untitled dialog; callers set its layout. */
public class CreatPlayListDialog extends Dialog {

    public CreatPlayListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
