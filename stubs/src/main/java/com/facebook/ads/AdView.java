// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a banner view that logs when loaded.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Contacts no network: the answer is posted to the main looper and depends only on
     * StandIn.noFill.
     */
    public void loadAd() {
        StandIn.answer(() -> {
            Log.i(StandIn.TAG, "banner loaded: " + placementId);
            adListener.onAdLoaded();
        }, () -> adListener.onError(new AdError("No fill")));
    }
}
