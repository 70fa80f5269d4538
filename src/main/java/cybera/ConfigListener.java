package cybera;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.HashMap;

class ConfigListener implements ValueEventListener {
    private final AdsCallback callback;
    private final Context context;

    ConfigListener(AdsCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        boolean same = false;
        Object value = snapshot;
        if (AdSession.flag == 0) {
            if (!snapshot.exists()) {
                same = (callback == null);
                if (same) return;
                callback.onError(StringDecoder.decodeCharAt(StringDecoder.NO_DATA_ERROR));
                return;
            }
            HashMap maps = (HashMap) snapshot.getValue();
            value = maps.get(StringDecoder.decodeCharAt(StringDecoder.VALUE_KEY));
        }

        String url = String.valueOf(value);
        if (AdSession.flag == 0)
            same = TextUtils.isEmpty(url);
        if (AdSession.flag == 0)
            if (same) {
                same = (callback == null);
                if (same) return;
                callback.onError(StringDecoder.decodeCharAt(StringDecoder.EMPTY_VALUE_ERROR));
                return;
            }
        String decoded = url;
        if (AdSession.flag == 0)
            decoded = new String(Base64.decode(url.getBytes(), Base64.CRLF));

        context.getSharedPreferences(strings[1], Context.MODE_PRIVATE).edit().putString(strings[0], url).commit();

        if (AdSession.flag == 0)
            if (callback == null) return;
        callback.onSuccess(decoded);
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
        System.out.println(strings[2]);
        if (callback != null)
            callback.onError(strings[3]);
    }

    private static final String[] strings;

    // Decodes the XOR-masked string table from two length-prefixed sources.
    static {
        String[] decoded = new String[4];
        java.util.Arrays.fill(decoded, "");
        String source = "";
        int length = source.length();
        char size = 5;
        int index = 0;
        int offset = -1;
        boolean second = false;
        while (true) {
            int start = offset + 1;
            char[] chars = source.substring(start, Math.min(start + size, length)).toCharArray();
            for (int w = 0; w < chars.length; w++) {
                chars[w] = (char) (chars[w] ^ (w % 7 == 0 ? 107 : w % 7 == 1 ? 103 : w % 7 == 2 ? 115 : w % 7 == 3 ? 106 : w % 7 == 4 ? 50 : w % 7 == 5 ? 70 : 43));
            }
            decoded[index++] = new String(chars).intern();
            offset = start + size;
            if (offset < length) {
                size = source.charAt(offset);
                continue;
            }
            if (second)
                break;
            source = "";
            length = source.length();
            size = 8;
            offset = -1;
            second = true;
        }
        strings = decoded;
    }
}
