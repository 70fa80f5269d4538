package cybera;

import android.app.Activity;

class UrlLoadCallback implements AdsCallback {
    private final String url;
    private final Activity activity;

    UrlLoadCallback(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        player.loadAds(this.url, activity);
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
            c[x] = (char) (c[x] ^ (x % 7 == 0 ? 2 : x % 7 == 1 ? 68 : x % 7 == 2 ? 97 : x % 7 == 3 ? 75 : x % 7 == 4 ? 86 : x % 7 == 5 ? 26 : 68));
        errorMessage = new String(c).intern();
    }
}
