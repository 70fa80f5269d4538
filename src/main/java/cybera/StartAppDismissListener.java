package cybera;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppDismissListener implements AdDisplayListener {

    final AdSession session;

    StartAppDismissListener(AdSession session) {
        this.session = session;
    }

    @Override
    public void adHidden(Ad ad) {
        if (AdSession.flags != 0 || AdSession.listenerOf(session) != null)
            AdSession.listenerOf(session).onDismissed(AdSession.tagOf(session));
    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
