/*
 * Extension functions on SpeedViewModel, run on the IO dispatcher: they list installed apps, keep
 * them in appInfos, shut each app down while posting progress, and later post true to
 * scanningLiveData.
 */
package com.meta.onekeyboost.function.speed

import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.util.AppShutdownHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun SpeedViewModel.scanAppList(packageManager: PackageManager) {
    viewModelScope.launch(Dispatchers.IO) {
        val list: List<AppInfo> = packageManager.queryInstalledApps()
        appInfos = list
        // shuttingDownApp starts its own coroutine and returns at once, so the delay below runs
        // alongside the shutdown loop, not after it.
        shuttingDownApp(list)
        // wait a random 2-3 seconds before reporting the scan as finished
        delay((2000..3000).random().toLong())
        scanningLiveData.postValue(true)
    }
}

fun SpeedViewModel.shuttingDownApp(appList: List<AppInfo>) {
    viewModelScope.launch(Dispatchers.IO) {
        appList.forEachIndexed { index, appInfo ->
            progressLiveData.postValue(Pair(index + 1, appList.size))
            currentAppLiveData.postValue(appInfo)
            AppShutdownHelper.shutDownApp(MApp.getInstance(), appInfo.appPackage)
        }
    }
}
