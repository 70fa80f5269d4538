package cybera;

import android.app.Activity;

/** Starts the ad layer when the app starts. */
public class StartupHelper {

    public static void init(Activity activity, int mode) {
    }
}
