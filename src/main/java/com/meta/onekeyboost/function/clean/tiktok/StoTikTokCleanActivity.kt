/*
 * Hosts the TikTok cleaner's pages in one container, driven by TikTokCleanViewModel LiveData.
 * fragmentLiveData swaps pages, resultLiveData moves from the scan to the list or ends the task,
 * and scanFinished goes to SwitchObserver kind 1. The scan starts only on a fresh create, so a
 * recreated activity reuses the ViewModel's running state.
 */
package com.meta.onekeyboost.function.clean.tiktok

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.TitleStatusBinding
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.garbage.SwitchObserver
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R

/** TikTok video-cache cleaner: scan page, list of cached videos, clean page, then the result. */
class StoTikTokCleanActivity : BaseTaskActivity() {

    lateinit var viewModel: TikTokCleanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<TitleStatusBinding>(this, R.layout.activity_tik_tok_clean)
        binding.include.titleText.setText(R.string.tik_tok_title)
        binding.include.backView.setOnClickListener(TikTokClickHandler(this, 0))
        viewModel = ViewModelProvider(this)[TikTokCleanViewModel::class.java]
        // fragmentLiveData is a one-shot request. It is reset to null after the swap so that
        // observing again after recreation does not replace the page a second time, and the null
        // check skips that reset value.
        viewModel.fragmentLiveData.observe(this) { fragment ->
            fragment ?: return@observe
            // commitAllowingStateLoss avoids an exception when the value arrives after the state
            // has been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss()
            viewModel.fragmentLiveData.value = null
        }
        // The list page follows the scan; with nothing found the result page comes at once.
        viewModel.resultLiveData.observe(this) { list ->
            if (viewModel.cleaningLiveData.value == true) return@observe
            // Results that arrive while cleaning is under way are ignored above, so the list page
            // does not reopen after a clean.
            if (list.isNullOrEmpty()) checkAndFinish()
            else if (supportFragmentManager.findFragmentById(R.id.fl_container) !is TikTokDisplayFragment) {
                // The type check stops a repeated result from putting a fresh list page over the
                // current one.
                viewModel.fragmentLiveData.value = TikTokDisplayFragment()
            }
        }
        viewModel.scanFinished.observe(this, SwitchObserver(this, 1))
        if (savedInstanceState == null) viewModel.startScan()
    }

    override fun getAutoJumpFunction(): Function = Function.TIKTOK_CLEAN

    override fun finishWithFunction(function: Function) {
        val count = viewModel.cleanedCount
        val tips = arrayListOf(FunctionResultBean(true, getString(R.string.result_tiktok_clean_tip, count)))
        // count == 0 tells the result page that nothing was cleaned.
        StoResultAct.Launcher.startResult(this, Function.TIKTOK_CLEAN, count == 0, tips, fromRecall, fromRecommend = fromRecommend)
    }
}
