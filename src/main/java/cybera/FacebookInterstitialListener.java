/*
 * Shows a Facebook interstitial as soon as it loads and releases it once the user dismisses it.
 * The other callbacks do nothing.
 */
package cybera;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** Shows the interstitial once it has loaded and releases it when dismissed. */
class FacebookInterstitialListener implements InterstitialAdListener {
    final InterstitialAd interstitialAd;

    FacebookInterstitialListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // After destroy, this InterstitialAd cannot be shown again; a new ad needs a new object.
        interstitialAd.destroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
