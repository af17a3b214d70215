/*
 * Builds StatsSnapshot values for RAM and for internal storage, and every accessor takes a new
 * snapshot on each call. A snapshot wraps the total and used byte counts in Amount and SizeText
 * for display and computes a whole-number percent. The property and method aliases all return
 * these same figures.
 */
package com.meta.onekeyboost.function.util

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.meta.onekeyboost.MApp

/**
 * RAM and storage figures for the boost pages, widgets and the notification bar. The same
 * snapshot is read under several names (getRamUsage / getState / memoryInfo / memoryStats, and
 * getStorageUsage / getStorageStat / storageStats).
 */
object MemoryMonitor {
    /** A byte count split for display, e.g. value "3.5" and unit "GB". */
    class SizeText(bytes: Long) {
        /**
         * parts[0] becomes value and parts[1] becomes unit.
         */
        private val parts = SizeFormatUtils.formatSizeBinaryParts(bytes, false)
        val value: String = parts[0]
        val unit: String = parts[1]
        val amount: String get() = value
    }

    class Amount(@JvmField val bytes: Long) {
        val size = SizeText(bytes)
        val stat: SizeText get() = size
    }

    /**
     * The percent is used × 100 / total in Long, truncated, e.g. 2 999 of 4 000 bytes gives 74.
     */
    class StatsSnapshot(totalBytes: Long, usedBytes: Long) {
        val total = Amount(totalBytes)
        val used = Amount(usedBytes)
        /** Used share in whole percent, 0 when the total is unknown. */
        @JvmField val usagePercent: Int = if (totalBytes <= 0) 0 else (usedBytes * 100 / totalBytes).toInt()
        val percent: Int get() = usagePercent
        val usedPercent: Int get() = usagePercent
        val sizeText: SizeText get() = used.size
    }

    /**
     * Returns the object itself, for callers written against a singleton getter.
     */
    @JvmStatic fun getInstance() = this

    /**
     * A getter, so each read takes a fresh snapshot instead of a cached one.
     */
    val memoryInfo: StatsSnapshot get() = memoryStats()

    @JvmStatic fun getState() = memoryStats()

    @JvmStatic fun getRamUsage() = memoryStats()

    @JvmStatic fun getStorageUsage() = storageStats()

    @JvmStatic fun getStorageStat() = storageStats()

    /** RAM in use: ActivityManager's figures, or /proc/meminfo when it reports no total. */
    @JvmStatic
    fun memoryStats(): StatsSnapshot {
        val info = ActivityManager.MemoryInfo()
        (MApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // When ActivityManager reports a total, used is that total minus the available memory.
        if (info.totalMem > 0) return StatsSnapshot(info.totalMem, info.totalMem - info.availMem)
        // Fallback to MemTotal minus MemAvailable; if MemTotal cannot be read the total is 0 and
        // the percent is 0.
        val total = MemInfoReader.readValue("MemTotal")
        return StatsSnapshot(total, total - MemInfoReader.readValue("MemAvailable"))
    }

    /** Internal storage in use (the data partition). */
    @JvmStatic
    fun storageStats(): StatsSnapshot {
        val fs = StatFs(Environment.getDataDirectory().path)
        // Used is the partition's total bytes minus the bytes still available.
        return StatsSnapshot(fs.totalBytes, fs.totalBytes - fs.availableBytes)
    }
}
