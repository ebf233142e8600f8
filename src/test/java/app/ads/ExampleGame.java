/*
 * Runs a scripted session against AdConfig inside one Robolectric test and prints each call and
 * the SDK log lines to standard output, with no assertions. Each step runs on the test thread and
 * then drains the main looper, so a step's callbacks print before the next step's header.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The game's part: calls each job of AdConfig once, in a game's order, and prints what it gave
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * The slots under ads are: interstitial with a 60-second frequency, level_end due from its
     * first hit and then every second hit, a default fallback, banner, floating and quit. The top
     * level also holds exit_ad, config and more_apps beside ads.
     */
    private static final String CONFIG = "{'ads': {"
            + "'interstitial': {'ad_type': 'admob', 'ad_id': 'inter-1', 'frequency': 60},"
            + "'level_end': {'ad_type': 'facebook', 'ad_id': 'level-1', 'first_hit': 1, 'frequency': 2},"
            + "'default': {'ad_type': 'admob', 'ad_id': 'fallback-1'},"
            + "'banner': {'ad_type': 'admob', 'ad_id': 'banner-1'},"
            + "'floating': {'ad_type': 'facebook', 'ad_id': 'floating-1'},"
            + "'quit': {'ad_type': 'admob', 'ad_id': 'quit-1'}},"
            + "'exit_ad': {'ad_id': 'quit-1'}, 'config': [{'level': 1}], 'more_apps': ['puzzle', 'racer']}";
    /**
     * puzzle is marked active 1 and racer active 0.
     */
    private static final String APPS = "{'puzzle': {'active': 1, 'title': 'Puzzle'}, 'racer': {'active': 0, 'title': 'Racer'}}";

    // Prints the call, makes it, then lets the main looper run what it posted
    private static void step(String call, Runnable job) {
        System.out.println("> " + call);
        job.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() {
        // Sends Robolectric's log to standard output, so SDK lines appear between the steps.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.setAdListener((key, message) -> System.out.println("  error for " + key + ": " + message));

        // No config is saved yet, so game_over uses its own key defaults, Facebook with
        // default-over.
        step("setDefaultAds, then loadAndShowAds(game_over) with no saved config", () -> {
            AdConfig.setDefaultAds(activity, "admob", "default-inter", 1, 1, 0, 0, 0, 0);
            AdConfig.setDefaultAds(activity, "game_over", "facebook", "default-over", 1, 1, 0, 0, 0, 0);
            AdConfig.loadAndShowAds("game_over", activity);
        });
        // Single quotes become double quotes before saving, as in AdsTestBase.
        step("saveConfig", () -> AdConfig.saveConfig(activity, CONFIG.replace('\'', '"'), APPS.replace('\'', '"')));
        step("loadAds(level_end)", () -> AdConfig.loadAds("level_end", activity));
        step("showAds(level_end)", () -> AdConfig.showAds("level_end", activity));
        step("loadAndShowAds(level_end), at the second hit", () -> AdConfig.loadAndShowAds("level_end", activity));
        step("loadAds(activity)", () -> AdConfig.loadAds(activity));
        step("showAds(activity)", () -> AdConfig.showAds(activity));
        // This comes within the interstitial's 60-second frequency, so by the rule AdSlotsTest
        // checks it shows nothing and reports an error.
        step("showAds(activity) again", () -> AdConfig.showAds(activity));
        step("showBanner(activity, 4)", () -> AdConfig.showBanner(activity, 4));
        step("hideBanner(activity)", () -> AdConfig.hideBanner(activity));
        step("showFloatingAd(activity, 2)", () -> AdConfig.showFloatingAd(activity, 2));
        step("getConfigJson(activity)", () -> System.out.println("  " + AdConfig.getConfigJson(activity)));
        step("getMoreApp(activity)", () -> System.out.println("  " + AdConfig.getMoreApp(activity)));
        step("loadExitAds(activity)", () -> AdConfig.loadExitAds(activity));
        // Prints whether the quit banner finished loading during the previous step's looper drain.
        step("isExitAdLoaded()", () -> System.out.println("  " + AdConfig.isExitAdLoaded()));
        step("showExitAds(activity)", () -> AdConfig.showExitAds(activity));
        step("showToast(activity, text)", () -> AdConfig.showToast(activity, "Thanks for playing"));
        // Read after the looper has run, so the toast from the last step is the latest one.
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }
}
