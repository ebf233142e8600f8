/*
 * Base for the Robolectric tests. Before each test it builds a fresh activity, clears AdConfig's
 * static queue and views, turns both noFill switches off, and sets a listener that stores each
 * error as "key: message". Helpers build slot JSON, save it through AdConfig.saveConfig, drain the
 * main looper and read each network's log.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// A game's activity with a listener that keeps each error, and AdConfig's static state reset
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {

    protected Activity activity;
    protected final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static state outlives a single test in the same JVM; loaders left queued from an earlier
        // test would break queued().
        AdConfig.adQueue.clear();
        AdConfig.bannerLayout = null;
        AdConfig.exitAdView = null;
        AdOverlayManager.layoutFlag = 0;
        com.google.android.gms.ads.StandIn.noFill = false;
        com.facebook.ads.StandIn.noFill = false;
        AdConfig.setAdListener((key, message) -> errors.add(key + ": " + message));
    }

    // Saves a config and apps in JSON where single quotes stand for double ones
    protected void save(String config, String apps) {
        // Every single quote is swapped, so keys and ids used in the tests must not contain
        // apostrophes.
        AdConfig.saveConfig(activity, config.replace('\'', '"'), apps.replace('\'', '"'));
    }

    protected void saveAds(String slots) {
        // The apps part is always saved as an empty object.
        save("{'ads': {" + slots + "}}", "{}");
    }

    protected static String slot(String key, String adType, String adId) {
        return "'" + key + "': {'ad_type': '" + adType + "', 'ad_id': '" + adId + "'}";
    }

    protected static void idle() {
        // Runs everything posted to the main looper, including the network load callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // What the stand-in of a network logged: the ads it showed and the banners it loaded
    protected static List<String> logs(String network) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(network)) {
            // Only the message text is kept, for example "interstitial shown: admob-1".
            lines.add(item.msg);
        }
        return lines;
    }
}
