/*
 * Builds a banner view for AdMob or Facebook and places it in a window of its own, added through
 * the WindowManager with the given layout params. The view is first wrapped in a RelativeLayout.
 * run removes any layout in AdConfig.bannerLayout that is still attached, then stores and adds the
 * new one, so this path keeps at most one banner window attached. createBannerView is also used
 * for the exit and floating ads. It starts the load and returns the view at once, and it calls
 * onLoaded only when the network reports success.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.function.Consumer;

// Shows the network's banner view in a window of its own, in place of the one that shows
public class BannerRunnable implements Runnable {

    private final Context context;
    private final WindowManager windowManager;
    private final String adType;
    private final String adId;
    private final WindowManager.LayoutParams params;

    // position is the game's position index; params.gravity already follows it
    public BannerRunnable(Context context, WindowManager windowManager, String adType, String adId,
                          WindowManager.LayoutParams params, int position) {
        this.context = context;
        this.windowManager = windowManager;
        this.adType = adType;
        this.adId = adId;
        this.params = params;
    }

    @Override
    public void run() {
        // A no-op callback is passed here, so the view is added before it has loaded and fills in
        // once the network delivers.
        View adView = createBannerView(context, adType, adId, view -> { });
        // Null means the network is neither AdMob nor Facebook; any banner already shown then
        // stays as it is.
        if (adView == null) {
            return;
        }
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(adView);
        // Only a layout still attached is removed, because WindowManager.removeView throws for a
        // view that is not attached; a null or detached layout is simply replaced.
        if (AdConfig.bannerLayout != null && AdConfig.bannerLayout.getParent() != null) {
            windowManager.removeView(AdConfig.bannerLayout);
        }
        // The layout is stored before addView, so HideBannerRunnable can always find the window it
        // must remove.
        AdConfig.bannerLayout = layout;
        windowManager.addView(layout, params);
    }

    // Builds and loads the banner view of an AdMob or Facebook ad; null for another network
    static View createBannerView(Context context, String adType, String adId, final Consumer<View> onLoaded) {
        // Network names come from Keys, "admob" and "facebook", and are compared ignoring case.
        if (adType.equalsIgnoreCase(Keys.get(Keys.ADMOB_NETWORK))) {
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adId);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onLoaded.accept(adView);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failure is only logged and onLoaded is never called, so the view stays
                    // empty and ExitAdRunnable leaves exitAdView unset.
                    AdOverlayManager.logDebug("banner failed to load, error code " + errorCode);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
            return adView;
        }
        if (adType.equalsIgnoreCase(Keys.get(Keys.FACEBOOK_NETWORK))) {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, adId,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(AdError error) {
                    AdOverlayManager.logDebug("banner failed to load: " + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded() {
                    onLoaded.accept(adView);
                }
            });
            adView.loadAd();
            return adView;
        }
        // Reached for "other", an empty type or any unknown network; callers must handle the null.
        return null;
    }
}
