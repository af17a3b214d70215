/*
 * Walks the installed-app list and reports each app to the AVLScanListener as if it were being
 * scanned. Each report goes out one at a time on the main thread, with a pause between apps. The
 * end of the scan is reported after the last app.
 */
package com.meta.onekeyboost.function.antivirus.temp

import android.content.Context
import android.content.pm.PackageManager
import com.avl.engine.AVLScanListener
import com.meta.onekeyboost.function.speed.queryInstalledApps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun scanLocalLoop(
            context: Context,
            listener: AVLScanListener
        ) {
            val pm = context.packageManager
            val apps = pm.queryInstalledApps()

            apps.forEach { app ->
                val name: CharSequence = (try {
                    val manager = context.packageManager
                    val pi = manager.getApplicationInfo(app.appPackage!!, PackageManager.GET_META_DATA)
                    pi.loadLabel(manager)
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }) ?: ""

                withContext(Dispatchers.Main) {
                    listener.scanSingleIng(name.toString(), app.appPackage, app.appPath)
                }

                // If the coroutine is cancelled, delay throws and scanFinished is never called.
                delay(TempAvlScanner.randomDelayMs)
            }

            withContext(Dispatchers.Main) {
                listener.scanFinished()
            }
        }
