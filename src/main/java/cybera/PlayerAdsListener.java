package cybera;

import android.app.Activity;

class PlayerAdsListener implements AdsListener {
    private final Activity activity;

    PlayerAdsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(String message) {
        if (player.getListener() == null) return;
        player.getListener().onLoaded(message);
    }

    @Override
    public void onDismissed(String message) {
        if (player.getListener() == null) return;
        player.getListener().onDismissed(message);
    }

    @Override
    public void onError(String id, String error) {
        boolean isFallback = id.equalsIgnoreCase(strings[1]);
        if (AdSession.flag != 0) {
            player.useTestAd = isFallback;
            System.out.println(strings[0]);
            return;
        }
        // Retry once with the fallback id unless that one already failed.
        if (!isFallback && player.firstLoad) {
            player.loadAds(strings[1], activity);
            player.useTestAd = true;
            System.out.println(strings[0]);
            return;
        }

        if (player.getListener() == null) return;
        player.getListener().onError(id, error);
    }

    private static final String[] strings;

    // Decodes the XOR-masked, length-prefixed string table.
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        String source = "";
        int length = source.length();
        int offset = -1;
        char size = 39;
        int index = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = source.substring(start, Math.min(start + size, length)).toCharArray();
            for (int w = 0; w < chars.length; w++) {
                chars[w] = (char) (chars[w] ^ (w % 7 == 0 ? 48 : w % 7 == 1 ? 15 : w % 7 == 2 ? 58 : w % 7 == 3 ? 126 : w % 7 == 4 ? 108 : w % 7 == 5 ? 71 : 33));
            }
            decoded[index++] = new String(chars).intern();
            offset = size + start;
            if (offset >= length)
                break;
            size = source.charAt(offset);
        }
        strings = decoded;
    }
}
