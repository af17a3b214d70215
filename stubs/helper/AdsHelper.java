/* Stand-in for the ad SDK's switch lookup (not served by any registry): no placement is enabled. */
package helper;

public final class AdsHelper {
    private AdsHelper() {}

    public static boolean isAdEnabled(String key) {
        return false;
    }
}
