/*
 * Sets the tester flag to true in the default key-value store through one static call; nothing
 * here clears it.
 */
package com.meta.onekeyboost.function.util;

import android.content.Context;

import keyvalue.KeyValueStoreManager;

/**
 * Marks this device as a test device (long press on the settings screen's app icon). The flag is
 * kept in the app's default key-value store.
 */
public final class TesterUtil {
    private static final String KEY_IS_TESTER = "key_is_tester";

    /**
     * Private, so the class is only used through its static method.
     */
    private TesterUtil() {
    }

    public static void setTester(Context context) {
        KeyValueStoreManager.getInstance(context).getDefaultStore().edit().putBoolean(KEY_IS_TESTER, true).apply();
    }
}
