/*
 * Kotlin object whose members resolve the default store through KeyValueStoreManager on every use,
 * keeping no store reference of its own.
 */
package storage

import com.meta.onekeyboost.MApp
import keyvalue.KeyValueStoreManager
import prefs.PolicyPrefs

/** Static access to the key-value store's default store of the running app. */
object KeyValueStore {
    @JvmStatic
    val store: PolicyPrefs
        get() = KeyValueStoreManager.getInstance(MApp.getInstance()).getDefaultStore()

    @JvmField
    val editor = PrefsEditor()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = store.getBoolean(key, defValue)

    /**
     * Each write opens its own editor and applies it, so in-memory values change at once and disk
     * writes run in the background.
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = store.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun setBluetoothState(state: Int) = store.edit().putInt("bluetoothState", state).apply()

    /** Reads and writes longs of the default store, each write applied at once. */
    class PrefsEditor {
        fun getLong(key: String, defValue: Long): Long = store.getLong(key, defValue)

        fun putLong(key: String, value: Long) = store.edit().putLong(key, value).apply()
    }
}
