// Stand-in for the support library's FragmentActivity (ProGuard name f() = getSupportFragmentManager()); hands on to the framework.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /** The activity's fragment manager. */
    public ar f() {
        return new ar(getFragmentManager());
    }
}
