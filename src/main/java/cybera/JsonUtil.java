/*
 * Wraps org.json reads so callers receive a boolean or a default value instead of handling
 * JSONException.
 */
package cybera;

import org.json.JSONException;
import org.json.JSONObject;

/** Lenient JSON reads. */
class JsonUtil {

    /** True if text parses as a JSON object. */
    static boolean isJson(String text) {
        try {
            // The parsed object is discarded; only whether parsing throws matters.
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The int under key, or def if it is missing or not a number. */
    static int getInt(JSONObject json, String key, int def) {
        // optInt also coerces numeric strings, so {"n":"7"} yields 7.
        return json.optInt(key, def);
    }

    /** The string under key, or def if it is missing. */
    static String getString(JSONObject json, String key, String def) {
        // Only a missing key falls back to def; non-string values are returned in their string
        // form.
        return json.optString(key, def);
    }
}
