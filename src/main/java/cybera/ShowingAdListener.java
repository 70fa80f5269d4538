package cybera;

import com.google.android.gms.ads.AdListener;

class ShowingAdListener extends AdListener {
    final AdSession session;

    private static final String errorPrefix;

    ShowingAdListener(AdSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onAdLoaded() {
        session.ad.show();

        AdsListener l = AdSession.getListener(session);
        if (AdSession.flag == 0) {
            if (l == null) return;
            l = AdSession.getListener(session);
        }

        l.onLoaded(AdSession.getId(session));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdsListener l = AdSession.getListener(session);
        if (AdSession.flag == 0) {
            if (l == null) return;
            l = AdSession.getListener(session);
        }

        l.onError(AdSession.getId(session), errorPrefix + errorCode);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        AdsListener l = AdSession.getListener(session);
        if (AdSession.flag == 0) {
            if (l == null) return;
            l = AdSession.getListener(session);
        }

        l.onDismissed(AdSession.getId(session));
    }

    // Decodes the XOR-masked error prefix.
    static {
        char[] c = "".toCharArray();
        for (int x = 0, b = c.length; b > x; x++)
            c[x] = (char) (c[x] ^ (x % 7 == 0 ? 85 : x % 7 == 1 ? 102 : x % 7 == 2 ? 52 : x % 7 == 3 ? 119 : x % 7 == 4 ? 70 : x % 7 == 5 ? 114 : 57));
        errorPrefix = new String(c).intern();
    }
}
