/*
 * Receives the loaded APK list and hands it to the provider on a background executor. It lazily
 * creates the shared ExecutorHolder first, then posts the list to the provider from the file
 * executor.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import com.meta.onekeyboost.function.clean.garbage.filemanager.utils.ApkFilesListener
import com.meta.onekeyboost.function.clean.garbage.filemanager.utils.ExecutorHolder

/**
 * APK文件加载完成的回调处理类
 * 功能说明：
 * - 实现ApkFilesListener接口
 * - 在APK文件加载完成后处理结果
 */
class ApkLoadCallback(private val provider: FileDataProvider) : ApkFilesListener {

    /**
     * APK文件加载成功回调
     * @param apkFiles 加载完成的APK文件列表
     *
     * 处理流程：
     * 1. 将回调结果转换为任务并提交到线程池
     * 2. 通过ExecutorHolder管理线程池执行任务
     */
    override fun onApkFilesLoaded(apkFiles: Any) {
        // The unchecked cast throws ClassCastException if the loader passes anything other than a
        // List.
        val files = apkFiles as List<*>
        // Double-checked creation under the class lock, so callers that find the holder missing do
        // not each build their own.
        if (ExecutorHolder.instance == null) {
            synchronized(ExecutorHolder::class.java) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = ExecutorHolder()
                }
            }
        }
        ExecutorHolder.instance?.fileExecutor!!.execute { provider.postApkFiles(files) }
    }
}
