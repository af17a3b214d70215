/*
 * Lists the app's functions with the strings and cool-down each one carries. AdConfig derives the
 * three ad keys from one short name, and fromIdentity turns a stored identity back into its
 * constant.
 */
package com.meta.onekeyboost.function.base

import java.io.Serializable

/**
 * Every function of the app: its stored identity (preference keys, intent extras), the source name
 * used in events, its cool-down time and the ad placements of its pages.
 */
enum class Function(
    val identity: String,
    val trackSource: String,
    val cdTime: Long,
    val adConfig: AdConfig,
) : Serializable {
    MEMORY_SPEED("memory_speed", "ram_booster", COOL_DOWN, AdConfig("ram")),
    GARBAGE_CLEAN("garbage_clean", "junk_cleaner", COOL_DOWN, AdConfig("junk")),
    POWER_SAVING("power_saving", "power_saver", COOL_DOWN, AdConfig("power")),
    KILL_ANTIVIRUS("kill_antivirus", "virus_scan", COOL_DOWN, AdConfig("virus")),
    WHAT_APPS_CLEAN("what_apps_clean", "whatsapp_cleaner", COOL_DOWN, AdConfig("whatsapp")),
    TIKTOK_CLEAN("tiktok_clean", "tiktok_cleaner", COOL_DOWN, AdConfig("tiktok")),
    CPU_COOL("cpu_cool", "cpu_cooler", COOL_DOWN, AdConfig("cpu")),
    NOTIFY_CLEAN("notify_clean", "notification_cleaner", COOL_DOWN, AdConfig("notification")),
    /**
     * From here on cdTime is 0, so these functions have no cool-down.
     */
    DASHING_AND_DRAINING("dashing_and_draining", "speaker_cleaner", 0L, AdConfig("speaker")),
    /**
     * NULL is the fallback of fromIdentity; its empty AdConfig name yields empty ad keys.
     */
    NULL("null", "", 0L, AdConfig("")),
    SETTING("setting", "setting", 0L, AdConfig("")),
    INSTALL("install", "install", 0L, AdConfig("install")),
    UNINSTALL("uninstall", "uninstall", 0L, AdConfig("uninstall")),
    CHARGING("charging", "charging", 0L, AdConfig("charging")),
    LOW_BATTERY("low_battery", "low_battery", 0L, AdConfig("low_battery"));

    /** Ad placement keys of one function; an empty name means the function shows no ads. */
    class AdConfig(val name: String) : Serializable {
        /**
         * Example: name "ram" gives ram_interstitial, ram_result_express and
         * ram_result_interstitial; an empty name gives three empty keys.
         */
        val adKey: String = if (name.isEmpty()) "" else "${name}_interstitial"
        val expressAdKey: String = if (name.isEmpty()) "" else "${name}_result_express"
        val interstitialAdKey: String = if (name.isEmpty()) "" else "${name}_result_interstitial"
    }

    companion object {
        /**
         * Returns the first constant whose identity equals the argument, and NULL for null or an
         * unknown string, so callers never get null back.
         */
        @JvmStatic
        fun fromIdentity(identity: String?): Function = entries.firstOrNull { it.identity == identity } ?: NULL
    }
}

/** A task's result page is offered again only after this long: 3 minutes. */
private const val COOL_DOWN = 3 * 60 * 1000L
