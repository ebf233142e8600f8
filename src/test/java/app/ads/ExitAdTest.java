/*
 * Tests the exit flow. loadExitAds loads the quit slot's banner into AdConfig.exitAdView.
 * showExitAds shows a quit dialog with that banner, or falls back to the quit slot's interstitial.
 * getConfig reads the quit slot.
 */
package app.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitAdTest extends AdsTestBase {

    private AlertDialog showExitAds() {
        AdConfig.showExitAds(activity);
        // showExitAds shows the dialog synchronously, so the latest dialog is there without idle.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void loadExitAdsLoadsTheQuitSlotsBanner() {
        saveAds(slot("quit", "admob", "admob-quit"));
        AdConfig.loadExitAds(activity);
        // Still false before idle, because exitAdView is set only from the load callback.
        assertFalse(AdConfig.isExitAdLoaded());
        idle();
        assertTrue(AdConfig.isExitAdLoaded());
    }

    @Test
    public void loadExitAdsLoadsNothingWithoutQuitSlotOrWithNoFill() {
        saveAds(slot("banner", "admob", "admob-banner"));
        // There is no quit slot here, so this load does nothing; the next one runs with noFill and
        // loads nothing either.
        AdConfig.loadExitAds(activity);
        saveAds(slot("quit", "facebook", "fb-quit"));
        com.facebook.ads.StandIn.noFill = true;
        AdConfig.loadExitAds(activity);
        idle();
        assertFalse(AdConfig.isExitAdLoaded());
    }

    @Test
    public void showExitAdsShowsTheExitAdAndQuitFinishesTheActivity() {
        saveAds(slot("quit", "facebook", "fb-quit"));
        AdConfig.loadExitAds(activity);
        idle();
        AlertDialog dialog = showExitAds();
        // The exact exit view becomes the dialog's content.
        assertSame(AdConfig.exitAdView, shadowOf(dialog).getView());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showExitAdsStayClosesOnlyTheDialog() {
        saveAds(slot("quit", "admob", "admob-quit"));
        AdConfig.loadExitAds(activity);
        idle();
        AlertDialog dialog = showExitAds();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // A second show still works, because the view is detached from the old dialog first.
        showExitAds();
    }

    @Test
    public void showExitAdsWithoutExitAdShowsTheQuitInterstitial() {
        saveAds(slot("quit", "admob", "admob-quit"));
        // loadExitAds is never called, so exitAdView stays null and the interstitial path runs.
        showExitAds();
        idle();
        assertEquals(asList("interstitial shown: admob-quit"), logs("AdMob"));
    }

    @Test
    public void getConfigReturnsTheQuitSlot() {
        // With no saved config, the quit slot's ad id comes back empty.
        assertEquals("", AdConfig.getConfig(activity).getAdId());
        saveAds(slot("quit", "facebook", "fb-quit"));
        AdInfo quit = AdConfig.getConfig(activity);
        assertEquals("fb-quit", quit.getAdId());
        assertEquals("facebook", quit.getAdType());
    }
}
