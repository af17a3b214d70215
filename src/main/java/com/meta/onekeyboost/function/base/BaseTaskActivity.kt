/*
 * Base for scan-animation and result screens, each tied to one Function. onCreate reads a bit-flag
 * set and the recall/recommend origin from the launching intent, dismisses the notification that
 * opened it, and logs a tracking event. It then either redirects to the main screen when a recall
 * needs all-files access that is missing, or preloads the function's ad under a key prefixed by
 * origin. Back presses open a BackInterceptDialog whose callback returns to main, and the callback
 * is attached again after restore. checkAndFinish ends the screen through finishWithFunction
 * unless FLAG_BACK_TO_MAIN is set.
 */
package com.meta.onekeyboost.function.base

import app.analytics.EventLogger

import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import com.lbe.matrix.SystemInfo
import com.lbe.uniads.loader.WaterfallAdsLoader
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct
import com.meta.onekeyboost.function.util.CoolDownTimeManager
import com.meta.onekeyboost.function.util.StoragePermissionUtils

import ads.RecallFragment
import dialog.BackInterceptDialog
import helper.AdsHelper
import keyvalue.KeyValueStoreManager
import prefs.PolicyPrefs

/**
 * 扫描动画，结果页的基类
 */
abstract class BaseTaskActivity : FunctionBaseActivity() {
    /**
     * 返回结果页面的 Function
     */
    abstract fun getAutoJumpFunction(): Function

    /**
     * 关闭界面
     */
    abstract fun finishWithFunction(function: Function)

    /**
     * Bit set of the FLAG_ constants: hasFlag tests it and jumpToMain adds FLAG_BACK_TO_MAIN to
     * it.
     */
    var flags: Int = NO_FLAGS

    @JvmField
    var fromRecall = false
    @JvmField
    var fromRecommend = false

    val backDialogTag = "backInterceptDialogTag"

    /**
     * Built on first access, so the arguments capture fromRecall and fromRecommend as onCreate set
     * them.
     */
    val backDialog: BackInterceptDialog by lazy {
        BackInterceptDialog().apply {
            arguments = Bundle().apply {
                putString("key_source", getAutoJumpFunction().trackSource)
                putBoolean("key_isFromRecall", fromRecall)
                putBoolean("key_is_from_recommend", fromRecommend)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            intent.getIntExtra("key_flag", 0).run {  //给新的 flag 增加上之前的老 flag，不然新 flag 会覆盖掉原来的
                // e.g. flags 0 with an extra of 0x8 becomes 0x8, so
                // hasFlag(FLAG_FROM_NOTIFICATION) is then true.
                flags = flags or this
            }
            fromRecall= intent.getBooleanExtra("key_is_from_recall", false)
            fromRecommend =intent.getBooleanExtra("key_is_from_recommend",false)
        }
        //取消掉来自于通知栏点击的通知
        cancelNotification(intent)
        //上报埋点事件
        val eventName = getIntent().getStringExtra("key_need_tracker_event")
        // The event is logged only when the name, property and source extras are all present.
        if (eventName != null) {
            val property = getIntent().getStringExtra("key_need_tracker_property")
            if (property != null) {
                val source = getIntent().getStringExtra("key_need_tracker_source")
                if (source != null) {
                    EventLogger.logEvent(eventName, property, source)
                }
            }
        }
        //判断是不是需要判断写入文件权限
        if (intent.getBooleanExtra("key_recall_need_check_write_storage", false) && !StoragePermissionUtils.hasAllFilesAccess(this)) {
            // Forwards to main with the function identity, unless it is NULL, so main can jump on
            // to it. The screen then finishes before any ad preload.
            val autoJumpFunction = getAutoJumpFunction()
            val intent = Intent(this, StoMainAct::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (autoJumpFunction!=Function.NULL) {
                    putExtra("extra_auto_jump_function", autoJumpFunction.identity)
                }
                putExtra("key_is_from_recall",fromRecall)
            }
            startActivity(intent)
            finish()
            return
        } else if (this !is StoCommSimplifyFunAct) {
            //预加载广告，后续展示时直接复用
            val prefixedKey = buildPrefixedKey(getAutoJumpFunction().adConfig.adKey)
            // The key is e.g. "recall_" + adKey. Preloading needs a non-empty key, an enabled ad
            // and a live activity, and StoCommSimplifyFunAct never reaches this branch.
            if (prefixedKey.isNotEmpty() && AdsHelper.isAdEnabled(prefixedKey) && SystemInfo.isActivityAlive(this)) {
                val waterfallAdsLoader = RecallFragment.getAdsLoader(prefixedKey)
                if(waterfallAdsLoader!=null) {
                    val ad = waterfallAdsLoader as WaterfallAdsLoader<*>
                    // This activity is attached only if the loader has none, and the load result
                    // is reused when the ad is shown later.
                    if (!ad.hasActivity()) {
                        ad.attachActivity(this)
                    }
                    ad.load()
                }
            }
        }
    }

    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // flags are not re-read from the new intent, so dismissal here depends on
        // FLAG_FROM_NOTIFICATION set in onCreate.
        cancelNotification(intent)
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A restored dialog is a new fragment instance without the lambda, so the jump-to-main
        // callback is assigned again.
        supportFragmentManager.findFragmentByTag(backDialogTag)?.run {
            if (this is BackInterceptDialog) {
                callback = {
                    jumpToMain(this@BaseTaskActivity)
                }
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // Marks the saved state as coming from a restore; the key is not read in this class.
        outState.putBoolean("key_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }
    /**
     * 扫描页或结果页展示
     *
     * **/
    fun trackProcessingPageShow() {
        EventLogger.logEvent(
            "event_processing_page_show",
            HashMap<String, Any?>().apply {
                put("source",getAutoJumpFunction().trackSource)
                put("recall",fromRecall)
                put("from_finish",fromRecommend)
            }
        )
    }
    /***
     * 扫描结果页点击
     *
     *
     * **/
    fun trackScanResultClick(){
        EventLogger.logEvent("event_scan_result_click", mapOf("source" to getAutoJumpFunction().trackSource,"from_recall" to fromRecall,"from_finish" to fromRecommend))
    }
    fun trackScanResultPageShow(){
        EventLogger.logEvent("event_scan_result_page_show", mapOf("source" to getAutoJumpFunction().trackSource,"from_recall" to fromRecall,"from_finish" to fromRecommend))

    }

    fun cancelNotification(intent: Intent?) {
        // Acts only when FLAG_FROM_NOTIFICATION is set and the intent carries a key_notify_id
        // other than -1; errors from cancel are swallowed.
        if (hasFlag(FLAG_FROM_NOTIFICATION)) {
            intent ?: return
            intent.getIntExtra("key_notify_id", -1).let {
                if (it != -1) {
                    try {
                        NotificationManagerCompat.from(this).cancel(it)
                    } catch (e: Exception) {
                    }
                }
            }

        }
    }

    final override fun onBackPressed() {
        // Back never finishes directly; it always goes through the dialog.
        showBackDialog()
    }

    fun showBackDialog() {
        backDialog.callback = {
                jumpToMain(this)
        }
        // isAdded keeps the single lazy dialog from being shown twice, and exceptions from show
        // are ignored.
        if (!backDialog.isAdded) {
            try {
                backDialog.show(supportFragmentManager, backDialogTag)
            } catch (_: Exception) {
            }
        }
    }

    fun hasFlag(flag: Int): Boolean {
        // True only when every bit of flag is set; e.g. flags 0x9 and flag 0x8 give 0x9 and 0x8 =
        // 0x8, so the result is true.
        return flags and flag == flag
    }

    fun checkAndFinish() {
        // jumpToMain sets this bit before finishing, so nothing is recorded or finished a second
        // time.
        if (hasFlag(FLAG_BACK_TO_MAIN)) {
            //返回主页
            return
        }
        // The finish time counts toward the cool-down only when the function has a positive cdTime
        // and FLAG_SKIP_CD_CHECK is absent.
        if (!hasFlag(FLAG_SKIP_CD_CHECK) && getAutoJumpFunction().cdTime > 0L) {
            CoolDownTimeManager.instance.recordFinishTime(getAutoJumpFunction())
        }
        // The page finishes only when SystemInfo.isActivityAlive(this) is true; otherwise it stays open.
        if (SystemInfo.isActivityAlive(this)) {
            finishWithFunction(getAutoJumpFunction())
            finish()
        }
        return
    }
    //读取扫描页的开关配置，默认开启
    fun isScanPageEnabled():Boolean {
        val store = KeyValueStoreManager.getInstance(applicationContext)
        val prefs = store.getDefaultStore() as PolicyPrefs
        return prefs.getBoolean("key_nd_s_scan_page",true)
    }
    /**
     * 构造完整 key：
     * - fromRecall == true -> "recall_" + basicKey
     * - fromRecommend == true -> "recom_" + basicKey
     * - otherwise -> "main_" + basicKey
     */
    fun buildPrefixedKey(basicKey: String): String {
        // Recall takes precedence when both flags are true: basicKey "x" gives "recall_x".
        return when {
            fromRecall -> "recall_$basicKey"
            fromRecommend -> "recom_$basicKey"
            else -> "main_$basicKey"
        }
    }

    companion object {
        /**
         * The flags are distinct bits (1, 2, 8), so they combine with or without clashing.
         */
        const val NO_FLAGS = 0
        /**
         * 返回到首页
         */
        const val FLAG_BACK_TO_MAIN = 0x00000001

        /**
         * 来自于通知栏
         */
        const val FLAG_FROM_NOTIFICATION = 0x00000008

        /**
         * 不做时间间隔检查
         */
        const val FLAG_SKIP_CD_CHECK = 0x00000002

        /**
         * 跳转到首页
         */
        @JvmStatic
        fun jumpToMain(activity: BaseTaskActivity) {
            // The bit is set before finishing, so a later checkAndFinish returns early.
            activity.flags = activity.flags or FLAG_BACK_TO_MAIN
            Intent(activity, StoMainAct::class.java).apply {
                // CLEAR_TOP reuses a main activity already in the task and closes the screens
                // above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("key_is_from_recall",false)
            }.run { activity.startActivity(this) }
            activity.finish()
        }
    }
}
