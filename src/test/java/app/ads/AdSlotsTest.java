/*
 * Tests AdConfig's per-key slot logic through a saved config. It covers key and global defaults,
 * counting by first_hit and frequency, reuse of a loaded interstitial for thirty minutes, the wait
 * between interstitial shows, and the one fallback to the default slot on failure. A listener
 * error is used as the sign that a load was not due.
 */
package app.ads;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AdSlotsTest extends AdsTestBase {

    /**
     * Adds first_hit and frequency by replacing the slot's closing brace. For example,
     * counted("level", "admob", "x", 2, 3) gives 'level': {'ad_type': 'admob', 'ad_id': 'x',
     * 'first_hit': 2, 'frequency': 3}.
     */
    private static String counted(String key, String adType, String adId, int firstHit, int frequency) {
        return slot(key, adType, adId).replace("}", ", 'first_hit': " + firstHit + ", 'frequency': " + frequency + "}");
    }

    // Moves every time the SDK stored back by the given seconds, as if they had passed
    private void pass(int seconds) {
        SharedPreferences prefs = activity.getSharedPreferences("sdk_ads", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Every stored Integer is treated as a time in seconds, except counters whose names
            // start with "hits_"; those are skipped so that passing time never changes a hit
            // count.
            if (entry.getValue() instanceof Integer && !entry.getKey().startsWith(Keys.get(Keys.HIT_COUNT_PREFIX))) {
                editor.putInt(entry.getKey(), (Integer) entry.getValue() - seconds);
            }
        }
        // commit writes synchronously, so the next AdConfig call reads the shifted times.
        editor.commit();
    }

    private AdLoader queued() {
        // Fails unless exactly one loader is queued, so repeated calls for the same slot must
        // reuse its queue entry.
        assertEquals(1, AdConfig.adQueue.size());
        return AdConfig.adQueue.get(0).getLoader();
    }

    @Test
    public void setDefaultAdsUsesTheKeysOwnDefaultsElseTheGlobalOnes() {
        // The overload without a key sets the global defaults; the one with a key sets that key's
        // own defaults.
        AdConfig.setDefaultAds(activity, "facebook", "fb-global", 1, 1, 0, 0, 0, 0);
        AdConfig.setDefaultAds(activity, "boss", "admob", "admob-boss", 1, 1, 0, 0, 0, 0);
        AdConfig.loadAndShowAds("boss", activity);
        AdConfig.loadAndShowAds("level", activity);
        idle();
        assertEquals(asList("interstitial shown: admob-boss"), logs("AdMob"));
        assertEquals(asList("interstitial shown: fb-global"), logs("Facebook"));
        // No errors are expected, because with no saved config both keys load from defaults.
        assertEquals(emptyList(), errors);
    }

    @Test
    public void loadAdsForKeyLoadsAtFirstHitThenEveryFrequencyHits() {
        saveAds(counted("level", "admob", "admob-level", 2, 3));
        List<Boolean> due = new ArrayList<>();
        // With first_hit 2 and frequency 3, loads are due at hit 2 and then every third hit, so at
        // hit 5; the other hits report an error.
        for (int hit = 1; hit <= 5; hit++) {
            errors.clear();
            AdConfig.loadAds("level", activity);
            due.add(errors.isEmpty());
        }
        assertEquals(asList(false, true, false, false, true), due);
        idle();
        // Two loads were due, but only one loader is queued, and it holds the loaded ad.
        assertTrue(queued().isAdLoaded());
    }

    @Test
    public void showAdsForKeyShowsTheAdThatLoadAdsLoaded() {
        saveAds(counted("level", "facebook", "fb-level", 1, 1));
        AdConfig.loadAds("level", activity);
        idle();
        // The ad is already loaded, so showAds shows it at once, without another idle.
        AdConfig.showAds("level", activity);
        assertEquals(asList("interstitial shown: fb-level"), logs("Facebook"));
    }

    @Test
    public void loadAndShowAdsShowsOnlyWhenDue() {
        saveAds(counted("level", "admob", "admob-level", 2, 2));
        AdConfig.loadAndShowAds("level", activity);
        // The first hit is not due because first_hit is 2, so nothing shows; the second hit is due
        // and shows the ad.
        idle();
        assertEquals(emptyList(), logs("AdMob"));
        AdConfig.loadAndShowAds("level", activity);
        idle();
        assertEquals(asList("interstitial shown: admob-level"), logs("AdMob"));
    }

    @Test
    public void loadAdsKeepsTheInterstitialForThirtyMinutes() {
        saveAds(slot("interstitial", "admob", "admob-inter"));
        AdConfig.loadAds(activity);
        idle();
        AdConfig.loadAds(activity);
        // A second loadAds within the time limit keeps the loaded ad instead of starting a new
        // load.
        assertTrue("kept, not loading again", queued().isAdLoaded());
        // 1801 seconds is just over thirty minutes (1800 s), so the next loadAds starts a fresh
        // load.
        pass(1801);
        AdConfig.loadAds(activity);
        assertFalse("loading again", queued().isAdLoaded());
        idle();
        assertTrue(queued().isAdLoaded());
    }

    @Test
    public void loadAdsWithTheOverlayFlagRefreshesTheQueuedLoader() {
        AdOverlayManager.layoutFlag = 1;
        saveAds(slot("interstitial", "admob", "admob-inter"));
        AdConfig.loadAds(activity);
        AdConfig.loadAds(activity);
        // Only checks that exactly one loader stays queued while the flag is set.
        queued();
    }

    @Test
    public void showAdsWaitsTheInterstitialsFrequencyInSecondsBetweenShows() {
        saveAds(counted("interstitial", "admob", "admob-inter", 1, 30));
        AdConfig.showAds(activity);
        idle();
        // A second show within the 30-second frequency shows nothing and reports one error.
        AdConfig.showAds(activity);
        idle();
        assertEquals(1, logs("AdMob").size());
        assertEquals(1, errors.size());
        // 31 seconds is past the frequency of 30, so the third show goes through.
        pass(31);
        AdConfig.showAds(activity);
        idle();
        assertEquals(2, logs("AdMob").size());
    }

    @Test
    public void showAdsWaitsSixtySecondsWithoutFrequency() {
        saveAds(slot("interstitial", "admob", "admob-inter"));
        AdConfig.showAds(activity);
        idle();
        // 59 seconds is under the 60-second default; after two more, 61 in total, the next show
        // goes through.
        pass(59);
        AdConfig.showAds(activity);
        idle();
        assertEquals(1, logs("AdMob").size());
        pass(2);
        AdConfig.showAds(activity);
        idle();
        assertEquals(2, logs("AdMob").size());
    }

    @Test
    public void keyWithoutConfigOrWithEmptyTypeOrIdLoadsNothingAndReports() {
        saveAds(counted("level", "admob", "", 1, 1));
        // An unknown key queues nothing and reports an error whose text starts with the key.
        AdConfig.loadAds("missing", activity);
        assertEquals(emptyList(), AdConfig.adQueue);
        assertTrue(errors.get(0).startsWith("missing: "));
        errors.clear();
        AdConfig.loadAds("level", activity);
        AdConfig.loadAndShowAds("level", activity);
        idle();
        // The empty ad_id makes each of the two calls report one error, and no ad is shown.
        assertEquals(2, errors.size());
        assertEquals(emptyList(), logs("AdMob"));
    }

    @Test
    public void failedLoadFallsBackToTheDefaultConfigOnce() {
        saveAds(counted("level", "admob", "admob-level", 1, 1) + ", " + slot("default", "facebook", "fb-default"));
        // With noFill set, AdMob fails with error code 3; the retry on the default slot then shows
        // its Facebook ad.
        com.google.android.gms.ads.StandIn.noFill = true;
        AdConfig.loadAndShowAds("level", activity);
        idle();
        assertEquals(asList("level: ad failed to load for level: error code 3"), errors);
        assertEquals(asList("interstitial shown: fb-default"), logs("Facebook"));

        errors.clear();
        com.facebook.ads.StandIn.noFill = true;
        // Now both networks fail: the level load reports code 3, the default retry reports No
        // fill, and no further retry follows.
        AdConfig.loadAndShowAds("level", activity);
        idle();
        assertEquals(asList("level: ad failed to load for level: error code 3",
                "level: ad failed to load for level: No fill"), errors);
    }

    @Test
    public void failedLoadWithoutDefaultConfigOnlyReports() {
        saveAds(counted("level", "admob", "admob-level", 1, 1));
        com.google.android.gms.ads.StandIn.noFill = true;
        AdConfig.loadAndShowAds("level", activity);
        idle();
        assertEquals(asList("level: ad failed to load for level: error code 3"), errors);
    }

    @Test
    public void otherNetworkHasNoInterstitial() {
        saveAds(counted("level", "other", "other-level", 1, 1));
        AdConfig.loadAndShowAds("level", activity);
        // No idle is needed, because an unknown network is reported synchronously inside load.
        assertEquals(asList("level: ad failed to load for level: no interstitial on network other"), errors);
    }
}
