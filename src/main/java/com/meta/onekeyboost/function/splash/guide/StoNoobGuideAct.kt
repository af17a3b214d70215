/*
 * Runs the first-run guide over the main screen and loads what its page shows. startIfFirstRun
 * checks and sets a flag in the "splash" store, then starts the main screen and this activity as
 * one back stack, so leaving the guide falls back to the main screen. onCreate links the view
 * model's fragment LiveData to a SwitchObserver and posts the display fragment only on a fresh
 * start. It loads the app list and a memory snapshot off the main thread, once per view model, and
 * the fragment reads both from that same activity-scoped view model.
 */
package com.meta.onekeyboost.function.splash.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.NestedConstraintBinding
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.meta.onekeyboost.function.clean.garbage.SwitchObserver
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.speed.queryInstalledApps
import com.meta.onekeyboost.function.util.MemoryMonitor
import com.optimize.clean.onekeyboost.R
import keyvalue.KeyValueStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * New-user guide, opened once over the main screen: it lists the installed apps that a boost
 * would close. Skipping or boosting closes it (StoNoobGuideDisplayFragment).
 */
class StoNoobGuideAct : FunctionBaseActivity() {
    lateinit var binding: NestedConstraintBinding
    lateinit var viewModel: NoobGuideViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the !! throws at once if the layout has no content_container.
        val root = layoutInflater.inflate(R.layout.activity_noob_guide, null) as ConstraintLayout
        binding = NestedConstraintBinding(root, root.findViewById<ConstraintLayout>(R.id.content_container)!!)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[NoobGuideViewModel::class.java]
        // LiveData hands its last value to a new observer, so after recreation SwitchObserver gets
        // the fragment already held by the surviving view model.
        viewModel.fragmentLiveData.observe(this, SwitchObserver(this, 4))
        // Only on a fresh start: after recreation the view model still holds the earlier fragment
        // value.
        if (savedInstanceState == null) {
            viewModel.fragmentLiveData.value = StoNoobGuideDisplayFragment()
        }
        // Once the list has been posted it outlives rotation with the view model, so a recreated
        // activity reuses it instead of querying again.
        if (viewModel.appListLiveData.value == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                val pm = packageManager
                // An app whose info can no longer be read throws here and is dropped by
                // mapNotNull, so the list may be shorter than the query result.
                val apps = pm.queryInstalledApps().mapNotNull {
                    try {
                        val info = pm.getApplicationInfo(it.appPackage, 0)
                        NoobGuideAppInfo(pm.getApplicationIcon(info), pm.getApplicationLabel(info).toString())
                    } catch (e: Exception) {
                        null
                    }
                }
                // postValue because this runs on an IO thread; the memory snapshot is posted
                // before the list and both arrive on the main thread.
                viewModel.iconInfoLiveData.postValue(MemoryMonitor.memoryStats())
                viewModel.appListLiveData.postValue(apps)
            }
        }
    }

    companion object {
        private const val KEY_HAS_SHOWN_GUIDE = "has_shown_guide"

        /**
         * The first time only: opens the main screen with the guide over it and returns true.
         * Afterwards it returns false and the caller opens the main screen itself.
         */
        @JvmStatic
        fun startIfFirstRun(activity: Activity): Boolean {
            val store = KeyValueStoreManager.getInstance(activity).getStore("splash")
            if (store.getBoolean(KEY_HAS_SHOWN_GUIDE, false)) {
                return false
            }
            // The flag is written before anything is started, so the guide is shown at most once
            // even if the app dies right after.
            store.edit().putBoolean(KEY_HAS_SHOWN_GUIDE, true).apply()
            // The last intent ends on top: the guide shows first, with the main screen, carrying
            // extra_has_run_guide, under it.
            activity.startActivities(
                arrayOf(
                    Intent(activity, StoMainAct::class.java).putExtra("extra_has_run_guide", true),
                    Intent(activity, StoNoobGuideAct::class.java)
                )
            )
            return true
        }
    }
}
