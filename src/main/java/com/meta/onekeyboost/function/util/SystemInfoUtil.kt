/*
 * Computes CPU load since boot from the first line of /proc/stat by summing its numeric fields and
 * taking idle plus iowait as idle time.
 */
package com.meta.onekeyboost.function.util

import java.io.File

object SystemInfoUtil {
    /**
     * CPU load since boot as "N%", from the first line of /proc/stat
     * ("cpu user nice system idle iowait irq softirq ..."); "0%" when it cannot be read.
     */
    fun getCpuUsage(statFile: File = File("/proc/stat")): String {
        val fields = try {
            // Splits on runs of whitespace, drops the "cpu" label and keeps only numeric fields,
            // so fields 3 and 4 are idle and iowait.
            statFile.useLines { it.firstOrNull() }.orEmpty().trim().split(Regex("\\s+")).drop(1).mapNotNull { it.toLongOrNull() }
        } catch (e: Exception) {
            emptyList()
        }
        val total = fields.sum()
        val idle = fields.getOrElse(3) { 0L } + fields.getOrElse(4) { 0L }
        // E.g. fields 100 0 50 800 50: total 1000, idle 850, giving "15%"; an empty or unreadable
        // file gives "0%".
        return "${if (total <= 0) 0 else (total - idle) * 100 / total}%"
    }
}
