/*
 * AdMob listener that shows its interstitial once loading succeeds. Failure callbacks are not
 * overridden here, so a failed load shows nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

// Shows an AdMob interstitial as soon as it has loaded
public class InterstitialListener extends AdListener {

    private final InterstitialAd interstitialAd;

    public InterstitialListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
    }
}
