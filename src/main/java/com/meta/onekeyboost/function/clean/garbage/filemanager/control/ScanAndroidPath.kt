/*
 * Scans the Android folder under internal storage with scanFolder, passing the counter along, then
 * lowers that counter by one whether or not the folder was scanned.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import logging.Timber

import com.simplemobiletools.commons.extensions.internalStoragePath
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal fun FileDataProvider.scanAndroidPath(count: AtomicInteger?) {
    val androidPath = app!!.internalStoragePath + "/Android"
    Timber.broadcaster.debug("scanAndroidPath:$androidPath")
    val directoryFile = File(androidPath)

    // If the path is missing or is a plain file, the scan is skipped but the decrement below still
    // runs.
    if (directoryFile.exists() && directoryFile.isDirectory) {
        Timber.broadcaster.debug("scanAndroidPath:$androidPath")
        scanFolder(directoryFile, count)
    }

    // 确保原子变量减去一次
    if (count != null) {
        val scanDirInteger = count.decrementAndGet()
        Timber.broadcaster.debug("scanAndroidPath atomicInteger decrement:%s", scanDirInteger)
    }
}
