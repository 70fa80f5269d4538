// Stand-in for Fresco's GenericDraweeHierarchy: the view's placeholder.
package com.facebook.drawee.generic;

import com.facebook.drawee.view.SimpleDraweeView;

public class GenericDraweeHierarchy {
    private final SimpleDraweeView view;

    /**
     * Unlike Fresco's hierarchy, this stub is built directly from its view.
     */
    public GenericDraweeHierarchy(SimpleDraweeView view) {
        this.view = view;
    }

    public void setPlaceholderImage(int resId) {
        view.setPlaceholder(resId);
    }
}
