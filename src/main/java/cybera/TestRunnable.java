/*
 * Wraps player.loadAndShowAds for one tag as a Runnable; it holds the activity until the Runnable
 * runs.
 */
package cybera;

import android.app.Activity;

/** Loads the ad of tag and shows it when due; runs on the UI thread. */
class TestRunnable implements Runnable {
    final Activity activity;
    final String tag;

    TestRunnable(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        player.loadAndShowAds(tag, activity);
    }
}
