/*
 * Helpers over ActivityManager, PackageManager and /proc/meminfo: stopping one package's
 * background processes, total RAM, the installed-app count and RAM use in percent. Every call
 * reads the system afresh and nothing is cached.
 */
package com.meta.onekeyboost.function.util

import android.app.ActivityManager
import android.content.Context
import com.meta.onekeyboost.function.speed.queryInstalledApps

object AppShutdownHelper {
    /** Stops the background processes of [pkg] (needs KILL_BACKGROUND_PROCESSES). */
    fun shutDownApp(ctx: Context, pkg: String) {
        (ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(pkg)
    }

    /** Total RAM in bytes, from /proc/meminfo. */
    fun readTotalMemory(): Long = MemInfoReader.readValue("MemTotal")

    /** How many user apps are installed. */
    fun getTotalAppSize(ctx: Context): Int = ctx.packageManager.queryInstalledApps().size

    /** RAM in use, in percent of the total (0 when the total is unknown). */
    fun memoryUsagePercent(ctx: Context): Int {
        val info = ActivityManager.MemoryInfo()
        (ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // E.g. totalMem 4 GB and availMem 1 GB give (4 − 1) × 100 / 4 = 75; the product is taken
        // in Long before the division and then truncated.
        return if (info.totalMem <= 0) 0 else ((info.totalMem - info.availMem) * 100 / info.totalMem).toInt()
    }
}
