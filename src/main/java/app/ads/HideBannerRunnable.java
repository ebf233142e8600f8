/*
 * Removes AdConfig.bannerLayout from the window manager if it is still attached.
 */
package app.ads;

import android.view.WindowManager;

// Takes the banner's window away
public class HideBannerRunnable implements Runnable {

    private final WindowManager windowManager;

    public HideBannerRunnable(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void run() {
        // The parent check skips a layout that was never added or was already removed; either way
        // the field is cleared, so the next show starts fresh.
        if (AdConfig.bannerLayout != null && AdConfig.bannerLayout.getParent() != null) {
            windowManager.removeView(AdConfig.bannerLayout);
        }
        AdConfig.bannerLayout = null;
    }
}
