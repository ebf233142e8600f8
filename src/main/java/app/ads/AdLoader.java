/*
 * Holds one interstitial slot's JSON config and loads its ad on AdMob or Facebook, picked by the
 * config's ad type. loadAds starts a load, and the network callback then calls either loaded or
 * failed. loaded records the load time and shows the ad if showOnLoad is set. failed reports to
 * the shared listener and may retry once with the default config. showAds shows an ad that has
 * already loaded, or sets showOnLoad and loads. Config, activity and default config passed through
 * update or setDefaultConfig take effect on the next load.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

// Loads one slot's interstitial from its config on its network, and shows it
public class AdLoader {

    /**
     * Static, so every loader shares it, and each constructor overwrites it: errors from all
     * loaders go to the listener given last.
     */
    private static AdsListener listener;

    private JSONObject config;
    private JSONObject defaultConfig;
    /**
     * Starts empty until setKey runs; failure messages and saved load times use it.
     */
    private String key = "";
    /**
     * When true, the next successful load shows the ad at once; loaded then resets it.
     */
    private boolean showOnLoad;
    private Activity activity;
    private InterstitialAd admobAd;
    private com.facebook.ads.InterstitialAd facebookAd;

    public AdLoader(JSONObject config, Activity activity, AdsListener adsListener) {
        this.config = config;
        this.activity = activity;
        setListener(adsListener);
    }

    static void setListener(AdsListener adsListener) {
        listener = adsListener;
    }

    void update(JSONObject config, Activity activity, boolean showOnLoad) {
        this.config = config;
        this.activity = activity;
        this.showOnLoad = showOnLoad;
    }

    void setDefaultConfig(JSONObject defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    String getAdType() {
        return JsonUtils.optString(config, Keys.get(Keys.AD_TYPE), "");
    }

    String getAdId() {
        return JsonUtils.optString(config, Keys.get(Keys.AD_ID), "");
    }

    String getKey() {
        return key;
    }

    void setKey(String key) {
        this.key = key;
    }

    void setShowOnLoad(boolean showOnLoad) {
        this.showOnLoad = showOnLoad;
    }

    void loadAds(Activity activity) {
        this.activity = activity;
        // A retry on failure happens only when a default config has been set.
        load(getAdType(), getAdId(), defaultConfig != null);
    }

    // Shows the loaded ad, or loads one and shows it once loaded
    void showAds(Activity activity) {
        if (isAdLoaded()) {
            show();
        } else {
            setShowOnLoad(true);
            loadAds(activity);
        }
    }

    boolean isAdLoaded() {
        // && binds tighter than ||, so this is true when either network's ad exists and has
        // finished loading.
        return admobAd != null && admobAd.isLoaded() || facebookAd != null && facebookAd.isAdLoaded();
    }

    private void load(String adType, String adId, final boolean fallback) {
        // Both are cleared first, so show and isAdLoaded only ever see the ad from this load,
        // never one left from an earlier network.
        admobAd = null;
        facebookAd = null;
        // Network names match ignoring case, so "Facebook" and "admob" both work, as AdConfigTest
        // checks.
        if (adType.equalsIgnoreCase(Keys.get(Keys.ADMOB_NETWORK))) {
            admobAd = new InterstitialAd(activity);
            admobAd.setAdUnitId(adId);
            admobAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    loaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    failed("error code " + errorCode, fallback);
                }
            });
            admobAd.loadAd(new AdRequest.Builder().build());
        } else if (adType.equalsIgnoreCase(Keys.get(Keys.FACEBOOK_NETWORK))) {
            facebookAd = new com.facebook.ads.InterstitialAd(activity, adId);
            facebookAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(AdError error) {
                    failed(error.getErrorMessage(), fallback);
                }

                @Override
                public void onAdLoaded() {
                    loaded();
                }
            });
            facebookAd.loadAd();
        } else {
            failed("no interstitial on network " + adType, fallback);
        }
    }

    private void loaded() {
        // The load time is saved before showing, so AdConfig's thirty-minute reuse check counts
        // from the load.
        AdConfig.saveLoadTime(activity, key);
        if (showOnLoad) {
            // Reset before showing, so a later plain loadAds does not show on its own.
            showOnLoad = false;
            show();
        }
    }

    // Reports the failure, then tries the slot's default config once
    private void failed(String message, boolean fallback) {
        if (listener != null) {
            listener.onError(key, "ad failed to load for " + key + ": " + message);
        }
        // The retry passes false, so there is at most one fallback; if the default config fails
        // too, a second error is reported and loading stops.
        if (fallback) {
            load(JsonUtils.optString(defaultConfig, Keys.get(Keys.AD_TYPE), ""),
                    JsonUtils.optString(defaultConfig, Keys.get(Keys.AD_ID), ""), false);
        }
    }

    private void show() {
        // After load at most one of the two is non-null, so the order of these checks only matters
        // when neither is.
        if (admobAd != null) {
            admobAd.show();
        } else if (facebookAd != null) {
            facebookAd.show();
        }
    }
}
