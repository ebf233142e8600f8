/*
 * Builds a quit dialog: Quit finishes the activity, and Stay has no listener, so it only dismisses
 * the dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

// Asks before the game closes, showing the exit ad when one has loaded, else the quit slot's interstitial
public class ExitAdShowRunnable implements Runnable {

    private final Activity activity;
    private final String adType;
    private final String adId;

    public ExitAdShowRunnable(Activity activity, String adType, String adId) {
        this.activity = activity;
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("Do you want to quit?")
                .setPositiveButton("Quit", (dialog, which) -> activity.finish())
                .setNegativeButton("Stay", null);
        View adView = AdConfig.exitAdView;
        if (adView != null) {
            // A view can have only one parent, and adding one that already has a parent throws.
            // Detaching it from the last dialog lets the exit ad show again after Stay, as
            // ExitAdTest checks.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            builder.setView(adView);
        } else {
            // The interstitial loads in the background while the dialog is shown; the tests see it
            // displayed only after the main looper runs.
            AdConfig.loadInterstitial(adType, adId, activity);
        }
        builder.show();
    }
}
