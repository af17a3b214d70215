/*
 * Hosts the antivirus flow in a full-screen activity whose layout is bound by hand, and sends the
 * finished task on to the result screen. The binding is built lazily on first access in onCreate,
 * and it fails fast with the resource name of the first missing child view. A VirusResultData
 * ViewModel scoped to this activity holds virusBeans, and fragments that use activityViewModels
 * while hosted here read the same instance. When finishWithFunction runs, it writes the usage
 * record first. It then starts the result screen with either a single success entry or the virus
 * list as extra data.
 */
package com.meta.onekeyboost.function.antivirus

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import binding.ActivityAntivirusBinding
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import app.usage.FunctionUsageRecord

/**
 * Antivirus function activity.
 */
class StoAntiVirusActivity : BaseTaskActivity() {

    /**
     * Checks each required child in a fixed order, moving missingId forward before each lookup so
     * the exception names the first absent view. For example, if ad_banner and fit exist but
     * fragment_container does not, the message names fragment_container. fragment_container is
     * only checked for presence and is not passed to the binding.
     */
    private val binding: ActivityAntivirusBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_antivirus, null, false)
        // Tracks the id reported when a required child view is missing
        var missingId = R.id.ad_banner
        val adBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_banner)
        if (adBanner != null) {
            missingId = R.id.fit
            val fit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fit)
            if (fit != null) {
                missingId = R.id.fragment_container
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
                    missingId = R.id.tv_back
                    val tvBack = ViewBindings.findChildViewById<TextView>(view, R.id.tv_back)
                    if (tvBack != null) {
                        return@lazy ActivityAntivirusBinding(view as ConstraintLayout, adBanner, fit, tvBack)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * by viewModels() ties this instance to the activity, so it survives configuration changes and
     * is shared with activity-scoped fragment lookups.
     */
    private val viewModel: VirusResultData by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  transparent status bar
        window?.apply {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and with the transparent
            // colour the layout shows behind it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        // The first access to binding here triggers the lazy inflation and the view checks.
        setContentView(binding.root)
        binding.tvBack.setOnClickListener(AntiVirusClickListener(this, 0))
    }

    override fun getAutoJumpFunction(): Function {
        return Function.KILL_ANTIVIRUS
    }

    override fun finishWithFunction(functionType: Function) {
        // Recorded before either branch, so the usage is logged whether or not viruses were found.
        FunctionUsageRecord.recordOnce(Function.KILL_ANTIVIRUS)

        // With no virus beans, the result screen gets one success entry titled with
        // result_virus_title and no extra data.
        if (viewModel.virusBeans.isEmpty()) {
            val resultDataList = ArrayList<FunctionResultBean>()
            resultDataList.add(
                FunctionResultBean(
                    isSuccess = true, title = resources.getString(R.string.result_virus_title)
                )
            )

            StoResultAct.Launcher.startResult(
                this,
                Function.KILL_ANTIVIRUS,
                desArray = resultDataList,
                fromRecall = fromRecall,
                fromRecommend = fromRecommend
            )
        } else {
            // With viruses present, desArray stays empty and the list itself is passed as
            // extraData.
            val resultDataList = ArrayList<FunctionResultBean>()

            StoResultAct.Launcher.startResult(
                this,
                Function.KILL_ANTIVIRUS,
                desArray = resultDataList,
                fromRecall = fromRecall,
                extraData = viewModel.virusBeans,
                fromRecommend = fromRecommend
            )
        }

    }

    companion object
}
