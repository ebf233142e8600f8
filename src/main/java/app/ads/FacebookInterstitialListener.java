/*
 * Shows its own interstitial from onAdLoaded. An error is only logged, with no retry, so a failed
 * load shows nothing.
 */
package app.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;

// Shows a Facebook interstitial as soon as it has loaded
public class FacebookInterstitialListener implements AdListener {

    private final InterstitialAd interstitialAd;

    public FacebookInterstitialListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onError(AdError error) {
        // The message goes to the debug log under the AdConfig tag, not to the game's AdsListener.
        AdOverlayManager.logDebug(error.getErrorMessage());
    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
    }
}
