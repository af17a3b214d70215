/* Stand-in for the alert trigger SDK's callback (not served by any registry). */
package trigger;

import android.os.Bundle;

import org.json.JSONObject;

public interface TriggerCallback {
    boolean shouldTriggerEvent(String scene, int trigger, Bundle state, JSONObject config);

    void onTriggerEvent(String scene, int trigger, Bundle state);
}
