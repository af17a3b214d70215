// Stands in for Simple Mobile Tools commons' Context extensions (ContextKt; not served by any
// registry): the ones that the media index and the merged click handlers call.
package com.simplemobiletools.commons.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat

/** Primary colour of the app's theme. */
fun Context.getProperPrimaryColor(): Int = 0xFF2E7D32.toInt()

/** The shared storage's root path, without a trailing slash. */
val Context.internalStoragePath: String
    get() = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** The SD card's path; there is no card here, so it is the shared storage's root. */
val Context.sdCardPath: String
    get() = internalStoragePath

/** Whether the permission numbered [permId] is granted; 1 is reading the storage. */
fun Context.hasPermission(permId: Int): Boolean = ContextCompat.checkSelfPermission(
    this, if (permId == 1) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE
) == PackageManager.PERMISSION_GRANTED
