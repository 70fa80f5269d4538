package cybera;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppEventListener implements AdEventListener {
    final AdSession session;
    private final AdDisplayListener displayListener;

    StartAppEventListener(AdSession session, AdDisplayListener displayListener) {
        this.session = session;
        this.displayListener = displayListener;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (AdSession.flags == 0 && AdSession.listenerOf(session) != null) {
            AdSession.listenerOf(session).onLoaded(AdSession.tagOf(session));
        }
        session.startAppAd.showAd(displayListener);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        if (AdSession.flags != 0 || AdSession.listenerOf(session) != null)
            AdSession.listenerOf(session).onError(AdSession.tagOf(session), ad.getErrorMessage());
    }
}
