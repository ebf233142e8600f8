/*
 * Reads the quit slot's network and id through AdConfig.getConfig and starts a banner load.
 * AdConfig.exitAdView is assigned only from the success callback, so after no fill or an unknown
 * network it keeps its earlier value.
 */
package app.ads;

import android.app.Activity;

// Loads the quit slot's banner view and keeps it for the exit dialog once it has loaded
public class ExitAdRunnable implements Runnable {

    private final Activity activity;

    public ExitAdRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdInfo adInfo = AdConfig.getConfig(activity);
        BannerRunnable.createBannerView(activity, adInfo.getAdType(), adInfo.getAdId(),
                adView -> AdConfig.exitAdView = adView);
    }
}
