/* Stand-in for the attribution SDK's result callback (not served by any registry). */
package attribution;

public class AttributionCallback {
    public void onAttribution(String mediaSource) {}
}
