/*
 * Empties the parser's policy cache when the recall alert config preference changes, and leaves it
 * intact for any other key.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PolicyPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RecallPolicyParser policyParser;

    public PolicyPreferenceListener(RecallPolicyParser policyParser) {
        this.policyParser = policyParser;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // TextUtils.equals is null-safe, so a null key simply fails to match.
        if (TextUtils.equals("recall_alert_config_v2", key)) {
            policyParser.policyCache.clear();
        }
    }
}
