/*
 * Inherits run and createBannerView unchanged and passes position 0, so a floating ad takes over
 * AdConfig.bannerLayout and replaces any banner shown.
 */
package app.ads;

import android.content.Context;
import android.view.WindowManager;

// Shows the floating slot's banner view the way a banner shows
public class FloatingAdRunnable extends BannerRunnable {

    public FloatingAdRunnable(Context context, WindowManager windowManager, String adType, String adId,
                              WindowManager.LayoutParams params) {
        super(context, windowManager, adType, adId, params, 0);
    }
}
