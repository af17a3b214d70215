/*
 * PackageManager extension that lists installed applications, keeps those without FLAG_SYSTEM
 * (which also drops updated system apps), and skips this app's own package. Each app maps to an
 * AppInfo of package name, source path ("" when null) and 0.
 */
package com.meta.onekeyboost.function.speed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.meta.onekeyboost.MApp

/**
 * The installed user apps the boost, cooler, power saver and local virus scan go through: system
 * apps and this app are left out.
 */
fun PackageManager.queryInstalledApps(): List<AppInfo> {
    val self = MApp.getInstance().packageName
    return getInstalledApplications(0)
        .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != self }
        .map { AppInfo(it.packageName, it.sourceDir ?: "", 0) }
}
