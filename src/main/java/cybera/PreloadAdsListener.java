/*
 * Separate type for preload callbacks; it inherits all behaviour from PlayerAdsListener unchanged.
 */
package cybera;

import android.app.Activity;

/** Callback of ads preloaded by player.loadAds: the same forwarding and one-time fallback as PlayerAdsListener. */
class PreloadAdsListener extends PlayerAdsListener {
    PreloadAdsListener(Activity activity) {
        super(activity);
    }
}
