package cybera;

import android.app.Activity;

class UrlShowCallback implements AdsCallback {
    private final String url;
    private final Activity activity;

    UrlShowCallback(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        player.loadAndShowAds(this.url, activity);
    }

    @Override
    public void onError(String error) {
        boolean same = false;
        if (AdSession.flag == 0)
            same = (player.getListener() == null);
        if (AdSession.flag == 0)
            if (same) return;
        player.getListener().onError("", errorMessage);
    }

    private static final String errorMessage;

    // Decodes the XOR-masked error message.
    static {
        char[] c = "".toCharArray();
        for (int x = 0, b = c.length; b > x; x++)
            c[x] = (char) (c[x] ^ (x % 7 == 0 ? 6 : x % 7 == 1 ? 5 : x % 7 == 2 ? 125 : x % 7 == 3 ? 120 : x % 7 == 4 ? 109 : x % 7 == 5 ? 69 : 90));
        errorMessage = new String(c).intern();
    }
}
