/*
 * Shows an AdMob interstitial as soon as the SDK reports it loaded. The listener must be set on
 * the same InterstitialAd it holds.
 */
package cybera;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** Shows the interstitial once it has loaded. */
class AdMobInterstitialListener extends AdListener {
    final InterstitialAd interstitial;

    AdMobInterstitialListener(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        interstitial.show();
    }
}
