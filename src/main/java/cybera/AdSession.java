/*
 * Holds one tag's JSON config and chooses the ad network by comparing the config's type string
 * with names read from StringDecoder. loadAds preloads an AdMob interstitial. showAds either shows
 * that preloaded ad or starts a new load whose listener shows the ad when it arrives. Package code
 * reads the callback and tag through the static accessors.
 */
package cybera;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONObject;

/** One tag's ad configuration; loads and shows its ads through the configured network. */
class AdSession {
    /** Always 0. */
    static int flag = 0;

    /**
     * The most recent interstitial from loadAdMob; every load replaces it.
     */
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

    /** Preloads an AdMob interstitial; a StartApp ad is loaded when it is shown. */
    void loadAds(Activity activity) {
        // When the type key is missing, getAdType returns "", which matches no network, so nothing
        // is preloaded.
        if (getAdType().equalsIgnoreCase(StringDecoder.decodeCharAt(StringDecoder.stringIndex38)))
            loadAdMob(activity, getAdId(), new ForwardingAdListener(this));
    }

    /** Shows the preloaded AdMob ad, or loads an ad of adType with adId and shows it once it is received. */
    void showAds(Activity activity, String adType, String adId) {
        if (adType.equalsIgnoreCase(StringDecoder.decodeCharAt(StringDecoder.stringIndex38))) {
            // An ad that is still loading or failed to load is not shown. Instead a fresh load
            // replaces ad and shows the new ad when it arrives.
            if (ad != null && ad.isLoaded())
                ad.show();
            else
                loadAdMob(activity, adId, new ShowingAdListener(this));
        } else if (adType.equalsIgnoreCase(StringDecoder.decodeCharAt(StringDecoder.stringIndex39))) {
            // The SDK is initialised with adId before a StartAppAd is created from the same
            // activity.
            StartAppSDK.init(activity, adId);
            startAppAd = new StartAppAd(activity);
            startAppAd.loadAd(new StartAppEventListener(this, new StartAppDismissListener(this)));
        }
    }

    /**
     * Overwrites ad, so a later showAds checks this interstitial and not an earlier one.
     */
    private void loadAdMob(Activity activity, String adId, AdListener listener) {
        ad = new InterstitialAd(activity);
        ad.setAdUnitId(adId);
        ad.setAdListener(listener);
        ad.loadAd(new AdRequest.Builder().build());
    }

    String getAdType() {
        // A missing key yields "" rather than null, so the equalsIgnoreCase calls above never see
        // null.
        return JsonUtil.getString(config, StringDecoder.decodeCharAt(StringDecoder.stringIndex25), "");
    }

    String getAdId() {
        return JsonUtil.getString(config, StringDecoder.decodeCharAt(StringDecoder.stringIndex26), "");
    }

    static AdsListener getListener(AdSession session) {
        return session.callback;
    }

    static String getId(AdSession session) {
        return session.tag;
    }
}
