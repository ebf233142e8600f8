// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the callbacks of a load.
package com.facebook.ads;

/**
 * These callbacks take no Ad argument, unlike the SDK's, which pass the ad.
 */
public interface AdListener {

    void onError(AdError error);

    void onAdLoaded();
}
