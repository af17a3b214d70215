/*
 * Hosts the WhatsApp cleaning flow and opens the result screen when it ends. onCreate draws the
 * window edge to edge, sets the layout and lets SwitchObserver react to the view model's
 * fragmentLiveData. finishWithFunction reads the total size from the shared view model. It then
 * launches the result screen in one of two ways, each with a single tip built by buildResultList.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.click.AshTabClickListener
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.garbage.SwitchObserver
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.optimize.clean.onekeyboost.R

internal class StoWhatsAppCleanAct : BaseTaskActivity() {

    /**
     * Scoped to this activity, so StoWhatsAppCleanFragment's activityViewModels call gets this
     * same instance and shares totalSizeLiveData.
     */
    private val viewModel by viewModels<StoWhatsAppCleanViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fullscreen layout flag and the transparent status bar let content draw beneath the
        // status bar.
        window?.apply {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_whats_app_clean)

        viewModel.fragmentLiveData.observe(this, SwitchObserver(this, 2))
        findViewById<View>(R.id.tv_back)!!.setOnClickListener(AshTabClickListener(this, 2))

    }

    override fun finishWithFunction(type: Function) {
        // A null size counts as zero, so it takes the nothing-cleaned branch.
        val totalSize = viewModel.totalSizeLiveData.value ?: 0L
        val resultAd = resources.getString(R.string.result_condition_desc)
        // With zero size, the tip gets an empty size string, the result is flagged true and
        // result_condition_desc is passed. Otherwise the size is formatted with formatSizeBinary,
        // the result is flagged false and no extra text is sent.
        if (totalSize == 0L) {
            StoResultAct.Launcher.startResult(
                this,
                Function.WHAT_APPS_CLEAN,
                true,
                buildResultList(""),
                fromRecall,
                resultAd,
                fromRecommend = fromRecommend
            )
        } else {
            val cleanDesc = SizeFormatUtils.formatSizeBinary(totalSize, false)

            StoResultAct.Launcher.startResult(
                this,
                Function.WHAT_APPS_CLEAN,
                false,
                buildResultList(cleanDesc),
                fromRecall,
                fromRecommend = fromRecommend
            )
        }
    }

    override fun getAutoJumpFunction(): Function {
        return Function.WHAT_APPS_CLEAN
    }

    /**
     * Always holds exactly one entry: the WhatsApp clean tip with the size freed, flagged true.
     */
    fun buildResultList(cleanDesc: String): ArrayList<FunctionResultBean> {
        val resultBeans = ArrayList<FunctionResultBean>()
        val firstText = resources.getString(R.string.result_whatsapp_clean_tip, cleanDesc)
        resultBeans.add(FunctionResultBean(true, firstText))
        return resultBeans
    }

    companion object
}
