/*
 * Steps through a list of apps, showing each app's icon, label and a progress count while a helper
 * shuts that app down, then calls a finish callback. scanAndShutDownAllAppInfo fills the shared
 * list from the package manager and runs start, while setAppInfoList lets a caller supply the list
 * before calling start directly. Label and icon lookups and view updates run on the main
 * dispatcher. The loop, shutdown calls and pauses run on the IO dispatcher. getResult returns a
 * fixed success result.
 */
package com.meta.onekeyboost.function.opt

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.speed.AppInfo
import com.meta.onekeyboost.function.speed.queryInstalledApps
import com.meta.onekeyboost.function.util.AppShutdownHelper
import com.optimize.clean.onekeyboost.R
import databinding.ViewShutDownAppBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OptShutDownAppView : FrameLayout {

    /**
     * Built during property initialisation, so the layout is inflated and attached as soon as the
     * view is constructed, before any method reads the bindings.
     */
    private val binding: ViewShutDownAppBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.view_shut_down_app, this, false)
        addView(view)
        // The first required child view that cannot be found is reported
        var missingId = R.id.app_icon
        val appIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (appIcon != null) {
            missingId = R.id.app_name
            val appName = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (appName != null) {
                missingId = R.id.shutting_down_percent
                val shuttingDownPercent = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (shuttingDownPercent != null) {
                    // The inflated root is cast to ConstraintLayout, so a layout with another root
                    // type throws ClassCastException here.
                    return@run ViewShutDownAppBinding(view as ConstraintLayout, appIcon, appName, shuttingDownPercent)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private val appInfoList = mutableListOf<AppInfo>()
    /**
     * Pause after each shutdown; with 10 apps the loop takes at least 3 seconds.
     */
    private val delayMillis = 300L
    var onFinishListener: (() -> Unit)? = null

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    /**
     * An empty query result skips start and fires onFinishListener at once; otherwise it replaces
     * any list given earlier through setAppInfoList.
     */
    suspend fun scanAndShutDownAllAppInfo() {
        withContext(Dispatchers.IO) {
            val appList = context.packageManager.queryInstalledApps()
            if (appList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    onFinishListener?.invoke()
                }
                return@withContext
            }
            appInfoList.clear()
            appInfoList.addAll(appList)
            start()
        }
    }

    suspend fun start() {
        withContext(Dispatchers.Main) {
            binding.shuttingDownPercent.visibility = View.VISIBLE
        }
        withContext(Dispatchers.IO) {
            // The progress text uses a 1-based position, so the third of 8 apps passes 3 and 8 to
            // the format string.
            for ((index, appInfo) in appInfoList.withIndex()) {
                withContext(Dispatchers.Main) {
                    // A package that is no longer installed yields an empty label and a null icon,
                    // which clears the image, and the loop goes on.
                    val appName: CharSequence = try {
                        val manager = context.packageManager
                        manager.getApplicationInfo(appInfo.appPackage!!, PackageManager.GET_META_DATA)
                            .loadLabel(manager)
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                    binding.appName.text = appName
                    val appIcon: Drawable? = try {
                        val manager = context.packageManager
                        manager.getApplicationInfo(appInfo.appPackage!!, PackageManager.GET_META_DATA)
                            .loadIcon(manager)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    binding.appIcon.setImageDrawable(appIcon)
                    binding.shuttingDownPercent.text =
                        context.resources.getString(R.string.shutting_down_app, index + 1, appInfoList.size)
                }
                // 结束应用
                AppShutdownHelper.shutDownApp(MApp.getInstance(), appInfo.appPackage)
                delay(delayMillis)
            }
            // The listener fires only after every app has been handled; if the coroutine is
            // cancelled during a delay, it is not called.
            withContext(Dispatchers.Main) {
                onFinishListener?.invoke()
            }
        }
    }

    fun getResult(): FunctionResultBean {
        val result = FunctionResultBean(true, resources.getString(R.string.result_ram_tip2))
        return result
    }

    /**
     * Copies the given entries into the shared list that start iterates.
     */
    fun setAppInfoList(appInfoArray: MutableList<AppInfo>) {
        appInfoList.clear()
        appInfoList.addAll(appInfoArray)
    }
}
