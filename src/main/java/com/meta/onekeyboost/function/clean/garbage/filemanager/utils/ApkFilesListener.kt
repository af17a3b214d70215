/*
 * A callback that receives the result of an APK search.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.utils

fun interface ApkFilesListener {
    /** [apkFiles] is a List of the APK Files found. */
    fun onApkFilesLoaded(apkFiles: Any)
}
