/*
 * Maps small integer ids to the JSON field names and network names used across the package; get
 * indexes VALUES directly.
 */
package app.ads;

// Names of the saved config's sections and fields, and of the ad networks
public final class Keys {

    public static final int ADS_SECTION = 0;
    public static final int KEY_NAME = 1;
    public static final int AD_TYPE = 2;
    public static final int AD_ID = 3;
    public static final int START_COUNT = 4;
    public static final int FREQUENCY = 5;
    public static final int HIT_COUNT_PREFIX = 6;
    public static final int ADMOB_NETWORK = 7;
    public static final int FACEBOOK_NETWORK = 8;
    public static final int OTHER_NETWORK = 9;
    public static final int EXIT_AD = 10;

    /**
     * The order must match the constants: index N holds the name for the constant whose value is
     * N, so AD_TYPE, which is 2, gives "ad_type".
     */
    private static final String[] VALUES = {
            "ads", "name", "ad_type", "ad_id", "first_hit", "frequency", "hits_",
            "admob", "facebook", "other", "exit_ad"
    };

    private Keys() {
    }

    public static String get(int key) {
        // An id outside 0 to 10 throws ArrayIndexOutOfBoundsException.
        return VALUES[key];
    }
}
