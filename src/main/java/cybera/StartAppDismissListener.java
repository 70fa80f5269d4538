/*
 * Passes only the hide event from StartApp's display callbacks to the listener of the AdSession,
 * as a dismissal carrying the session id. The displayed, clicked and not-displayed callbacks do
 * nothing.
 */
package cybera;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppDismissListener implements AdDisplayListener {

    /**
     * The session whose listener and id the dismissal is reported to.
     */
    final AdSession session;

    StartAppDismissListener(AdSession session) {
        this.session = session;
    }

    @Override
    public void adHidden(Ad ad) {
        if (AdSession.flag != 0 || AdSession.getListener(session) != null)
            AdSession.getListener(session).onDismissed(AdSession.getId(session));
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
