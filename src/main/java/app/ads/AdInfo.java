/*
 * Immutable pair of one slot's ad id and network type, which AdConfig.getConfig hands back for the
 * quit slot.
 */
package app.ads;

// The ad id and network of one slot
public class AdInfo {

    private final String adId;
    private final String adType;

    public AdInfo(String adId, String adType) {
        this.adId = adId;
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }
}
