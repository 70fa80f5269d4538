/*
 * Shows a StartApp ad as soon as the SDK reports it received. A failed load does nothing.
 */
package cybera;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** Shows the StartApp ad once it has loaded. */
class StartAppInterstitialListener implements AdEventListener {
    final StartAppAd startAppAd;

    StartAppInterstitialListener(StartAppAd startAppAd) {
        this.startAppAd = startAppAd;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // A null display listener means no events are reported for the shown ad.
        startAppAd.showAd(null);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
    }
}
