/*
 * Stand-in for the remote policy SDK's client (not served by any registry). The policy server
 * can't be reached here, so the stores keep what the app wrote itself.
 */
package com.lbe.policy;

import java.util.LinkedHashMap;
import java.util.Map;

import keyvalue.KeyValueStoreManager;

public final class PolicyClient {
    public final Config config;

    public PolicyClient(Config config) {
        this.config = config;
    }

    /** The policy request's settings. */
    public static final class Config {
        /** Debug policy. */
        public boolean debug;
        /** Policy server URL. */
        public String url;
        /** Request timeout, ms. */
        public long timeoutMs;
        /** Runs after the stores were updated from the policy. */
        public KeyValueStoreManager.UpdateCallback updateCallback;
        public final Map<String, String> params = new LinkedHashMap<>();

        public Config addParam(String key, String value) {
            params.put(key, value);
            return this;
        }
    }
}
