/*
 * Reads and writes per-feature notification switches kept in the preferences returned by
 * RecallSpHelper, through one shared instance. loadItems returns a master row followed by ten
 * feature rows, each row's state read from the key named by its feature's identity. saveItems
 * writes the feature rows back, each combined with the master row. saveTotalSetting stores the
 * master switch under its own key.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.main.me.setting.SettingEntity
import com.optimize.clean.onekeyboost.R
import prefs.PolicyPrefs

class RecallManager {

    val notificationKey = "settingNotificationKey"

    /**
     * A missing key yields true, so notifications count as on until false is stored.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        val sp = getPreferences(context)
        return sp.getBoolean(notificationKey, true)
    }

    fun loadItems(context: Context): List<SettingEntity> {
        val sp = getPreferences(context)
        val entities = mutableListOf<SettingEntity>()

        // This is the master row, marked by its first argument being true. Its status starts false
        // and is derived from the feature rows below rather than read from storage.
        val totalSetting = SettingEntity(
            true,
            R.string.notify_setting_total_title,
            R.string.notify_setting_total_des,
            false, Function.NULL, ""
        )
        entities.add(totalSetting)

        // The default of true makes a feature that was never saved load as on.
        fun add(
            type: Function,
            title: Int,
            desc: Int,
            dec: String
        ) {
            entities.add(
                SettingEntity(
                    false,
                    title,
                    desc,
                    sp.getBoolean(type.identity, true),
                    type, dec
                )
            )
        }

        add(
            Function.CPU_COOL,
            R.string.notify_setting_cpu_title,
            R.string.notify_setting_cpu_des,
            "CPU_Temperature_Alert"
        )
        add(
            Function.MEMORY_SPEED,
            R.string.notify_setting_ram_title,
            R.string.notify_setting_ram_des,
            "RAM_Usage_Alert"
        )
        add(
            Function.GARBAGE_CLEAN,
            R.string.notify_setting_garbage_clean_title,
            R.string.notify_setting_garbage_clean_des,
            "Junk_File_Reminder"
        )
        add(
            Function.INSTALL,
            R.string.notify_setting_install_title,
            R.string.notify_setting_install_des,
            "Installation_Alert"
        )
        add(
            Function.LOW_BATTERY,
            R.string.notify_setting_low_battery_title,
            R.string.notify_setting_low_battery_des,
            "Low_Battery_Alert"
        )
        add(
            Function.UNINSTALL,
            R.string.notify_setting_uninstall_title,
            R.string.notify_setting_uninstall_des,
            "Uninstallation_Alert"
        )
        add(
            Function.CHARGING,
            R.string.notify_setting_charge_title,
            R.string.notify_setting_charge_des,
            "Charging_Alert"
        )
        add(
            Function.WHAT_APPS_CLEAN,
            R.string.notify_setting_what_apps_clean_title,
            R.string.notify_setting_what_apps_clean_des,
            "WhatsApp_Cleaner"
        )
        add(
            Function.TIKTOK_CLEAN,
            R.string.notify_setting_tiktok_clean_title,
            R.string.notify_setting_tiktok_clean_des,
            "TikTok_Cleaner"
        )
        add(
            Function.KILL_ANTIVIRUS,
            R.string.notify_setting_antivirus_title,
            R.string.notify_setting_antivirus_des,
            "Antivirus_Alert"
        )

        // Turns the master row on if any feature row is on. return@forEach ends only the current
        // lambda call, not the loop. For example, all ten features stored false gives a master
        // status of false, and one stored true gives true.
        entities.forEach {
            if (!it.total && it.status) {
                totalSetting.status = true
                return@forEach
            }
        }

        return entities
    }

    /**
     * Each feature is stored as its own status AND the master status, and rows flagged total are
     * skipped.
     */
    fun saveItems(
        totalSetting: SettingEntity,
        entities: List<SettingEntity>,
        context: Context
    ) {
        // The cast throws ClassCastException if the helper returns any other SharedPreferences
        // type.
        val sp = getPreferences(context) as PolicyPrefs
        val putSP = sp.PolicyPrefsEditor()
        entities.forEach {
            if (it.total) {
                return@forEach
            }
            // Every item is written with its own status; with the total row off, every item is
            // stored off.
            putSP.putBoolean(it.type.identity, it.status && totalSetting.status)
        }
        // 主线程提交
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // apply writes to disk asynchronously and does not block the main thread. Elsewhere,
            // commit blocks until the write is done.
            putSP.apply()
            return
        }

        // 子线程提交
        putSP.commit()
    }

    /**
     * The annotation suppresses the lint warning about commit. The key setting_total is not the
     * one loadItems reads for the master row.
     */
    @SuppressLint("ApplySharedPref")
    fun saveTotalSetting(value: Boolean, context: Context) {
        val sp = RecallSpHelper.getInstance().getSharedPreferences(context) as PolicyPrefs
        val editor = sp.PolicyPrefsEditor()
        editor.putBoolean("setting_total", value)
        // 主线程提交
        if (Looper.myLooper() == Looper.getMainLooper()) {
            editor.apply()
            return
        }

        // 子线程提交
        editor.commit()
    }

    fun getPreferences(context: Context): SharedPreferences {
        return RecallSpHelper.getInstance().getSharedPreferences(context)
    }

    /**
     * The instance is created on the first getInstance call. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls get the same instance.
     */
    companion object {
        private val lazyInstance by lazy { RecallManager() }

        @JvmStatic
        fun getInstance(): RecallManager = lazyInstance
    }
}
