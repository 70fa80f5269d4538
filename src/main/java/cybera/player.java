/*
 * Reads a Base64-encoded JSON ad configuration kept in private SharedPreferences, and fetches it
 * from Firebase first when none is stored. For each tag it counts calls in the same preferences
 * and uses isDue to decide whether ads run. loadAds prepares AdSession objects and keeps them in
 * the static sessions list as AdSlots. showAds later shows the kept slots for a tag.
 * loadAndShowAds builds a session and shows it at once. Errors go to the static listener set
 * through setAdListener, and loadInterstitial loads a single interstitial for one of three ad
 * networks.
 */
package cybera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.ads.AdSettings;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class player {

    public static boolean enabled = false;

    /**
     * Hands the hashed device id to the Facebook Audience Network AdSettings, so that device gets
     * test ads from that network.
     */
    public static void addTestDevice(String hashedDeviceId){
        AdSettings.addTestDevice(hashedDeviceId);
    }

    /**
     * Receives error reports from the load and show methods. loadAndShowAds and showAds check it
     * for null before each report, and a null value drops the report.
     */
    private static AdsListener listener;
    /**
     * Table filled once by the static initializer. From its uses, index 6 names the preferences
     * file, index 4 is the key of the stored config, index 5 is a system service name, index 3 is
     * a special tag, and the other indices are message texts.
     */
    static final String[] texts;

    /**
     * Use this method to preload ads for future display using {@link #showAds(String, Activity)}
     *
     * @param tag is a unique String identifier for this row of ads
     * @param activity parent activity required to display ads
     */
    public static void loadAds(String tag, Activity activity) {
        // Stays null unless a config entry matches the tag, and it is passed to AdSession as is.
        JSONObject object = null;
        // The flag is read once here, so every branch below sees the same value.
        int flags = AdSession.flag;
        SharedPreferences sp = activity.getSharedPreferences(texts[6], Context.MODE_PRIVATE);
        JSONObject json;
        try {
            String encoded = sp.getString(texts[4], "");
            // With flag 0 and no stored config, the method hands the tag and activity to a
            // UrlLoadCallback through fetchConfig and returns without counting the call.
            if (flags == 0 && TextUtils.isEmpty(encoded)) {
                fetchConfig(activity, new UrlLoadCallback(tag, activity));
                return;
            }
            byte[] decoded = Base64.decode(encoded.getBytes(), Base64.CRLF);

            String backup = new String(decoded);

            // Only JSON that holds the stringIndex32 key yields a config. Anything else leaves
            // json null, and the method then ends without counting or loading.
            if (JsonUtil.isJson(backup)) {
                json = new JSONObject(backup);
                if (json.has(StringDecoder.decodeCharAt(StringDecoder.stringIndex32))) {
                    json = (JSONObject) json.get(StringDecoder.decodeCharAt(StringDecoder.stringIndex32));
                } else {
                    json = null;
                }
            } else {
                json = null;
            }
        } catch (Exception e) {
            json = null;
            e.printStackTrace();
            if (flags != 0 || listener != null)
                listener.onError(tag, texts[0]);
        }

        if (json != null) {
            int n = 0, r = 0;
            boolean found = false;
            try {
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = json.get(key);
                    // With flag 0, keys whose value is not a JSON object are skipped, so only
                    // object entries can match the tag.
                    if (flags == 0) {
                        if (!(value instanceof JSONObject))
                            continue;
                        value = json.get(key);
                    }
                    JSONObject current = (JSONObject) value;
                    boolean matches = key.equalsIgnoreCase(texts[3]);
                    // With a nonzero flag, found ends up true only if the last key visited equals
                    // texts[3], and no entry is read.
                    if (flags != 0) {
                        found = matches;
                        continue;
                    }
                    // Any key equal to texts[3], ignoring case, sets firstLoad, whether or not it
                    // also matches the tag.
                    if (matches)
                        firstLoad = true;
                    if (!key.equalsIgnoreCase(tag))
                        continue;
                    // Missing values default to 1, so a found tag without these keys is due on
                    // every call. If several keys match the tag ignoring case, the last one
                    // visited wins.
                    n = JsonUtil.getInt(current, StringDecoder.decodeCharAt(StringDecoder.DUE_FROM_KEY), 1);
                    r = JsonUtil.getInt(current, StringDecoder.decodeCharAt(StringDecoder.DUE_EVERY_KEY), 1);
                    object = current;
                    // The matched key is written into the entry itself, so the session gets the
                    // tag as it is spelled in the config.
                    object.put(StringDecoder.decodeCharAt(StringDecoder.TAG_KEY), key);
                    found = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (flags != 0 || listener != null)
                    listener.onError(tag, texts[7]);
            }

            PreloadAdsListener callback = new PreloadAdsListener(activity);
            int adLoadCount = found ? 1 : 0;
            if (flags == 0) {
                if (!found && listener != null)
                    listener.onError(tag, new StringBuilder(texts[9]).append(tag).append(texts[11]).toString());
                // With flag 0 the stored count for the tag goes up by one, so a stored 4 becomes
                // 5. This happens even when the tag is not found.
                adLoadCount = sp.getInt(StringDecoder.decodeCharAt(StringDecoder.COUNT_PREFIX) + tag, 0) + 1;
            }
            // commit writes synchronously before isDue reads the same key, so the due check sees
            // the count just stored.
            sp.edit().putInt(StringDecoder.decodeCharAt(StringDecoder.COUNT_PREFIX) + tag, adLoadCount).commit();
            int index = isDue(tag, n, r, activity) ? 1 : 0;
            // With flag 0 this block runs only when the tag is due. It scans sessions from index 0
            // and reuses the first slot whose tag matches ignoring case, so this path keeps at
            // most one slot per tag.
            if (flags != 0 || index != 0) {
                if (flags == 0)
                    index = 0;
                // Reuse the session already kept for this tag, or create and keep a new one
                do {
                    if (index >= sessions.size()) {
                        // The end of the list was reached without a match, so a new session is
                        // loaded and appended for the tag.
                        AdSession session = new AdSession(object, activity, callback);
                        session.setTag(tag);
                        session.loadAds(activity);
                        AdSlot slot = new AdSlot(session, tag);
                        sessions.add(slot);
                        return;
                    }
                    AdSlot slot = sessions.get(index);
                    if (flags == 0) {
                        if (slot.getTag().equalsIgnoreCase(tag)) {
                            // The existing session gets the new config entry and callback before
                            // it reloads, so a later showAds uses the fresh settings.
                            slot.getSession().setConfig(object, activity);
                            slot.getSession().setCallback(callback);
                            slot.getSession().loadAds(activity);
                            return;
                        }
                        index++;
                    }
                } while (flags == 0);
            }
            // With flag 0 this is reached only when the tag is not due, because the scan above
            // always returns.
            if (flags != 0 || listener != null)
                listener.onError(tag, new StringBuilder(texts[1]).append(tag).toString());
        }
    }

    static {
        // Decodes the XOR-masked string table
        String[] strings = new String[12];
        java.util.Arrays.fill(strings, "");
        String string = "";
        int mid = string.length();
        char c = '\b';
        int index = -1;
        int stringIndex = 0;
        outer:
        for (; ; ) {
            // Each piece is read after the character that holds its length, and c carries that
            // length.
            int sc = index + 1;
            String substr = string.substring(sc, Math.min(sc + c, mid));
            int l = -1;
            for (; ; ) {
                char[] array = substr.toCharArray();
                int i = array.length;
                for (int j = 0; i > j; j++) {
                    char sChar = array[j];
                    int clKey;
                    // The XOR key depends on the position inside the current piece, modulo 7, so
                    // the key sequence starts over with each piece.
                    switch (j % 7) {
                        case 0:
                            clKey = 105;
                            break;
                        case 1:
                            clKey = 74;
                            break;
                        case 2:
                            clKey = 42;
                            break;
                        case 3:
                            clKey = 18;
                            break;
                        case 4:
                            clKey = 98;
                            break;
                        case 5:
                            clKey = 74;
                            break;
                        default:
                            clKey = 73;
                            break;
                    }
                    array[j] = ((char) (sChar ^ clKey));
                }
                String val = new String(array).intern();
                int next;
                switch (l) {
                    default:
                        strings[stringIndex++] = val;
                        index = sc + c;
                        if (index < mid) {
                            // The character just past the piece gives the length of the next
                            // piece.
                            c = string.charAt(index);
                            continue outer;
                        }
                        // When the first source runs out, a second source is read with a first
                        // piece length of 24, and from then on case 0 handles the pieces.
                        string = "";
                        mid = string.length();
                        c = 24;
                        next = -1;
                        break;
                    case 0:
                        strings[stringIndex++] = val;
                        next = sc + c;
                        if (next < mid) {
                            c = string.charAt(next);
                            break;
                        }
                        // Only this exit assigns the static fields, so texts, sessions and both
                        // flags are set once, when the class initializes and before any static
                        // method runs.
                        texts = strings;
                        sessions = new ArrayList<AdSlot>();
                        firstLoad = false;
                        useTestAd = false;
                        break outer;
                }
                sc = next + 1;
                substr = string.substring(sc, Math.min(sc + c, mid));
                l = 0;
            }
        }
    }

    /**
     * Sessions prepared by loadAds with their tags. showAds looks them up by tag, ignoring case.
     */
    static ArrayList<AdSlot> sessions;
    /**
     * When set, the next showAds call uses tag texts[3] and clears the flag, so it affects one
     * call only.
     */
    static boolean useTestAd;

    /**
     * Set by loadAds when a config key equals texts[3], ignoring case.
     */
    static boolean firstLoad;

    private static boolean isNetworkConnected(Context context) {
        // The texts[5] service is cast to ConnectivityManager. With no active network the method
        // returns false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(texts[5]);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    // Ads are due on the n-th counted call for the tag and on every r-th call after it
    private static boolean isDue(String tag, int n, int r, Context context) {
        // A zero value turns the tag off and also keeps the modulo below from dividing by zero.
        if (n == 0 || r == 0) {
            return false;
        }
        int count = context.getSharedPreferences(texts[6], Context.MODE_PRIVATE).getInt(StringDecoder.decodeCharAt(StringDecoder.COUNT_PREFIX) + tag, 0);
        // For example, with n=3 and r=2, counts 3, 5 and 7 are due, while counts 1, 2, 4 and 6 are
        // not.
        return (count >= n && (count == n || ((count - n) % r) == 0));
    }

    /**
     * Use this method to load ads with given ad tag and show them right away when they are due.
     *
     * @param tag      is a unique String identifier for this row of ads
     * @param activity parent activity required to display ads
     */
    public static void loadAndShowAds(String tag, Activity activity) {
        int n = 0, r = 0;
        JSONObject json;
        SharedPreferences sp = activity.getSharedPreferences(texts[6], Context.MODE_PRIVATE);
        try {
            String encoded = sp.getString(texts[4], "");
            // With no stored config, the tag and activity go to a UrlShowCallback through
            // fetchConfig, and the call is not counted.
            if (TextUtils.isEmpty(encoded)) {
                fetchConfig(activity, new UrlShowCallback(tag, activity));
                return;
            }
            byte[] decoded = Base64.decode(encoded.getBytes(), Base64.CRLF);

            String backup = new String(decoded);

            if (JsonUtil.isJson(backup)) {
                json = new JSONObject(backup);
                if (json.has(StringDecoder.decodeCharAt(StringDecoder.stringIndex32))) {
                    json = (JSONObject) json.get(StringDecoder.decodeCharAt(StringDecoder.stringIndex32));
                } else {
                    json = null;
                }
            } else {
                json = null;
            }

        } catch (Exception e) {
            json = null;
            e.printStackTrace();
            if (listener != null)
                listener.onError(tag, texts[0]);
        }

        JSONObject object = null;
        if (json != null) {
            boolean found = false;
            try {
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (json.get(key) instanceof JSONObject) {
                        JSONObject current = (JSONObject) json.get(key);
                        if (key.equalsIgnoreCase(tag)) {
                            n = JsonUtil.getInt(current, StringDecoder.decodeCharAt(StringDecoder.DUE_FROM_KEY), 1);
                            r = JsonUtil.getInt(current, StringDecoder.decodeCharAt(StringDecoder.DUE_EVERY_KEY), 1);
                            object = current;
                            object.put(StringDecoder.decodeCharAt(StringDecoder.TAG_KEY), key);
                            found = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null)
                    listener.onError(tag, texts[7]);
            }

            PlayerAdsListener callback = new PlayerAdsListener(activity);
            if (!found) {
                if (listener != null)
                    listener.onError(tag, new StringBuilder(texts[9]).append(tag).append(texts[11]).toString());
            }
            // The counter goes up on every call with a parsed config, even when the tag is not
            // found. In that case n and r stay 0, isDue returns false, and texts[2] is reported as
            // well.
            int adLoadCount = sp.getInt(StringDecoder.decodeCharAt(StringDecoder.COUNT_PREFIX) + tag, 0) + 1;
            sp.edit().putInt(StringDecoder.decodeCharAt(StringDecoder.COUNT_PREFIX) + tag, adLoadCount).commit();
            if (isDue(tag, n, r, activity)) {
                // A new session is built on each due call and is not added to sessions, so nothing
                // is kept for showAds.
                AdSession session = new AdSession(object, activity, callback);
                session.setTag(tag);
                session.showAds(activity, session.getAdType(), session.getAdId());
            } else {
                if (listener != null)
                    listener.onError(tag, new StringBuilder(texts[2]).append(tag).toString());
            }
        }

    }

    /**
     * Use this method to display ads with given ad tag, if it was preloaded and is due
     *
     * @param tag      is a unique String identifier for this row of ads
     * @param activity parent activity required to display ads
     */
    public static void showAds(String tag, Activity activity) {
        // The test tag replaces the caller's tag for this one call.
        if (useTestAd) {
            tag = texts[3];
            useTestAd = false;
        }

        SharedPreferences sp = activity.getSharedPreferences(texts[6], Context.MODE_PRIVATE);
        JSONObject json;
        try {
            String encoded = sp.getString(texts[4], "");
            byte[] decoded = Base64.decode(encoded.getBytes(), Base64.CRLF);
            String backup = new String(decoded);
            if (JsonUtil.isJson(backup)) {
                json = new JSONObject(backup);
                if (json.has(StringDecoder.decodeCharAt(StringDecoder.stringIndex32))) {
                    json = (JSONObject) json.get(StringDecoder.decodeCharAt(StringDecoder.stringIndex32));
                } else {
                    json = null;
                }
            } else {
                json = null;
            }
        } catch (Exception e) {
            json = null;
            e.printStackTrace();
            if (listener != null)
                listener.onError(tag, texts[0]);
        }

        // If json is null, json.keys throws, the catch reports texts[7], and n and r stay 0, so
        // isDue returns false and nothing is shown.
        int n = 0, r = 0;
        try {
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (json.get(key) instanceof JSONObject) {
                    JSONObject object = (JSONObject) json.get(key);
                    if (key.equalsIgnoreCase(tag)) {
                        n = JsonUtil.getInt(object, StringDecoder.decodeCharAt(StringDecoder.DUE_FROM_KEY), 1);
                        r = JsonUtil.getInt(object, StringDecoder.decodeCharAt(StringDecoder.DUE_EVERY_KEY), 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(tag, texts[7]);
        }

        // The count is not raised here. Due-ness uses the count stored by the last loadAds or
        // loadAndShowAds for the tag, and every kept slot with a matching tag is shown.
        if (isDue(tag, n, r, activity)) {
            for (int i = 0; i < sessions.size(); i++) {
                AdSlot slot = sessions.get(i);
                if (slot.getTag().equalsIgnoreCase(tag)) {
                    AdSession session = slot.getSession();
                    session.showAds(activity, session.getAdType(), session.getAdId());
                }
            }
        }
    }

    /**
     * Forwards the back press to the StartApp SDK when a StartApp app id is configured.
     * Call this method from {@link Activity#onBackPressed() onBackPressed} of the activities that display interstitials.
     */
    public static void onBackPress(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(texts[6], Context.MODE_PRIVATE);
        String encoded = sp.getString(texts[4], "");
        byte[] decoded = Base64.decode(encoded.getBytes(), Base64.CRLF);
        String backup = new String(decoded);
        try {
            // The StartApp block is read from the top level of the stored JSON. If it is missing,
            // getJSONObject throws and the exception is only printed.
            if (JsonUtil.isJson(backup)) {
                JSONObject jsonObject = new JSONObject(backup);
                JSONObject startAppObj = jsonObject.getJSONObject(StringDecoder.decodeCharAt(StringDecoder.START_APP_KEY));
                String appId = JsonUtil.getString(startAppObj, StringDecoder.decodeCharAt(StringDecoder.APP_ID_KEY), "");
                if (!TextUtils.isEmpty(appId)) {
                    // The SDK is initialized with the stored app id before the back press is
                    // passed to it.
                    StartAppSDK.init(activity, appId);
                    StartAppAd.onBackPressed(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static AdsListener getListener() {
        return listener;
    }

    /**
     * Replaces any earlier listener. null stops the reports that check for a listener.
     */
    public static void setAdListener(AdsListener l) {
        listener = l;
    }

    public static void showTest(final Activity activity, final String tag) {
        // The TestRunnable is posted to the activity's UI thread, so this may be called from any
        // thread.
        activity.runOnUiThread(new TestRunnable(activity, tag));
    }

    public static void fetchConfig(Context context, final AdsCallback callback) {
        System.out.println(texts[8]);
        // The Android context is set before any Firebase reference is built.
        Firebase.setAndroidContext(context);
        // When offline, the callback gets texts[10] and no request is made.
        if (!isNetworkConnected(context)) {
            if (callback != null) {
                callback.onError(texts[10]);
            }
            return;
        }
        // A single read of the node under stringIndex24 for this app's package name. The result
        // goes to ConfigListener together with the callback and the context.
        new Firebase(FirebaseConfig.url).child(StringDecoder.decodeCharAt(StringDecoder.stringIndex24)).child(context.getPackageName().replace("", "")).addListenerForSingleValueEvent(new ConfigListener(callback, context));
    }

    public static void loadInterstitial(String type, String id, Context context) {
        // The type is matched ignoring case against three network names. An empty or unknown type,
        // or an empty id, loads nothing.
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(StringDecoder.decodeCharAt(StringDecoder.stringIndex38))) {
                if (!TextUtils.isEmpty(id)) {
                    // AdMob interstitial: the id is its ad unit id, and the request carries no
                    // extra options.
                    InterstitialAd interstitial = new InterstitialAd(context);
                    interstitial.setAdUnitId(id);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdMobInterstitialListener(interstitial));
                }
            } else if (type.equalsIgnoreCase(StringDecoder.decodeCharAt(StringDecoder.stringIndex39))) {
                if (!TextUtils.isEmpty(id)) {
                    // StartApp uses the id as its app id, and the ad is loaded into a fresh
                    // StartAppAd whose listener holds that ad.
                    StartAppSDK.init(context, id, true);
                    StartAppAd startAppAd = new StartAppAd(context);
                    startAppAd.loadAd(new StartAppInterstitialListener(startAppAd));
                }
            } else if (type.equalsIgnoreCase(StringDecoder.decodeCharAt(StringDecoder.stringIndex40))) {
                if (!TextUtils.isEmpty(id)) {
                    // The Facebook interstitial gets its listener before loadAd, so load events
                    // reach it.
                    com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, id);
                    interstitialAd.setAdListener(new FacebookInterstitialListener(interstitialAd));
                    interstitialAd.loadAd();
                }
            }
        }
    }
}
