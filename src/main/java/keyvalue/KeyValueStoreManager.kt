/*
 * Process-wide holder that opens one PolicyPrefs per store name on first request and caches it, so
 * repeated lookups of a name share one wrapper over one SharedPreferences file.
 */
package keyvalue

import android.content.Context
import prefs.PolicyPrefs

/**
 * The app's key-value store: a default store and named stores ("splash", "page_ads_configuration",
 * "page_recall", "GlobalAds"), each a [PolicyPrefs] over the app's SharedPreferences.
 */
class KeyValueStoreManager private constructor(private val context: Context) {
    private val stores = HashMap<String, PolicyPrefs>()

    fun getDefaultStore(): PolicyPrefs = getStore(DEFAULT_STORE)

    /**
     * Synchronized so two threads asking for the same new name create only one wrapper; for
     * example "splash" opens the file "kv_splash".
     */
    @Synchronized
    fun getStore(name: String): PolicyPrefs = stores.getOrPut(name) {
        PolicyPrefs(context.getSharedPreferences("kv_$name", Context.MODE_PRIVATE))
    }

    /** Called when the remote policy has written new values into the stores. */
    interface UpdateCallback {
        fun run()
    }

    companion object {
        private const val DEFAULT_STORE = "default"

        @Volatile
        private var instance: KeyValueStoreManager? = null

        @JvmStatic
        fun getInstance(context: Context): KeyValueStoreManager = synchronized(this) {
            // Falls back to the given context when it reports no application context.
            val appContext = context.applicationContext ?: context
            // A different application context replaces the singleton, and the new instance starts
            // with an empty store cache.
            instance?.takeIf { it.context === appContext }
                ?: KeyValueStoreManager(appContext).also { instance = it }
        }
    }
}
