// Stand-in for Fresco's entry point: SimpleDraweeView loads through ImageView, so there is nothing to start.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
