/*
 * Stand-in for the remote policy SDK's client (not served by any registry). The policy server
 * can't be reached here, so the stores keep what the app wrote itself.
 */
package com.lbe.policy;

import java.util.LinkedHashMap;
import java.util.Map;

import keyvalue.KeyValueStoreManager;

public final class a_2 {
    public final a_3 config;

    public a_2(a_3 config) {
        this.config = config;
    }

    /** The policy request's settings. */
    public static final class a_3 {
        /** Debug policy. */
        public boolean a;
        /** Policy server URL. */
        public String c;
        /** Request timeout, ms. */
        public long e;
        /** Runs after the stores were updated from the policy. */
        public KeyValueStoreManager.UpdateCallback f;
        public final Map<String, String> params = new LinkedHashMap<>();

        public a_3 a(String key, String value) {
            params.put(key, value);
            return this;
        }
    }
}
