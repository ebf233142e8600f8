// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): answers loads on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {

    static final String TAG = "Facebook";

    // Set by a test: every later load fails with no fill
    public static boolean noFill = false;

    private StandIn() {
    }

    static void answer(Runnable onLoaded, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(noFill ? onNoFill : onLoaded);
    }
}
