/*
 * JSON helpers that accept a null object and return the caller's fallback instead of throwing.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    // True only for text that parses as a JSON object
    public static boolean isJson(String text) {
        // The JSONObject constructor throws JSONException for malformed text, and for an array or
        // a bare value, so those give false.
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static int optInt(JSONObject object, String name, int fallback) {
        // A null object gives the fallback; otherwise optInt also falls back when the name is
        // absent or not numeric.
        return object == null ? fallback : object.optInt(name, fallback);
    }

    public static String optString(JSONObject object, String name, String fallback) {
        // AdLoader passes "" as the fallback, so an absent ad_type matches no network and load
        // reports that there is no interstitial.
        return object == null ? fallback : object.optString(name, fallback);
    }
}
