// Stand-in for Fresco's GenericDraweeHierarchy (ProGuard name com.facebook.drawee.d.a_2): the view's placeholder.
package com.facebook.drawee.d;

import com.facebook.drawee.view.SimpleDraweeView;

public class a_2 {
    private final SimpleDraweeView view;

    public a_2(SimpleDraweeView view) {
        this.view = view;
    }

    /** setPlaceholderImage */
    public void a(int resId) {
        view.setPlaceholder(resId);
    }
}
