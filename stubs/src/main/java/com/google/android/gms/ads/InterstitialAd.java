// Stand-in for the AdMob SDK (an ad service, not rebuilt here): a full-screen ad that logs when shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandIn.answer(() -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows nothing on screen and only logs and clears the loaded flag, unlike the SDK's
     * full-screen ad.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(StandIn.TAG, "interstitial shown: " + adUnitId);
        }
    }
}
