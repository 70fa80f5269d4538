/*
 * Handles StartApp's load result for an AdSession. On success it reports the load to the session's
 * listener and then shows the ad at once. On failure it passes the SDK's error message on with the
 * session id.
 */
package cybera;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppEventListener implements AdEventListener {
    final AdSession session;
    /**
     * Passed to showAd, so the hide event of the ad shown here reaches it.
     */
    private final AdDisplayListener displayListener;

    StartAppEventListener(AdSession session, AdDisplayListener displayListener) {
        this.session = session;
        this.displayListener = displayListener;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (AdSession.flag == 0 && AdSession.getListener(session) != null) {
            AdSession.getListener(session).onLoaded(AdSession.getId(session));
        }
        // Runs whether or not a listener is set, so a successful load through this listener always
        // leads to a show call.
        session.startAppAd.showAd(displayListener);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        if (AdSession.flag != 0 || AdSession.getListener(session) != null)
            AdSession.getListener(session).onError(AdSession.getId(session), ad.getErrorMessage());
    }
}
