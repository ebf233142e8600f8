// Stand-in for the AdMob SDK (an ad service, not rebuilt here): answers loads on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {

    static final String TAG = "AdMob";

    // Set by a test: every later load fails with no fill
    public static boolean noFill = false;

    private StandIn() {
    }

    static void answer(Runnable onLoaded, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(noFill ? onNoFill : onLoaded);
    }
}
