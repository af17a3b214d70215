/* Stand-in for the ad SDK's interaction listener (not served by any registry). */
package f6;

public interface AdInteractionListener {
    void onAdShow();

    void onAdDismiss();

    void onAdShowFailed();
}
