// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows res:///<id> through the resource and other
// URIs (file:, content:, paths) through ImageView, and its placeholder while it has no image of its own.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class SimpleDraweeView extends ImageView {
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);
    private int placeholder;
    private boolean hasImage;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    /** Sets the image shown while the view has no image of its own (called by GenericDraweeHierarchy.setPlaceholderImage). */
    public void setPlaceholder(int resId) {
        placeholder = resId;
        if (!hasImage) super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri != null && "res".equals(uri.getScheme())) {
            super.setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else {
            try {
                // Decodes on the calling thread, unlike Fresco, which fetches and decodes images
                // in the background.
                super.setImageURI(uri);
            } catch (RuntimeException e) {
                Log.w("SimpleDraweeView", "Cannot decode " + uri, e);
            }
        }
        hasImage = getDrawable() != null;
        if (!hasImage && placeholder != 0) super.setImageResource(placeholder);
    }
}
