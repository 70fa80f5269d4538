package cybera;

import android.app.Activity;

/** Callback of ads preloaded by player.loadAds. */
class PreloadAdsListener implements AdsListener {
    private final Activity activity;

    PreloadAdsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(String tag) {
        if (player.getListener() != null) player.getListener().onLoaded(tag);
    }

    @Override
    public void onDismissed(String tag) {
        if (player.getListener() != null) player.getListener().onDismissed(tag);
    }

    @Override
    public void onError(String tag, String error) {
    }
}
