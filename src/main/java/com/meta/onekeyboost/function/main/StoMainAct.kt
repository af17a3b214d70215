/*
 * Builds the home screen's two-column grid from TILES, passing the list through MainViewModel's
 * items LiveData. Each tile tap, and any function named in an incoming intent, goes through
 * openFunction. A function in STORAGE_FUNCTIONS that lacks all-files access is parked in
 * pendingFunction while a permission dialog opens, and onResume launches it once access is
 * granted. onCreate also offers the ongoing notification bar once per process, and the first back
 * press shows an exit dialog instead of leaving.
 */
package com.meta.onekeyboost.function.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.SettingsClickListener
import app.usage.FunctionLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.meta.onekeyboost.function.util.StoragePermissionUtils
import com.optimize.clean.onekeyboost.R
import dialog.AllFilesPermissionDialog
import dialog.ExitDialog
import dialog.NotificationDialog
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager

/**
 * The main screen: one tile per function that FunctionLauncher opens; settings stand apart in the
 * top bar. An intent may carry a function to open at once (extra_auto_jump_function).
 */
class StoMainAct : FunctionBaseActivity() {
    /**
     * Exposed as a Java field; it is null until onCreate sets it to the tile adapter.
     */
    @JvmField
    var adapter: BaseQuickAdapter<*, *>? = null
    private lateinit var viewModel: MainViewModel
    /**
     * The function waiting for all-files access. A newer request replaces an older one, and the
     * field is cleared as soon as onResume launches it.
     */
    private var pendingFunction: Function? = null
    /**
     * Taken from the last handled intent and passed to every launch from this screen.
     */
    private var fromRecall = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        val tiles = MainItemProvider(0)
        // The tapped item is cast to MainFunctionInfo; an item of any other type at that position
        // would throw ClassCastException.
        tiles.setOnItemClickListener { _, _, position -> openFunction((tiles.data[position] as MainFunctionInfo).function) }
        adapter = tiles
        requireViewById<RecyclerView>(R.id.rv_function).apply {
            layoutManager = GridLayoutManager(this@StoMainAct, 2)
            adapter = tiles
        }
        requireViewById<android.view.View>(R.id.tv_setting).setOnClickListener(SettingsClickListener(this, 5))
        viewModel.items.observe(this, MainObserver(this, 0))
        // Setting the value directly is allowed because onCreate runs on the main thread; the
        // observer registered just above receives it.
        viewModel.items.value = TILES.map { (function, title, icon) ->
            MainFunctionInfo(function, getString(title), icon, R.drawable.bg_main_tile)
        }
        handleIntent(intent)
        offerNotificationBar()
    }

    /** With the ongoing notification bar turned off, the main screen offers once to turn it on. */
    private fun offerNotificationBar() {
        val recall = RecallManager.getInstance()
        // barOffered lives in the companion object, so the offer is made at most once per process,
        // even when the activity is recreated.
        if (barOffered || recall.isNotificationEnabled(this)) return
        barOffered = true
        NotificationDialog().apply {
            // Accepting the dialog stores the enabled flag in the recall preferences and starts
            // the bar's foreground service.
            callback = {
                recall.getPreferences(this@StoMainAct).edit().putBoolean(recall.notificationKey, true).apply()
                StoNotificationForegroundService.launcher.start(this@StoMainAct, true)
            }
        }.show(supportFragmentManager, "notification_bar")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        // Access granted on the settings screen: go on with the function that asked for it.
        val pending = pendingFunction
        // If the user comes back without granting access, pendingFunction stays set and the check
        // runs again on every resume.
        if (pending != null && StoragePermissionUtils.hasAllFilesAccess(this)) {
            pendingFunction = null
            FunctionLauncher.launch(this, pending, "home", fromRecall, false, 0)
        }
    }

    private fun handleIntent(intent: Intent) {
        fromRecall = intent.getBooleanExtra("key_is_from_recall", false)
        // The extra is removed right after it is read, so handling the same Intent again does not
        // reopen the function.
        val function = Function.fromIdentity(intent.getStringExtra("extra_auto_jump_function"))
        intent.removeExtra("extra_auto_jump_function")
        if (function != Function.NULL) openFunction(function)
    }

    /** Junk, WhatsApp and TikTok cleaning read all files, so they ask for that access first. */
    private fun openFunction(function: Function) {
        // For example, TIKTOK_CLEAN without access is parked and the dialog is shown with nothing
        // launched, while CPU_COOL always launches at once.
        if (function in STORAGE_FUNCTIONS && !StoragePermissionUtils.hasAllFilesAccess(this)) {
            pendingFunction = function
            AllFilesPermissionDialog { StoragePermissionUtils.requestAllFilesAccess(this) }
                .show(supportFragmentManager, "all_files_permission")
            return
        }
        FunctionLauncher.launch(this, function, "home", fromRecall, false, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back of the process offers an unused function; later backs leave the app.
        if (ExitDialog.isFirstShow) {
            // isFirstShow is read through the class name, so once it is cleared here it stays
            // cleared for the rest of the process.
            ExitDialog.isFirstShow = false
            ExitDialog().show(supportFragmentManager, "exit")
        } else {
            super.onBackPressed()
        }
    }

    class Launcher {
        fun start(context: Context, isFromRecall: Boolean) {
            context.startActivity(intent(context, isFromRecall))
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher()

        private var barOffered = false

        /**
         * The functions that need all-files access; openFunction checks membership before it
         * launches anything.
         */
        private val STORAGE_FUNCTIONS = setOf(Function.GARBAGE_CLEAN, Function.WHAT_APPS_CLEAN, Function.TIKTOK_CLEAN)

        /**
         * Tiles fill the grid two per row in this order, so the junk cleaner and RAM booster share
         * the first row and the speaker cleaner sits alone in the fifth.
         */
        private val TILES = listOf(
            Triple(Function.GARBAGE_CLEAN, R.string.junk_cleaner, R.drawable.ic_result_clean),
            Triple(Function.MEMORY_SPEED, R.string.ram_booster, R.drawable.ic_result_boost),
            Triple(Function.CPU_COOL, R.string.cpu_cool_title, R.drawable.ic_result_temp),
            Triple(Function.POWER_SAVING, R.string.power_saver_title, R.drawable.ic_result_power),
            Triple(Function.KILL_ANTIVIRUS, R.string.virus_scan_title, R.drawable.ic_result_virus),
            Triple(Function.NOTIFY_CLEAN, R.string.main_notification_cleaner, R.drawable.ic_notification_clean_s),
            Triple(Function.WHAT_APPS_CLEAN, R.string.whatsapp_cleaner_title, R.drawable.ic_result_wechatboost),
            Triple(Function.TIKTOK_CLEAN, R.string.tik_tok_title, R.drawable.ic_result_video),
            Triple(Function.DASHING_AND_DRAINING, R.string.main_speaker_cleaner, R.drawable.ic_result_cleanash),
        )

        /**
         * CLEAR_TOP closes any activities above an existing main screen in the task. The recall
         * flag is written on every start.
         */
        private fun intent(context: Context, isFromRecall: Boolean) = Intent(context, StoMainAct::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("key_is_from_recall", isFromRecall)

        /** Opens the main screen, which then opens [function]. */
        @JvmStatic
        fun start(context: Context, function: Function, isFromRecall: Boolean) {
            // The function's identity travels as a string extra, and handleIntent turns it back
            // into a Function.
            context.startActivity(
                intent(context, isFromRecall).putExtra("extra_auto_jump_function", function.identity)
            )
        }
    }
}
