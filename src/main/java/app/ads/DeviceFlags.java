/*
 * Static holder for one device switch that the game sets before any overlay is shown.
 */
package app.ads;

public final class DeviceFlags {

    // Set by the game: overlays go in an application panel window instead of an attached dialog
    public static boolean useApplicationPanel = false;

    private DeviceFlags() {
    }
}
