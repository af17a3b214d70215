/*
 * Offers a rating prompt on the home screen at most once per calendar day, after a 20-second
 * delay. The day marker is kept in a private SharedPreferences file, and the evaluate-guide flag
 * is read from the app's default key-value store. Callers get the single manager through
 * getInstance, which is null when praise is disabled, then call enterHomeActivityAction. The
 * delayed coroutine invokes the caller's dialog callback and records today through markShownToday.
 */
package com.meta.onekeyboost.function.grade

import android.content.Context
import android.content.SharedPreferences
import prefs.PolicyPrefs
import keyvalue.KeyValueStoreManager
import com.meta.onekeyboost.MApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class FiveStarPraiseManager {
    companion object INSTANCE {

        /**
         * This is evaluated once per process. If praise is disabled at first access, getInstance
         * stays null until the process restarts, even if the flag changes later.
         */
        private val lazyInstance: FiveStarPraiseManager? by lazy {
            if (shouldShowPraise()) {
                FiveStarPraiseManager()
            } else null
        }

        private const val PREFS_NAME = "five_star_praise"

        private const val KEY_PRAISED = "has_show_five_star_praise"

        private const val TIME_DELAY_MILLS = 20 * 1000L

        private const val KEY_DAY = "DAY_FIVE_STAR_PRAISE"

        fun getInstance() = lazyInstance

        fun shouldShowPraise(): Boolean {
            return getPreferences().getBoolean(KEY_PRAISED, true)
        }

        @JvmName("getPrefs")
        fun getPreferences(): SharedPreferences =
            MApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * The default store must be a PolicyPrefs; otherwise the cast throws ClassCastException.
         */
        fun isEvaluateGuideShown(context: Context): Boolean {
            return (KeyValueStoreManager
                .getInstance(context)
                .getDefaultStore() as PolicyPrefs)
                .getBoolean("key_is_show_evaluate_guide", false)
        }
    }

    fun enterHomeActivityAction(context: Context, showDialogCallback: (() -> Unit)?) {
        if (!shouldShowPraise()) return
        if (!isDayChanged()) return
        if (!isEvaluateGuideShown(context)) return
        // Cancelling the previous job keeps only one prompt pending when home is entered
        // repeatedly within 20 seconds.
        job?.cancel()
        job = null
        job = GlobalScope.launch {
            delay(TIME_DELAY_MILLS)
            withContext(Dispatchers.Main) {
                showDialogCallback?.invoke()
                // The day is recorded only after the delay, and it is recorded even when the
                // callback is null.
                markShownToday()
            }
        }
    }

    /**
     * Compares the current DAY_OF_YEAR (1–366) with the stored value. The default -1 never matches,
     * so the first check passes.
     */
    fun isDayChanged(): Boolean {
        // Only the day number is compared, so day 45 of one year and day 45 of the next count as
        // the same day.
        val current_day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val last_day = getPreferences().getInt(KEY_DAY, -1)
        return last_day != current_day
    }

    private var job: Job? = null

    fun markShownToday() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        getPreferences().edit().putInt(KEY_DAY, day).apply()
    }

}
