/*
 * Scans one directory with scanFolder, sharing the optional counter, then decrements that counter
 * once. A null counter just skips the decrement.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import logging.Timber

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal fun FileDataProvider.scanDirectoryItem(directory: File, count: AtomicInteger?) {
    scanFolder(directory, count)

    // 确保原子变量减去一次
    if (count != null) {
        val scanDirInteger = count.decrementAndGet()
        Timber.broadcaster.debug("scanDirectory scanDirInteger decrement:%s", scanDirInteger)
    }
}
