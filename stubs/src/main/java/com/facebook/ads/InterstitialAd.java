// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a full-screen ad that logs when shown.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private final String placementId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        StandIn.answer(() -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onError(new AdError("No fill")));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows nothing on screen and only logs and clears the loaded flag, unlike the SDK's
     * full-screen ad.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(StandIn.TAG, "interstitial shown: " + placementId);
        }
    }
}
