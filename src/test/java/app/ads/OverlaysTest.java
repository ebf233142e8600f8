package app.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.junit.Test;

public class OverlaysTest extends AdsTestBase {

    /**
     * Throws ClassCastException unless the layout was added to a window with
     * WindowManager.LayoutParams.
     */
    private static WindowManager.LayoutParams paramsOf(RelativeLayout layout) {
        return (WindowManager.LayoutParams) layout.getLayoutParams();
    }

    @Test
    public void showBannerShowsTheBannerSlotAtThePositionAndReplacesIt() {
        saveAds(slot("banner", "admob", "admob-banner"));
        AdConfig.showBanner(activity, 4);
        idle();
        RelativeLayout first = AdConfig.bannerLayout;
        assertTrue(first.isAttachedToWindow());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, paramsOf(first).gravity);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, paramsOf(first).type);
        assertTrue(first.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(asList("banner loaded: admob-banner"), logs("AdMob"));

        // Showing again at position 0 must detach the first layout and attach a new top-left one
        // in its place.
        AdConfig.showBanner(activity, 0);
        idle();
        assertNull(first.getParent());
        assertTrue(AdConfig.bannerLayout.isAttachedToWindow());
        assertEquals(Gravity.TOP | Gravity.LEFT, paramsOf(AdConfig.bannerLayout).gravity);
    }

    @Test
    public void showBannerShowsNothingWithoutBannerSlotTypeIdOrConfig() {
        // Each call lacks one thing in turn: any saved config, a banner slot, a unit id, then a
        // network name.
        AdConfig.showBanner(activity, 1);
        saveAds(slot("floating", "admob", "admob-floating"));
        AdConfig.showBanner(activity, 1);
        saveAds(slot("banner", "admob", ""));
        AdConfig.showBanner(activity, 1);
        saveAds(slot("banner", "", "admob-banner"));
        AdConfig.showBanner(activity, 1);
        idle();
        assertNull(AdConfig.bannerLayout);
    }

    @Test
    public void hideBannerTakesTheBannerAway() {
        saveAds(slot("banner", "facebook", "fb-banner"));
        AdConfig.showBanner(activity, 1);
        idle();
        RelativeLayout banner = AdConfig.bannerLayout;
        AdConfig.hideBanner(activity);
        idle();
        assertNull(banner.getParent());
        assertNull(AdConfig.bannerLayout);
    }

    @Test
    public void showFloatingAdShowsTheFloatingSlotInTheWindowTypeTheFlagAsks() {
        saveAds(slot("banner", "admob", "admob-banner") + ", " + slot("floating", "facebook", "fb-floating"));
        // The static flag is read during the call and reset at once, so later tests get the
        // default window type.
        DeviceFlags.useApplicationPanel = true;
        AdConfig.showFloatingAd(activity, 2);
        DeviceFlags.useApplicationPanel = false;
        idle();
        WindowManager.LayoutParams params = paramsOf(AdConfig.bannerLayout);
        assertTrue(AdConfig.bannerLayout.isAttachedToWindow());
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, params.type);
        // The floating slot's id is loaded, not the banner slot's, even though both slots are
        // saved.
        assertEquals(asList("banner loaded: fb-floating"), logs("Facebook"));
    }

    @Test
    public void getConfigJsonReturnsTheConfigArray() {
        assertEquals("[]", AdConfig.getConfigJson(activity));
        save("{'ads': {}, 'config': [1, 'two']}", "{}");
        // The config array comes back as compact JSON, with the single quotes used when saving
        // turned into double quotes.
        assertEquals("[1,\"two\"]", AdConfig.getConfigJson(activity));
    }

    @Test
    public void getMoreAppReturnsTheActiveAppsInOrder() throws Exception {
        assertEquals("[]", AdConfig.getMoreApp(activity));
        // Order follows more_apps: b is inactive and d has no entry, so only C and then A remain.
        save("{'more_apps': ['c', 'b', 'a', 'd']}",
                "{'a': {'active': 1, 'title': 'A'}, 'b': {'active': 0, 'title': 'B'}, 'c': {'active': 1, 'title': 'C'}}");
        JSONArray apps = new JSONArray(AdConfig.getMoreApp(activity));
        assertEquals(2, apps.length());
        assertEquals("C", apps.getJSONObject(0).getString("title"));
        assertEquals("A", apps.getJSONObject(1).getString("title"));
    }
}
