/* Stand-in for the remote policy SDK's controller (not served by any registry). */
package policyconfig;

import android.content.Context;

import com.lbe.policy.PolicyClient;

public final class PolicyController {
    private static PolicyController instance;
    private final PolicyClient policy;

    private PolicyController(PolicyClient policy) {
        this.policy = policy;
    }

    public static synchronized void init(Context context, PolicyClient policy) {
        instance = new PolicyController(policy);
    }

    public static synchronized PolicyController getInstance() {
        return instance;
    }

    /** No policy was ever received, so the version is 0. */
    public long getPolicyVersion() {
        return 0L;
    }
}
