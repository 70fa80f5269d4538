package cybera;

import com.google.android.gms.ads.AdListener;

class ShowingAdListener extends AdListener {
    final AdSession player;

    private static final String errorPrefix;

    ShowingAdListener(AdSession player) {
        super();
        this.player = player;
    }

    @Override
    public void onAdLoaded() {
        player.ad.show();

        AdsListener l = AdSession.getListener(player);
        if (AdSession.flag == 0) {
            if (l == null) return;
            l = AdSession.getListener(player);
        }

        l.onLoaded(AdSession.getId(player));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdsListener l = AdSession.getListener(player);
        if (AdSession.flag == 0) {
            if (l == null) return;
            l = AdSession.getListener(player);
        }

        l.onError(AdSession.getId(player), errorPrefix + errorCode);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        AdsListener l = AdSession.getListener(player);
        if (AdSession.flag == 0) {
            if (l == null) return;
            l = AdSession.getListener(player);
        }

        l.onDismissed(AdSession.getId(player));
    }

    // Decodes the XOR-masked error prefix.
    static {
        char[] c = "".toCharArray();
        for (int x = 0, b = c.length; b > x; x++)
            c[x] = (char) (c[x] ^ (x % 7 == 0 ? 85 : x % 7 == 1 ? 102 : x % 7 == 2 ? 52 : x % 7 == 3 ? 119 : x % 7 == 4 ? 70 : x % 7 == 5 ? 114 : 57));
        errorPrefix = new String(c).intern();
    }
}
