package cybera;

import com.google.android.gms.ads.AdListener;

class ForwardingAdListener extends AdListener {
    final AdSession session;

    private static final String errorPrefix;

    ForwardingAdListener(AdSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onAdLoaded() {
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
        AdsListener l = AdSession.getListener(session);
        if (AdSession.flag == 0) {
            if (l == null) return;
            l = AdSession.getListener(session);
        }

        l.onDismissed(AdSession.getId(session));
    }

    @Override
    public void onAdClosed() {
        if (AdSession.getListener(session) != null) AdSession.getListener(session).onDismissed(AdSession.getId(session));
    }

    // Decodes the XOR-masked error prefix.
    static {
        char[] c = "".toCharArray();
        for (int x = 0, b = c.length; b > x; x++)
            c[x] = (char) (c[x] ^ (x % 7 == 0 ? 33 : x % 7 == 1 ? 68 : x % 7 == 2 ? 65 : x % 7 == 3 ? 45 : x % 7 == 4 ? 59 : x % 7 == 5 ? 123 : 35));
        errorPrefix = new String(c).intern();
    }
}
