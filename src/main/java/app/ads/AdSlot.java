/*
 * Immutable pairing that keeps each loader with its slot key; the tests read loaders back from
 * AdConfig.adQueue entries.
 */
package app.ads;

// A queued loader and the key of the slot it loads
public class AdSlot {

    private final AdLoader loader;
    private final String key;

    public AdSlot(AdLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    public AdLoader getLoader() {
        return loader;
    }

    public String getKey() {
        return key;
    }
}
