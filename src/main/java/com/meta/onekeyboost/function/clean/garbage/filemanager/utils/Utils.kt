/*
 * Searches the whole shared storage tree for APK files.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.utils

import android.os.Environment
import java.io.File

object Utils {
    /** Walks the shared storage for .apk files and hands their list to [listener] on this thread. */
    @JvmStatic
    fun getApkFiles(listener: ApkFilesListener) {
        val root = Environment.getExternalStorageDirectory()
        // This blocks until the whole walk ends, and the .apk match ignores case.
        listener.onApkFilesLoaded(root.walkTopDown().filter { it.isFile && it.name.endsWith(".apk", true) }.toList())
    }
}
