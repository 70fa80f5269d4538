package cybera;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONObject;

/** One tag's ad configuration; loads and shows its ads through the configured network. */
class AdSession {
    /** Always 0. */
    static int flag = 0;

    InterstitialAd ad;
    StartAppAd startAppAd;
    private JSONObject config;
    private AdsListener callback;
    private String tag;

    AdSession(JSONObject config, Activity activity, AdsListener callback) {
        this.config = config;
        this.callback = callback;
    }

    void setTag(String tag) {
        this.tag = tag;
    }

    void setConfig(JSONObject config, Activity activity) {
        this.config = config;
    }

    void setCallback(AdsListener callback) {
        this.callback = callback;
    }

    void loadAds(Activity activity) {
    }

    void showAds(Activity activity, String adType, String adId) {
    }

    String getAdType() {
        return null;
    }

    String getAdId() {
        return null;
    }

    static AdsListener getListener(AdSession session) {
        return session.callback;
    }

    static String getId(AdSession session) {
        return session.tag;
    }
}
