/*
 * AdLoader calls onError with its slot key whenever a load fails.
 */
package app.ads;

// Implemented by the game: receives every error of the ad calls, with the key of the slot
public interface AdsListener {
    void onError(String key, String message);
}
