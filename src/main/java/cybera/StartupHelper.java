/*
 * Entry point that fixes the config location and sets up the receiver-driven loader before any ad
 * is requested.
 */
package cybera;

import android.app.Activity;

import java.io.File;

/** Starts the ad layer when the app starts. */
public class StartupHelper {

    /**
     * Names the config file (system property "cybera.config", else ads_config.json in the app's files dir) and
     * registers the action receiver whose start loads that file and then preloads the fallback tag's ads.
     */
    public static void init(Activity activity, int mode) {
        // The system property, when set, overrides the default. toURI turns the files-dir path
        // into a file: URL that Loader.download can open.
        FirebaseConfig.url = System.getProperty("cybera.config",
                new File(activity.getFilesDir(), "ads_config.json").toURI().toString());
        // The loader's callback receives the activity and the fourth entry of player.texts.
        new ControllerOwner(activity, new Loader(FirebaseConfig.url, new UrlLoadCallback(player.texts[3], activity)));
    }
}
