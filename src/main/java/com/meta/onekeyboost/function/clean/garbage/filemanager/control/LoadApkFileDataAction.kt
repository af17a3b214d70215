/*
 * Starts APK loading with an ApkLoadCallback, which later posts the result to the provider on the
 * file executor.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import com.meta.onekeyboost.function.clean.garbage.filemanager.utils.Utils

/**
 * 加载APK文件动作类
 * 功能说明：
 * - 实现无返回值的Function0接口
 * - 使用FileDataProvider提供数据支持
 * - 通过Utils工具类触发APK文件加载
 */
class LoadApkFileDataAction(private val provider: FileDataProvider) : (() -> Unit) {

    /**
     * 执行APK文件加载操作
     * 处理流程：
     * 1. 调用Utils.getApkFiles方法
     * 2. 传入ApkLoadCallback作为结果回调
     */
    override fun invoke() {
        Utils.getApkFiles(ApkLoadCallback(provider))
    }
}
