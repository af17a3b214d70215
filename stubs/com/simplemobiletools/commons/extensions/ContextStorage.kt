// Stands in for two Context extensions of Simple Mobile Tools' commons library (not served by any
// registry), under the shrunk names the media index calls: z = hasPermission, l = internalStoragePath.
package com.simplemobiletools.commons.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat

/** Whether the permission numbered [permId] is granted; 1 is reading the storage. */
fun Context.z(permId: Int): Boolean = ContextCompat.checkSelfPermission(
    this, if (permId == 1) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE
) == PackageManager.PERMISSION_GRANTED

/** The shared storage's root path, without a trailing slash. */
fun Context.l(): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
