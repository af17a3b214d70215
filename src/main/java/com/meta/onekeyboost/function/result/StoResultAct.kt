/*
 * Shows the result screen that follows one of the app's functions. It puts up the function title,
 * its result lines, an optional virus list or "depth" header, and two randomly chosen
 * recommendations for other functions. onCreate reads the extras that startResultFull writes,
 * fills both lists, then starts an express ad load into the recommendation list and an
 * interstitial load whose completion (showBack) posts MSG_AD. handleMessage on MSG_AD hides the
 * wait layout, which is what lets Back work, may offer the rating dialog, and asks to pin a
 * home-screen widget. exitSource is set on each exit path and is logged in onDestroy.
 */
package com.meta.onekeyboost.function.result

import app.analytics.EventLogger

import adlistener.InterstitialAdsListener
import ads.AdsStrategyManager
import f6.NativeAd
import f6.InterstitialAd
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.AshTabClickListener
import app.click.DispatchingClickListener
import com.airbnb.lottie.LottieAnimationView
import com.lbe.matrix.SystemInfo
import com.lbe.uniads.UniAds
import com.lbe.uniads.loader.WaterfallAdsLoader
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.antivirus.VirusBean
import com.meta.onekeyboost.function.antivirus.VirusResultView
import com.meta.onekeyboost.function.appwidget.AppWidgetPinner
import com.meta.onekeyboost.function.appwidget.StoJunkCleanerWidgetProvider
import com.meta.onekeyboost.function.appwidget.StoKillAntivirusWidgetProvider
import com.meta.onekeyboost.function.appwidget.StoMemorySpeedWidgetProvider
import com.meta.onekeyboost.function.appwidget.StoPowerSavingWidgetProvider
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.meta.onekeyboost.function.grade.FiveStarPraiseManager
import com.meta.onekeyboost.function.grade.GradeDialogFragment
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.util.AppShutdownHelper
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.meta.onekeyboost.function.util.StoragePermissionUtils
import com.meta.onekeyboost.function.widget.LoadingDialog
import com.optimize.clean.onekeyboost.R
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import keyvalue.KeyValueStoreManager
import app.usage.FunctionLauncher
import dialog.AllFilesPermissionDialog
import prefs.PolicyPrefs

/**
 * Implementing Handler.Callback lets uiHandler send its messages to handleMessage on the main
 * thread without a Handler subclass.
 */
class StoResultAct : FunctionBaseActivity(), Handler.Callback {

    /**
     * Every view field is looked up lazily on first access and asserted non-null, so none may be
     * touched before setContentView runs in onCreate; a missing id throws at that first access.
     */
    private val tvBack by lazy { findViewById<TextView>(R.id.tv_back)!! }
    private val funListView: androidx.recyclerview.widget.RecyclerView by lazy { findViewById(R.id.recycler_view)!! }
    private val waitLayout by lazy { findViewById<LinearLayout>(R.id.wait_layout)!! }
    private val waitAnimation by lazy { findViewById<LottieAnimationView>(R.id.lot_wait_animation)!! }
    private val otherFunViewGroup by lazy { findViewById<ViewGroup>(R.id.other_fun_ll)!! }
    private val rvFunctionComplete by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_function_complete)!! }
    private val tvBackMain by lazy { findViewById<TextView>(R.id.tv_back_main)!! }
    /**
     * Bound to the main looper with this activity as its callback, so MSG_AD is always handled on
     * the UI thread.
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper(), this) }
    private val waitStatusBar: FrameLayout by lazy { findViewById(R.id.fl_wait_status_bar)!! }
    /**
     * Both adapters are created in onCreate and stay null before that, hence the nullable types
     * and the ?.let calls.
     */
    private var functionCompleteAdapter: FunctionResultAdapter? = null
    private var recommendAdapter: RecommendAdapter? = null
    /**
     * Stays GARBAGE_CLEAN when the intent carries no usable "key_function_type" extra, because
     * onCreate swallows the failed cast.
     */
    var function: Function = Function.GARBAGE_CLEAN
    private var fromCoolTime: Boolean = false
    private var subDesArray: ArrayList<FunctionResultBean> = ArrayList()
    /**
     * Function.NULL means no jump is waiting for all-files access; any other value is the target
     * that continuePendingJump launches once access is granted.
     */
    private var pendingFunction: Function = Function.NULL
    private var virusList: ArrayList<VirusBean> = ArrayList()

    private val mDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private var fromRecall = false
    private var fromRecommend = false
    /**
     * Becomes true only inside showBack; handleMessage reads it to decide whether to request the
     * widget pin.
     */
    private var adReady = false
    /**
     * Read from the default key-value store in onCreate (default true); when true the separate
     * back-to-main text is hidden and a native ad slot is added to the recommendation list.
     */
    private var backMainIsButton = true
    @JvmField
    var exitSource = ""

    /**
     * Any message is reported as handled by returning true, but only MSG_AD does anything.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_AD -> {
                // Hiding the wait layout here is the point at which onBackPressed stops ignoring
                // Back.
                waitAnimation.cancelAnimation()
                waitLayout.visibility = View.GONE

                // launchWhenResumed holds the rating check until the activity is resumed, so the
                // dialog is not shown while it is paused or stopped.
                lifecycleScope.launchWhenResumed {
                    FiveStarPraiseManager.getInstance()?.let { manager ->
                        if (function == Function.TIKTOK_CLEAN || function == Function.WHAT_APPS_CLEAN || function == Function.CPU_COOL) {
                            if (FiveStarPraiseManager.shouldShowPraise() && FiveStarPraiseManager.isEvaluateGuideShown(
                                    this@StoResultAct
                                ) && manager.isDayChanged()
                            ) {
                                if (SystemInfo.isActivityAlive(this@StoResultAct)) {
                                    GradeDialogFragment.show(supportFragmentManager)
                                }
                                // The day is marked as shown even when SystemInfo.isActivityAlive returns false
                                // and no dialog appears, so the prompt is offered at most once per
                                // day.
                                manager.markShownToday()
                            }
                        }
                    }
                }
                // adReady is set just before showBack sends MSG_AD, so on the normal path this
                // runs the widget request from the message as well.
                if (adReady) {
                    requestPinWidget()
                }
            }
        }

        return true
    }

    /**
     * Swaps in a freshly built virus list view as the first child of otherFunViewGroup. It expects
     * a child at index 0; because it removes index 0 each time, calling it again replaces the
     * earlier virus view instead of stacking a second one.
     */
    private fun addVirusListView() {
        val virusView = VirusResultView(this@StoResultAct)
        virusView.binding.recyclerView.adapter = virusView.adapter
        // The adapter receives the virusList that onCreate read from the "extra_data" extra.
        virusView.adapter.setData(virusList)

        otherFunViewGroup.removeViewAt(0)
        otherFunViewGroup.addView(virusView, 0)
    }

    /**
     * Maps the current function to its home-screen widget provider and asks AppWidgetPinner to
     * offer pinning. Only MEMORY_SPEED, GARBAGE_CLEAN, POWER_SAVING and KILL_ANTIVIRUS have a
     * widget; every other function does nothing here.
     */
    private fun requestPinWidget() {
        when (function) {
            Function.MEMORY_SPEED -> {
                AppWidgetPinner.INSTANCE.tryRequestPinWidget(
                    this,
                    Function.MEMORY_SPEED,
                    ComponentName(this, StoMemorySpeedWidgetProvider::class.java),
                    false
                )
            }

            Function.GARBAGE_CLEAN -> {
                AppWidgetPinner.INSTANCE.tryRequestPinWidget(
                    this,
                    Function.GARBAGE_CLEAN,
                    ComponentName(this, StoJunkCleanerWidgetProvider::class.java),
                    false
                )
            }

            Function.POWER_SAVING -> {
                AppWidgetPinner.INSTANCE.tryRequestPinWidget(
                    this,
                    Function.POWER_SAVING,
                    ComponentName(this, StoPowerSavingWidgetProvider::class.java),
                    false
                )
            }

            Function.KILL_ANTIVIRUS -> {
                AppWidgetPinner.INSTANCE.tryRequestPinWidget(
                    this,
                    Function.KILL_ANTIVIRUS,
                    ComponentName(this, StoKillAntivirusWidgetProvider::class.java),
                    false
                )
                // For the virus scan, the virus list view is rebuilt after the pin request as well
                // as in onCreate; addVirusListView replaces rather than duplicates it.
                if (virusList.isNotEmpty()) {
                    addVirusListView()
                }
            }

            else -> {}
        }
    }

    /**
     * Public entry for starting another function from this page. Functions outside the three
     * storage cleaners jump at once; the cleaners jump at once only when all-files access is
     * already held.
     */
    fun jumpWithPermissionCheck(
        function: Function,
        reason: String
    ) {
        // 检查是否需要权限的功能
        if (function == Function.GARBAGE_CLEAN || function == Function.WHAT_APPS_CLEAN || function == Function.TIKTOK_CLEAN) {
            // Storage-based cleaners need all-files access. The target is kept in pendingFunction
            // so onRequestPermissionsResult or onActivityResult can continue the jump once access is granted.
            if (!StoragePermissionUtils.hasAllFilesAccess(this)) {
                // 保存目标功能
                pendingFunction = function

                //弹窗
                val allFileDialog =
                    AllFilesPermissionDialog(StoragePermissionCallback(this))
                // The dialog is handed a StoragePermissionCallback bound to this activity; the tag
                // names the fragment in supportFragmentManager.
                allFileDialog.show(
                    supportFragmentManager,
                    "AllFileReadPermissionDialog"
                )
                // Returning here keeps the activity open so the permission or activity-result
                // callback can later finish the jump.
                return
            }
        }

        // 权限已满足或无需权限，跳转目标功能
        jumpAndFinish(function, reason)
    }

    /**
     * Returns the localized title for a function, or an empty string for any function not listed.
     * It feeds both the page title and the title of each recommendation entry.
     */
    private fun getFunctionTitle(function: Function): String {
        return when (function) {
            Function.KILL_ANTIVIRUS -> resources.getString(R.string.result_virus)
            Function.WHAT_APPS_CLEAN -> resources.getString(R.string.result_whatsapp_clean)
            Function.TIKTOK_CLEAN -> resources.getString(R.string.result_tiktok_clean)
            Function.NOTIFY_CLEAN -> resources.getString(R.string.result_notification)
            Function.CPU_COOL -> resources.getString(R.string.result_cpu_cool)
            Function.GARBAGE_CLEAN -> resources.getString(R.string.result_junk_clean)
            Function.MEMORY_SPEED -> resources.getString(R.string.result_ram)
            Function.DASHING_AND_DRAINING -> resources.getString(R.string.result_speaker)
            Function.POWER_SAVING -> resources.getString(R.string.power_saver_title)
            else -> ""
        }
    }

    /**
     * exitSource is set before finish() so that onDestroy, which runs afterwards, logs
     * "recommend_jump" as the close reason.
     */
    private fun jumpAndFinish(function: Function, reason: String) {
        exitSource = "recommend_jump"
        FunctionLauncher.launch(this, function, reason, false, true, 0)
        finish()
    }

    override fun onBackPressed() {
        // Back does nothing until the wait layout is gone.
        if (waitLayout.visibility != View.GONE) {
            return
        }
        // super.onBackPressed() finishes this activity; exitSource is still set in time because
        // onDestroy runs later.
        super.onBackPressed()
        exitSource = "back"
        // CLEAR_TOP brings back an existing main activity rather than stacking a new one, and the
        // extra tells it not to run its guide.
        val mIntent = Intent(this@StoResultAct, StoMainAct::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("extra_has_run_guide", false)
        }
        startActivity(mIntent)
    }

    // Checks whether an app with the given package name is installed
    private fun isAppInstalled(packageName: String): Boolean {
        // Without a package manager the app is treated as not installed. getPackageInfo throws
        // NameNotFoundException for an unknown package, which is mapped to false.
        val pm = packageManager ?: return false
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_result)
        if (window != null) {
            // The layout is drawn behind a transparent status bar; the wait_status_bar view is
            // presumably laid out to fill that area.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }

        try {
            // A missing extra gives null, and the failed cast throws; the empty catch then keeps
            // the GARBAGE_CLEAN default instead of crashing.
            function = intent.getSerializableExtra("key_function_type") as Function
        } catch (e: Exception) {
        }

        fromCoolTime = intent.getBooleanExtra("extra_from_cool_time", false)
        intent.getStringExtra("key_fixed_des")
        // Both list extras fall back to empty lists, so later isNotEmpty checks and addAll never
        // see null.
        virusList = intent.getParcelableArrayListExtra("extra_data") ?: ArrayList()
        subDesArray = intent.getParcelableArrayListExtra("key_function_sub_des_array") ?: ArrayList()
        fromRecall = intent.getBooleanExtra("key_from_recall", false)
        fromRecommend = intent.getBooleanExtra("key_from_recommend", false)

        tvBack.text = getFunctionTitle(function)
        //推荐列表
        recommendAdapter = RecommendAdapter(this)
        funListView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        funListView.adapter = recommendAdapter
        //功能结果显示
        functionCompleteAdapter = FunctionResultAdapter()
        rvFunctionComplete.adapter = functionCompleteAdapter
        // Arriving from the cool-down state replaces any result lines passed in with a single line
        // using result_condition_desc.
        if (fromCoolTime) {
            subDesArray.clear()
            subDesArray.add(
                FunctionResultBean(true, getString(R.string.result_condition_desc))
            )
        }
        // The shared list is cleared and refilled, then the whole adapter is refreshed, because
        // the contents are replaced outright.
        functionCompleteAdapter?.let { adapter ->
            adapter.functionResults.clear()
            adapter.functionResults.addAll(subDesArray)
            adapter.notifyDataSetChanged()
        }

        // The virus list is shown only for KILL_ANTIVIRUS and only when the scan passed at least
        // one VirusBean.
        when (function) {
            Function.KILL_ANTIVIRUS -> {
                if (virusList.isNotEmpty()) {
                    addVirusListView()
                }
            }

            else -> {
            }
        }

        // The cast assumes the default store is a PolicyPrefs; if the key was never written, true
        // is used.
        backMainIsButton = (KeyValueStoreManager.getInstance(this).getDefaultStore() as PolicyPrefs)
            .getBoolean("key_result_back_main_is_btn", true)
        if (backMainIsButton) {
            tvBackMain.visibility = View.GONE
        } else {
            tvBackMain.visibility = View.VISIBLE
        }

        // Tapping the title goes through DispatchingClickListener with code 10, and recommendation
        // taps go through ResultFinishListener.
        tvBack.setOnClickListener(DispatchingClickListener(this, 10))
        recommendAdapter?.itemClickCallback =
            ResultFinishListener(this)
        // Builds the recommendation pool: six entries always, plus one or two more that depend on
        // which apps are installed, for up to eight candidates.
        val funcResultList = arrayListOf<FunctionResultInfo>()

        funcResultList.add(
            FunctionResultInfo(
                R.drawable.ic_result_power,
                getFunctionTitle(Function.POWER_SAVING),
                getString(R.string.result_battery_des),
                getString(R.string.result_btn_check),
                Function.POWER_SAVING
            )
        )
        funcResultList.add(
            FunctionResultInfo(
                R.drawable.ic_result_boost, getFunctionTitle(Function.MEMORY_SPEED),
                getString(R.string.result_ram_des),
                getString(R.string.result_btn_boost),
                Function.MEMORY_SPEED
            )
        )
        // This entry is offered only when the package named here is installed.
        if (isAppInstalled("com.whatsapp")) {
            funcResultList.add(
                FunctionResultInfo(
                    R.drawable.ic_result_wechatboost,
                    getFunctionTitle(Function.WHAT_APPS_CLEAN),
                    getString(R.string.result_whatsapp_clean_des),
                    getString(R.string.result_btn_clean),
                    Function.WHAT_APPS_CLEAN
                )
            )
        }

        funcResultList.add(
            FunctionResultInfo(
                R.drawable.ic_result_temp,
                getFunctionTitle(Function.CPU_COOL),
                getString(R.string.result_cpu_cool_des),
                getString(R.string.result_btn_cool),
                Function.CPU_COOL
            )
        )
        funcResultList.add(
            FunctionResultInfo(
                R.drawable.ic_result_clean,
                getFunctionTitle(Function.GARBAGE_CLEAN),
                getString(R.string.result_junk_clean_des),
                getString(R.string.result_btn_clean),
                Function.GARBAGE_CLEAN
            )
        )
        // Either of the two package names is enough to add this entry.
        if (isAppInstalled("com.ss.android.ugc.trill") || isAppInstalled("com.zhiliaoapp.musically")) {
            funcResultList.add(
                FunctionResultInfo(
                    R.drawable.ic_result_video, getFunctionTitle(Function.TIKTOK_CLEAN),
                    getString(R.string.result_tiktok_clean_des),
                    getString(R.string.result_btn_clean),
                    Function.TIKTOK_CLEAN
                )
            )
        }
        funcResultList.add(
            FunctionResultInfo(
                R.drawable.ic_result_cleanash,
                getFunctionTitle(Function.DASHING_AND_DRAINING),
                getString(R.string.result_speaker_des),
                getString(R.string.result_btn_clean),
                Function.DASHING_AND_DRAINING
            )
        )
        funcResultList.add(
            FunctionResultInfo(
                R.drawable.ic_result_virus,
                getFunctionTitle(Function.KILL_ANTIVIRUS),
                getString(R.string.result_virus_des),
                getString(R.string.result_btn_scan),
                Function.KILL_ANTIVIRUS
            )
        )

        //打乱list排序
        funcResultList.shuffle()
        //选取两个和当前点击不同的数据集合
        val pickList = arrayListOf<FunctionResultInfo>()
        // Functions not yet used come first; only when fewer than two are left may used ones fill
        // in. This always ends: funcResultList always holds the six unconditional entries, and at
        // most one matches the current function. That leaves at least five candidates, so two
        // distinct picks always exist.
        val usedPages = UsedPageRecordManager.instance
        // Worked example: the current function is CPU_COOL and every other function except
        // MEMORY_SPEED has been used. The count is 1, so preferUnused is false, and any two
        // distinct entries other than CPU_COOL may be picked.
        val preferUnused = funcResultList.count { it.recommendType != function && !usedPages.isUsed(it.recommendType) } >= 2
        // Random rejection sampling: draws that hit the current function, an entry already picked,
        // or (when preferUnused) a used function are simply redrawn.
        while (pickList.size < 2) {
            val funcResultInfo = funcResultList[
                    Random.nextInt(funcResultList.size)
            ]
            if (funcResultInfo.recommendType != function
                && !pickList.contains(funcResultInfo)
                && !(preferUnused && usedPages.isUsed(funcResultInfo.recommendType))
            ) {
                pickList.add(funcResultInfo)
            }

        }
        // The two picks replace whatever the adapter held; later insertions such as the express ad
        // are added on top of this list.
        val pickAdapter = recommendAdapter!!
        pickAdapter.funcResultInfoList.clear()
        pickAdapter.funcResultInfoList.addAll(pickList)
        pickAdapter.notifyDataSetChanged()
        // The native ad slot is set only when the separate back-to-main text is hidden. From
        // recall it goes at position 1, otherwise at position 2.
        if (backMainIsButton) {
            if (fromRecall) {
                val adConfig = ResultConstants()
                recommendAdapter?.setNativeAdsData(adConfig, pos = 1)
            } else {
                val adConfig = ResultConstants()
                recommendAdapter?.setNativeAdsData(adConfig, pos = 2)
            }
        }
        // The show event carries the same source and origin keys as the close event logged in
        // onDestroy, so the two can be matched.
        EventLogger.logEvent(
            "event_finish_page_show",
            mapOf(
                "source" to function.trackSource,
                "from_recall" to fromRecall,
                "from_finish" to fromRecommend
            )
        )

        // Placement ids get a prefix that names where the page came from, for example "recall_"
        // plus the id when opened from recall.
        val expressAdKey = buildTrackKey(function.adConfig.expressAdKey)
        // Each loaded express ad goes in at index 1, just after the first pick, and the second
        // pick shifts down one position.
        val adLoaded: (NativeAd) -> Unit = { ads ->
            recommendAdapter?.let {
                it.funcResultInfoList.add(1, ads)
                it.notifyItemInserted(1)
            }
        }
        // The load is started only while the activity is alive. Its loader is given this activity
        // if it has none yet, and the result arrives through NativeAdLoadListener.
        if (expressAdKey.isNotEmpty() && SystemInfo.isActivityAlive(this)) {
            AdsStrategyManager.getInstance().loadExpress(expressAdKey, UniAds.AdsApiStyle.EXPRESS_ADS)?.let {
                val loader = it as WaterfallAdsLoader<NativeAd>
                if (!loader.hasActivity()) loader.attachActivity(this)
                loader.setCallback(NativeAdLoadListener(adLoaded))
                loader.load()
            }
        }
        val interstitialAdKey = buildTrackKey(function.adConfig.interstitialAdKey)
        // Calls requestPinWidget directly only when no MSG_AD is already queued. Removing any
        // pending MSG_AD before sending a new one keeps at most one in the queue.
        val showBack: () -> Unit = {
            adReady = true
            if(!uiHandler.hasMessages(MSG_AD)) {
                requestPinWidget()
            }
            uiHandler.removeMessages(MSG_AD)
            uiHandler.sendEmptyMessage(MSG_AD)
        }
        if (interstitialAdKey.isNotEmpty() && SystemInfo.isActivityAlive(this)) {
            // A null loader means no interstitial is available, so showBack runs at once and the
            // wait layout is still dismissed.
            val loader = AdsStrategyManager.getInstance().loadInterstitial(interstitialAdKey) as WaterfallAdsLoader<InterstitialAd>?
            if (loader != null) {
                if (!loader.hasActivity()) loader.attachActivity(this)
                // showBack is handed to the interstitial listener, which is the only path that
                // runs it when a loader exists.
                loader.setCallback(InterstitialAdsListener(showBack, this))
                loader.load()
            } else {
                showBack()
            }
        } else {
            // With no usable key or a dead activity, showBack runs at once rather than waiting for
            // an ad.
            showBack()
        }
        intent?.let { it ->
            val isDisplayDepth = it.getBooleanExtra("key_is_display_depth", false)
            // The depth header, requested only through startResultFull, replaces the
            // other-functions block with a single call-to-action for the current function.
            if (isDisplayDepth) {
                findViewById<View>(R.id.other_fun_ll)!!.visibility = View.GONE
                findViewById<View>(R.id.header_depth_view)!!.visibility = View.VISIBLE
                val tvHeaderTitle = findViewById<TextView>(R.id.tv_header_title)!!
                val tvDepthTitle = findViewById<TextView>(R.id.tv_depth_title)!!
                val ivDepthIcon = findViewById<ImageView>(R.id.iv_depth_icon)!!
                val butDepthAction = findViewById<TextView>(R.id.but_depth_action)!!
                when (function) {
                    Function.MEMORY_SPEED -> {

                        // The process count is read on the IO dispatcher and the views are set
                        // back on Main. A missing service or null process list counts as 0.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val runningAppCount =
                                (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses?.size ?: 0

                            // 更新 UI
                            withContext(Dispatchers.Main) {
                                tvHeaderTitle.text =
                                    resources.getString(R.string.depth_ram_booster_title, "$runningAppCount")
                                tvDepthTitle.text =
                                    resources.getString(R.string.depth_ram_booster_content)
                                ivDepthIcon.setImageResource(R.drawable.img_rocket)
                                butDepthAction.text =
                                    resources.getString(R.string.clean_in_depth)
                            }
                        }

                    }

                    Function.GARBAGE_CLEAN -> {
                        val memoryInfo = ActivityManager.MemoryInfo()
                        (MApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                            .getMemoryInfo(memoryInfo)
                        val totalMem = memoryInfo.totalMem
                        // When the memory info reports a total of 0, the value comes from
                        // AppShutdownHelper.readTotalMemory instead.
                        val totalMemory = if (totalMem == 0L) AppShutdownHelper.readTotalMemory() else totalMem
                        tvHeaderTitle.text = resources.getString(
                            R.string.depth_junk_cleaner_title,
                            SizeFormatUtils.formatSizeBinary(totalMemory, false)
                        )
                        tvDepthTitle.text =
                            resources.getString(R.string.depth_junk_cleaner_content)


                        ivDepthIcon.setImageResource(R.drawable.img_clean)
                        butDepthAction.text =
                            resources.getString(R.string.clean_in_depth)
                    }

                    Function.POWER_SAVING -> {
                        tvHeaderTitle.text =
                            resources.getString(R.string.depth_power_saver_title)
                        tvDepthTitle.text =
                            resources.getString(R.string.depth_power_saver_content)


                        ivDepthIcon.setImageResource(R.drawable.icon_battery)
                        butDepthAction.text =
                            resources.getString(R.string.result_power)
                    }

                    Function.KILL_ANTIVIRUS -> {
                        tvHeaderTitle.text =
                            resources.getString(R.string.depth_virus_scan_title)
                        tvDepthTitle.text =
                            resources.getString(R.string.depth_virus_scan_content)
                        ivDepthIcon.setImageResource(R.drawable.img_shield)
                        butDepthAction.text =
                            resources.getString(R.string.scan_in_depth)
                    }

                    Function.WHAT_APPS_CLEAN -> {
                        // The title takes the value of AppShutdownHelper.getTotalAppSize as plain
                        // text.
                        tvHeaderTitle.text = resources.getString(
                            R.string.depth_whatsapp_cleaner_title,
                            "${AppShutdownHelper.getTotalAppSize(this)}"
                        )
                        tvDepthTitle.text =
                            resources.getString(R.string.depth_whatsapp_cleaner_content)


                        ivDepthIcon.setImageResource(R.drawable.img_whats_app)
                        butDepthAction.text =
                            resources.getString(R.string.clean_in_depth)
                    }

                    Function.TIKTOK_CLEAN -> {
                        tvHeaderTitle.text = resources.getString(
                            R.string.depth_tiktok_cleaner_title,
                            "${AppShutdownHelper.getTotalAppSize(this)}"
                        )
                        tvDepthTitle.text =
                            resources.getString(R.string.depth_tiktok_cleaner_content)


                        ivDepthIcon.setImageResource(R.drawable.img_video)
                        butDepthAction.text =
                            resources.getString(R.string.clean_in_depth)

                    }

                    Function.CPU_COOL -> {
                        tvHeaderTitle.text =
                            resources.getString(R.string.depth_cpu_cooler_title)
                        tvDepthTitle.text =
                            resources.getString(R.string.depth_cpu_cooler_content)


                        ivDepthIcon.setImageResource(R.drawable.ic_cpu_cool_placeholder)
                        butDepthAction.text =
                            resources.getString(R.string.super_cooler)
                    }

                    else -> {}
                }
                // The whole header is the click target, routed through AshTabClickListener with
                // code 12.
                findViewById<View>(R.id.header_depth_view)!!.setOnClickListener(
                    AshTabClickListener(this, 12)
                )
            } else {
                findViewById<View>(R.id.other_fun_ll)!!.visibility = View.VISIBLE
                findViewById<View>(R.id.header_depth_view)!!.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping every queued message and callback stops a late MSG_AD from touching views after
        // destroy.
        uiHandler.removeCallbacksAndMessages(null)

        val eventParams = LinkedHashMap<String, Any?>()
        eventParams["source"] = function.trackSource
        eventParams["from_recall"] = fromRecall
        eventParams["from_finish"] = fromRecommend
        // Reports why the page closed, or an empty string when no exit path set exitSource.
        eventParams["click_type"] = exitSource
        EventLogger.logEvent("event_finish_page_close", eventParams)
    }

    /**
     * The runtime-permission answer is not examined here; continuePendingJump itself checks
     * whether all-files access is now held.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        continuePendingJump()
    }

    // Access granted on the settings screen (startActivityForResult) comes back here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        continuePendingJump()
    }

    /**
     * Does nothing unless a target is waiting and access is now granted, so a denial leaves the
     * user on this page with the target still saved.
     */
    private fun continuePendingJump() {
        // 检查是否已经获取到权限，并且是刚刚返回的操作（pendingFunction不为NULL）
        if (pendingFunction != Function.NULL && StoragePermissionUtils.hasAllFilesAccess(
                this
            )
        ) {
            jumpAndFinish(pendingFunction, "finish")
            // Cleared after the launch so that a later permission or activity-result callback
            // cannot launch the same function a second time.
            pendingFunction = Function.NULL // 清除待跳转功能
        }
    }

    /**
     * fromRecall takes precedence: with both fromRecall and fromRecommend true, placement "x"
     * becomes "recall_x"; with neither it becomes "main_x".
     */
    private fun buildTrackKey(placementId: String): String {
        return when {
            fromRecall -> "recall_$placementId"
            fromRecommend -> "recom_$placementId"
            else -> "main_$placementId"
        }
    }

    companion object Launcher {
        /**
         * The single message code uiHandler uses; handleMessage ignores every other code.
         */
        private const val MSG_AD = 1001

        /**
         * 打开结果页，不显示深度清理头部
         */
        fun startResult(
            cxt: Context,
            functionType: Function,
            fromCoolTime: Boolean = false,
            desArray: ArrayList<FunctionResultBean> = ArrayList(),
            fromRecall: Boolean = false,
            fixedDes: String = "",
            extraData: ArrayList<VirusBean> = ArrayList(),
            fromRecommend: Boolean = false
        ) {
            // Forwards every argument unchanged and passes false for isDisplayDepth, so pages
            // opened this way never show the depth header.
            startResultFull(
                cxt,
                functionType,
                fromCoolTime,
                desArray,
                fromRecall,
                fixedDes,
                extraData,
                false,
                fromRecommend
            )
        }

        fun startResultFull(
            cxt: Context,
            functionType: Function,
            fromCoolTime: Boolean,
            desArray: ArrayList<FunctionResultBean>,
            fromRecall: Boolean,
            fixedDes: String,
            extraData: ArrayList<VirusBean>,
            isDisplayDepth: Boolean,
            fromRecommend: Boolean,
        ) {
            // The function is recorded as used before the page opens, and the contains check keeps
            // each type in the list at most once.
            val usedManager: UsedPageRecordManager = UsedPageRecordManager.instance
            if (!usedManager.getUsedPagesTypes()
                    .contains(functionType)
            ) {
                usedManager.getUsedPagesTypes()
                    .add(functionType)
            }

            // These extra keys must match the ones onCreate reads; a mismatch silently falls back
            // to each read's default.
            val intent = Intent(cxt, StoResultAct::class.java).apply {
                putExtra("key_function_type", functionType)
                putExtra("extra_from_cool_time", fromCoolTime)
                putParcelableArrayListExtra("key_function_sub_des_array", desArray)
                putExtra("key_from_recall", fromRecall)
                putExtra("key_from_recommend", fromRecommend)
                putExtra("key_fixed_des", fixedDes)
                putParcelableArrayListExtra("extra_data", extraData)
                putExtra("key_is_display_depth", isDisplayDepth)
            }
            // The caller's context starts the activity; with a non-activity context Android
            // requires FLAG_ACTIVITY_NEW_TASK, which is not set here.
            cxt.startActivity(intent)
        }
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        // Null is passed for both bundles, so the state handed in here is not passed on to the
        // superclass.
        super.onRestoreInstanceState(null, null)
    }
}
