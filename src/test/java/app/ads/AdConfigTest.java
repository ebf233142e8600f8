/*
 * Robolectric tests of AdConfig's static helpers: toasts, interstitials loaded straight from a
 * network and id, and registering a Facebook test device.
 */
package app.ads;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdConfigTest extends AdsTestBase {

    @Test
    public void showToastShowsTheText() {
        AdConfig.showToast(activity, "level up");
        assertEquals("level up", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadInterstitialShowsTheAdOnceLoaded() {
        AdConfig.loadInterstitial("admob", "admob-1", activity);
        // "Facebook" in mixed case still loads, which shows that the network match ignores case.
        AdConfig.loadInterstitial("Facebook", "fb-1", activity);
        // Nothing is shown before the looper runs, so the show happens from the load callback
        // posted to the main looper.
        assertEquals(emptyList(), logs("AdMob"));
        idle();
        assertEquals(asList("interstitial shown: admob-1"), logs("AdMob"));
        assertEquals(asList("interstitial shown: fb-1"), logs("Facebook"));
    }

    @Test
    public void loadInterstitialLoadsNothingForOtherOrEmptyTypeOrId() {
        // Each call either lacks a known network or has an empty id, so neither network shows
        // anything, even after idle.
        AdConfig.loadInterstitial("other", "other-1", activity);
        AdConfig.loadInterstitial("", "admob-1", activity);
        AdConfig.loadInterstitial("admob", "", activity);
        AdConfig.loadInterstitial("facebook", "", activity);
        idle();
        assertEquals(emptyList(), logs("AdMob"));
        assertEquals(emptyList(), logs("Facebook"));
    }

    @Test
    public void addTestRegistersTheTestDevice() {
        AdConfig.addTest("device-hash");
        assertTrue(AdSettings.isTestDevice("device-hash"));
    }
}
