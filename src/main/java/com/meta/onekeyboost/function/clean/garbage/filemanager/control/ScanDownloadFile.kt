/*
 * Scans the Download folder under internal storage with scanFolder, synchronously inside invoke.
 * It passes no counter, so nothing is decremented afterwards.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import logging.Timber

import com.simplemobiletools.commons.extensions.internalStoragePath
import java.io.File

internal class ScanDownloadFile(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {

        val downloadPath = provider.app!!.internalStoragePath + "/Download"
        val directoryDownload = File(downloadPath)
        if (directoryDownload.exists()) {
            Timber.broadcaster.debug("scanDownloadFile")
            provider.scanFolder(directoryDownload,null)
        }
    }
}
