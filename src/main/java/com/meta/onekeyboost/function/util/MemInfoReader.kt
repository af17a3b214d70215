/*
 * Parses one named field of /proc/meminfo, and readValue turns that kB figure into bytes by
 * multiplying by 1024.
 */
package com.meta.onekeyboost.function.util

import java.io.File

/**
 * Reads figures from /proc/meminfo, whose lines look like "MemTotal:        3844372 kB".
 */
object MemInfoReader {
    /** The kB figure of [key] ("MemTotal", "MemFree", "Buffers", "Cached", ...); 0 when absent or unreadable. */
    fun readKb(key: String, file: File = File("/proc/meminfo")): Long = try {
        // Takes the first line starting with "key:", e.g. "MemTotal:        3844372 kB" gives
        // 3844372; a missing line or a figure that is not a number ends as 0.
        file.useLines { lines ->
            lines.firstOrNull { it.startsWith("$key:") }
                ?.substringAfter(':')?.trim()?.substringBefore(' ')?.toLongOrNull()
        } ?: 0L
    } catch (e: Exception) {
        // A read error also gives 0, so callers see 0 whenever the figure is unknown.
        0L
    }

    /** The figure of [key] in bytes. */
    fun readValue(key: String, file: File = File("/proc/meminfo")): Long = readKb(key, file) * 1024
}
