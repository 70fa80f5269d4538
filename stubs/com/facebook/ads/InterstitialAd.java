// Stand-in for Facebook Audience Network's InterstitialAd: shows nothing. A load with a placement id reports
// loaded, show() logs and reports displayed then dismissed, all on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            // Any non-empty placement id loads here with no network request, whereas the real
            // class can fail to fill a valid one.
            loaded = !TextUtils.isEmpty(placementId);
            if (listener == null) return;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError("Facebook stand-in: no placement id"));
        });
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Log.i("Facebook", "Facebook stand-in: showing " + placementId);
        main.post(() -> {
            if (listener == null) return;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
