/*
 * Static holder for a shared layout flag, plus a debug logger that writes to Logcat under the
 * AdConfig tag.
 */
package app.ads;

import android.util.Log;

public final class AdOverlayManager {

    private static final String TAG = "AdConfig";

    // Set by the game; loadAds(Activity) reads it
    public static int layoutFlag = 0;

    private AdOverlayManager() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
