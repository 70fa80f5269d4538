// Stand-in for StartApp's StartAppAd: shows nothing. A load after StartAppSDK.init with an app id reports
// received, showAd logs and reports displayed then hidden, all on the main looper.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        String appId = StartAppSDK.appId;
        main.post(() -> {
            loaded = !TextUtils.isEmpty(appId);
            errorMessage = loaded ? null : "StartApp stand-in: no app id";
            if (listener == null) return;
            if (loaded) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = loaded;
        if (shown) Log.i("StartApp", "StartApp stand-in: showing " + StartAppSDK.appId);
        loaded = false;
        // adClicked is never called, since nothing is shown to click.
        main.post(() -> {
            if (listener == null) return;
            if (!shown) {
                listener.adNotDisplayed(this);
                return;
            }
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
        return shown;
    }

    /** Nothing is ever on screen to close. */
    public static void onBackPressed(Activity activity) {
    }
}
