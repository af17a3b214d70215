/*
 * Runs a short processing screen for one cleaning or boosting function, chosen from an intent
 * extra that names the target activity. onCreate maps that function to a title, progress text,
 * animation and icon, and writes them into the view model, whose observers push each value into
 * the bound views. It may also load a waterfall interstitial ad, logs a recall click event when
 * the intent asks for one, and starts an 8-second timer. The handler and startTimeMillis are
 * shared by onCreate and delayFinish, so delayFinish assumes onCreate has already stored the start
 * time.
 */
package com.meta.onekeyboost.function.simplify

import app.analytics.EventLogger

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.lbe.matrix.SystemInfo
import com.lbe.uniads.loader.WaterfallAdsLoader
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.meta.onekeyboost.function.result.StoResultAct
import com.meta.onekeyboost.function.util.NotificationHelper
import com.optimize.clean.onekeyboost.R
import f6.InterstitialAd
import ads.RecallFragment
import databinding.FixedActivityCommonSimplifyFunLayoutBinding
import kotlin.math.abs

class StoCommSimplifyFunAct: BaseTaskActivity() {

    companion object {
        // Finishes no earlier than one second after the screen was started, into the result
        // page of the target function (checkAndFinish -> finishWithFunction).
        @JvmStatic
        fun delayFinish(act: StoCommSimplifyFunAct) {
            // Clearing every pending callback first means only one finish is ever queued. A second
            // call, or the 8-second timer, replaces the earlier one instead of adding to it.
            act.handler.removeCallbacksAndMessages(null)
            val now = System.currentTimeMillis()
            // Example: a call 300 ms after start waits 1000 - 300 = 700 ms. A call from the
            // 8-second timer gets 1000 - 8000 = -7000, and Handler treats a negative delay as "run
            // as soon as possible".
            val remaining = (1000 - abs(now - act.startTimeMillis))
            act.handler.postDelayed({
                act.checkAndFinish()
            }, remaining)
        }
    }

    /**
     * Builds the binding by hand, looking up each required child in a fixed order. id always holds
     * the child being checked, so the exception names the first one that is missing. For example,
     * if R.id.fit is absent, the message reports fit.
     */
    val binding: FixedActivityCommonSimplifyFunLayoutBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_common_simplify_fun_layout, null, false)
        var id = R.id.ad_banner
        val adBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_banner)
        if (adBanner != null) {
            id = R.id.fit
            val fit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fit)
            if (fit != null) {
                id = R.id.iv_center_icon
                val ivCenterIcon = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.iv_center_icon)
                if (ivCenterIcon != null) {
                    id = R.id.la_anim_view
                    val laAnimView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.la_anim_view)
                    if (laAnimView != null) {
                        id = R.id.tip
                        val tip = ViewBindings.findChildViewById<TextView>(view, R.id.tip)
                        if (tip != null) {
                            id = R.id.tv_back
                            val tvBack = ViewBindings.findChildViewById<TextView>(view, R.id.tv_back)
                            if (tvBack != null) {
                                return@lazy FixedActivityCommonSimplifyFunLayoutBinding(
                                    view as ConstraintLayout, adBanner, fit, ivCenterIcon, laAnimView, tip, tvBack
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val viewModel: CommSimplifyFunViewModel by viewModels()

    /**
     * Stays 0 until onCreate records the real start time just before the 8-second timer is posted.
     */
    private var startTimeMillis = 0L

    /**
     * Bound to the main looper, so both the fallback timer and delayFinish's callback run on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is checked before use, so the fullscreen layout flag and transparent status
        // bar are applied only when it exists.
        if (window != null) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding.root)

        // Only launches from the persistent notification record the time for the resolved function
        // and show the notification again.
        if (intent.getBooleanExtra("key_from_always_notification", false)) {
            val helper = NotificationHelper.instance
            helper.recordNotificationTime(getAutoJumpFunction())
            helper.showNotification(this)
        }

        // An Int is loaded as a raw resource and a String as an asset path. Any other value skips
        // both loads and only replays the current animation.
        viewModel.animation.observe(this) {
            when (it) {
                is Int -> binding.animationView.setAnimation(it)
                is String -> binding.animationView.setAnimation(it)
            }
            binding.animationView.playAnimation()
        }
        // The title goes on the back bar and the progress text under the animation.
        viewModel.title.observe(this) {
            binding.tvTitle.text = getString(it)
        }
        viewModel.progressText.observe(this) {
            // The text update is posted to the animation view's message queue instead of being
            // applied inline.
            binding.animationView.post {
                binding.tip.setText(it)
            }
        }
        viewModel.icon.observe(this) {
            binding.ivCenterIcon.setImageResource(it)
        }

        val model = viewModel
        // Function.NULL, from a missing or unknown target, falls into the empty else branch.
        // Nothing is written to the view model, so the screen keeps whatever the layout shows by
        // default.
        val function = getAutoJumpFunction()
        when (function) {
            Function.MEMORY_SPEED -> {
                model.title.value = R.string.ram_booster
                model.progressText.value = R.string.boosting_ram
                model.animation.value = R.raw.speed
                model.icon.value = R.drawable.img_rocket
            }
            Function.GARBAGE_CLEAN -> {
                model.title.value = R.string.junk_cleaner
                model.progressText.value = R.string.cleaning_label
                model.animation.value = R.raw.garbage_clean
                model.icon.value = R.drawable.img_clean
            }
            Function.POWER_SAVING -> {
                model.title.value = R.string.power_saver_title
                model.progressText.value = R.string.power_saver_scanning_1
                model.animation.value = R.raw.power_saver_scan
                model.icon.value = R.drawable.img_battery
            }
            Function.KILL_ANTIVIRUS -> {
                model.title.value = R.string.virus_scan_title
                model.progressText.value = R.string.check_virus_database
                model.animation.value = R.raw.virus_scan
                model.icon.value = R.drawable.img_shield
            }
            Function.WHAT_APPS_CLEAN -> {
                model.title.value = R.string.whatsapp_cleaner_title
                model.progressText.value = R.string.cleaning_label
                model.animation.value = R.raw.whats_scan
                model.icon.value = R.drawable.img_whats_app
            }
            Function.TIKTOK_CLEAN -> {
                model.title.value = R.string.tik_tok_title
                model.progressText.value = R.string.cleaning_label
                model.animation.value = "lottie/tiktok/scan.json"
                model.icon.value = R.drawable.img_video
            }
            Function.CPU_COOL -> {
                model.title.value = R.string.cpu_cool_title
                model.progressText.value = R.string.cleaning_label
                model.animation.value = "lottie/cpu/data.json"
                model.icon.value = R.drawable.ic_cpu_cool_placeholder
            }
            else -> {
            }
        }

        // Tapping the title leaves through a plain finish(), so no result page is opened.
        binding.tvTitle.setOnClickListener {
            finish()
        }

        // Ads load only when the key is non-empty and SystemInfo.isActivityAlive passes; otherwise only the
        // timers below close the screen.
        buildPrefixedKey(getAutoJumpFunction().adConfig.name)?.let { key ->
            if (key.isNotEmpty() && SystemInfo.isActivityAlive(this)) {
                RecallFragment.permanentLoader(key)?.let {
                    // The loader from RecallFragment is cast unchecked to an interstitial
                    // waterfall loader.
                    val loader = it as WaterfallAdsLoader<InterstitialAd>
                    // An activity is attached only when the loader has none yet, so one that is
                    // already bound keeps its activity.
                    if (!loader.hasActivity()) {
                        loader.attachActivity(this)
                    }
                    // The listener is attached before load() so it is in place when load() runs.
                    loader.setCallback(SimplifyAdListener(this))
                    loader.load()
                }
            }
        }

        // The start time is stored before the timer is posted, so the 1-second minimum in
        // delayFinish is measured from here.
        startTimeMillis = System.currentTimeMillis()
        // This is the fallback close. After 8 seconds delayFinish computes a negative remainder
        // and finishes at once.
        handler.postDelayed({
            delayFinish(this)
        }, 8000)

        // Every missing string extra becomes an empty string, except launch_style. That one goes
        // through toString(), so a null is logged as the text "null". content_group defaults to
        // -1.
        if (intent.getBooleanExtra("key_track_click_in_task_activity", false)) {
            val map = HashMap<String, Any>()
            val style = intent.getStringExtra("key_recall_style") ?: ""
            map["type"] = intent.getStringExtra("key_recall_scene") ?: ""
            map["title"] = intent.getStringExtra("key_recall_title") ?: ""
            map["content"] = intent.getStringExtra("key_recall_content") ?: ""
            map["style"] = style
            map["click_type"] = "clean"
            map["launch_style"] = intent.getStringExtra("key_recall_launch_style").toString()
            map["whereabouts"] = intent.getStringExtra("key_recall_where_about") ?: ""
            map["content_group"] = intent.getIntExtra("key_recall_choose_content_index", -1)
            map["content_language"] = RecallUtil.contentLanguage()
            // bk_en is logged as the negation of RecallUtil.isAcWhRecallEnabled().
            map["bk_en"] = !RecallUtil.isAcWhRecallEnabled()
            map["server_p_id"] = intent.getStringExtra("key_recall_alert_config_plan_id") ?: ""
            EventLogger.logEvent("event_recall_notification_dialog_click", map)
        }
        trackProcessingPageShow()
    }

    /**
     * Compares the fully qualified class name from the extra against seven fixed names and returns
     * the matching Function. A null intent, a missing extra or an unmatched name all give
     * Function.NULL. onCreate calls this several times, and each call reads the extra again.
     */
    override fun getAutoJumpFunction(): Function {
        val targetName = intent?.getStringExtra("key_recall_target_activity")
                ?: return Function.NULL
        if (TextUtils.equals(targetName, "com.meta.onekeyboost.function.speed.StoMemorySpeedAct")) {
            return Function.MEMORY_SPEED
        } else if (TextUtils.equals(targetName, "com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct")) {
            return Function.GARBAGE_CLEAN
        } else if (TextUtils.equals(targetName, "com.meta.onekeyboost.function.power.StoPowerSaverAct")) {
            return Function.POWER_SAVING
        } else if (TextUtils.equals(targetName, "com.meta.onekeyboost.function.antivirus.StoAntiVirusActivity")) {
            return Function.KILL_ANTIVIRUS
        } else if (TextUtils.equals(targetName, "com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppCleanAct")) {
            return Function.WHAT_APPS_CLEAN
        } else if (TextUtils.equals(targetName, "com.meta.onekeyboost.function.clean.tiktok.StoTikTokCleanActivity")) {
            return Function.TIKTOK_CLEAN
        } else if (TextUtils.equals(targetName, "com.meta.onekeyboost.function.cpu.StoCpuOptActivity")) {
            return Function.CPU_COOL
        }
        return Function.NULL
    }

    /**
     * Opens the result screen for the given function and passes the inherited fromRecall flag
     * along with the fixed arguments below.
     */
    override fun finishWithFunction(type: Function) {
        StoResultAct.startResultFull(
            this, type,
            true,
            arrayListOf(),
            fromRecall, "",
            arrayListOf(),
            true,
            false
        )
    }
}
