package cybera;

import android.app.Activity;

/** Shows a test ad for tag; runs on the UI thread. */
class TestRunnable implements Runnable {
    final Activity activity;
    final String tag;

    TestRunnable(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
    }
}
