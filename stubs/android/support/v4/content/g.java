// Stand-in for the support library's ContextCompat.checkSelfPermission (ProGuard name g.a); hands on to the framework.
package android.support.v4.content;

import android.content.Context;

public class g {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
