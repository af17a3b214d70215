/*
 * Runs a local virus scan of installed apps and shows each app's name and icon as the scanner
 * reaches it. Threats are collected into a view model shared with the host activity.
 * TempAvlScanner.scanLocal drives the scan by calling back into an AVLScanListener. Apps at danger
 * level 2 or above, other than this app, are added to that shared list. When the scan finishes or
 * the engine crashes, the fragment either swaps in StoScanResultVirusFragment or closes the
 * activity. Leaving the view stops the engine scan.
 */
package com.meta.onekeyboost.function.antivirus

import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.FrameImageBinding
import com.avl.engine.AVLAppInfo
import com.avl.engine.AVLEngine
import com.avl.engine.AVLScanListener
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.antivirus.temp.TempAvlScanner
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.optimize.clean.onekeyboost.R

class StoScanVirusFragment : BaseFragment() {

    /**
     * Set in onViewCreated from the activity's ViewModelProvider, so StoScanResultVirusFragment
     * can read the same virusBeans list. It stays null if no activity is attached, and then every
     * later use is skipped.
     */
    private var viewModel: VirusResultData? = null

    /**
     * The layout is inflated once, on first access from onCreateView, and cached for this fragment
     * instance. The required children are checked in a fixed order: ad_banner, then app_icon, then
     * app_name.
     */
    private val binding: FrameImageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_virus_scan, null, false)
        // id of the view looked up last, reported if it is missing
        var id = R.id.ad_banner
        val adBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_banner)
        if (adBanner != null) {
            id = R.id.app_icon
            val appIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.app_icon)
            if (appIcon != null) {
                id = R.id.app_name
                val appName = ViewBindings.findChildViewById<TextView>(view, R.id.app_name)
                if (appName != null) {
                    return@lazy FrameImageBinding(view as ConstraintLayout, adBanner, appIcon, appName)
                }
            }
        }
        // At this point id names the first lookup that failed. For example, if ad_banner is found
        // but app_icon is not, id is still R.id.app_icon and its resource name goes into the
        // exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because binding is lazy, a later onCreateView on the same fragment returns the same root
        // view rather than a new one.
        return binding.root
    }

    /**
     * Runs after super, so the engine scan started in onViewCreated is ended together with the
     * view it updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //停止扫描
        AVLEngine.stopScan(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity rather than the fragment lets the result fragment that replaces
        // this one see the collected threats.
        activity?.let {
            viewModel = ViewModelProvider(it)[VirusResultData::class.java]
        }
        
        // The scan starts only while a context is attached, which also keeps the requireContext
        // call below from throwing.
        context?.let {
            val scope = lifecycleScope
            val requiredContext = requireContext()
            val listener = object : AVLScanListener {
                override fun scanStart() {

                }

                override fun scanSingleIng(
                    appName: String?,
                    pkg: String?,
                    path: String?
                ) {
                    // The UI work runs in lifecycleScope, on the main dispatcher, and waits while
                    // the lifecycle is below CREATED, so views are not touched after the fragment
                    // is destroyed.
                    lifecycleScope.launchWhenCreated {
                        binding.titleView.text = appName
                        val context = requireContext()
                        var drawable: Drawable? = null
                        try {
                            val manager = context.packageManager
                            // If the package cannot be found, drawable stays null and the icon
                            // from the previous app is cleared instead of being kept.
                            val applicationInfo: PackageItemInfo =
                                manager.getApplicationInfo(pkg!!, PackageManager.GET_META_DATA)
                            drawable = applicationInfo.loadIcon(manager)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // package is gone, show no icon
                        }
                        binding.iconView.setImageDrawable(drawable)
                    }
                }

                override fun scanSingleEnd(avlAppInfo: AVLAppInfo?) {

                    // Unlike the other callbacks, this one runs directly on the listener's thread,
                    // so this early return is its only guard against results arriving after the
                    // fragment is destroyed.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        return
                    }
                    avlAppInfo?.let {
                        // Only danger level 2 and above is recorded: a level-1 app is skipped, a
                        // level-2 app is added. This app's own package is never listed.
                        if (it.dangerLevel < 2 || it.packageName == MApp.getInstance().packageName) {
                            return@let
                        }
                        viewModel?.virusBeans?.add(
                            VirusBean(
                                it.appName,
                                it.packageName,
                                it.path, it.dangerLevel, it.virusName, it.virusDescription
                            )
                        )
                    }
                }

                override fun scanStop() {

                }

                override fun scanCount(count: Int) {

                }

                // Turns the collected result into navigation: show the result page, or close the
                // activity.
                override fun scanFinished() {
                    lifecycleScope.launchWhenCreated {

                        viewModel?.apply {

                            // With no threats, a BaseTaskActivity opened from a recommendation
                            // with the scan page enabled still shows the result page. Any other
                            // BaseTaskActivity calls checkAndFinish, and any other activity simply
                            // finishes.
                            if (virusBeans.isEmpty()) {

                                if (activity is BaseTaskActivity) {

                                    //如果是从推荐过来结果位空则跳转结果页
                                    (activity as BaseTaskActivity?)?.apply {
                                        if (fromRecommend && isScanPageEnabled()) {
                                            // The commit goes through commitAllowingStateLoss, so
                                            // it still runs if the activity has already saved its
                                            // state.
                                            parentFragmentManager.beginTransaction()
                                                .setReorderingAllowed(true)
                                                .replace(
                                                    R.id.fragment_container,
                                                    StoScanResultVirusFragment::class.java,
                                                    null, null
                                                )
                                                .commitAllowingStateLoss()
                                            // Returning here keeps the empty-result path from also
                                            // reaching checkAndFinish below.
                                            return@launchWhenCreated
                                        }
                                    }

                                    //普通情况直接关闭
                                    (activity as BaseTaskActivity).checkAndFinish()
                                } else {
                                    activity?.finish()
                                }
                            } else {
                                //有结果则跳转结果页
                                parentFragmentManager.beginTransaction()
                                    .setReorderingAllowed(true)
                                    .replace(R.id.fragment_container, StoScanResultVirusFragment::class.java, null, null)
                                    .commitAllowingStateLoss()
                            }
                        }
                    }
                }

                // Uses the same branching as scanFinished, so a crash ends the flow with whatever
                // threats were gathered before it.
                override fun onCrash() {
                    lifecycleScope.launchWhenCreated {

                        viewModel?.apply {

                            if (virusBeans.isEmpty()) {
                                if (activity is BaseTaskActivity) {

                                    //如果是从推荐过来结果位空则跳转结果页
                                    (activity as BaseTaskActivity?)?.apply {
                                        if (fromRecommend && isScanPageEnabled()) {
                                            parentFragmentManager.beginTransaction()
                                                .setReorderingAllowed(true)
                                                .replace(
                                                    R.id.fragment_container,
                                                    StoScanResultVirusFragment::class.java,
                                                    null, null
                                                )
                                                .commitAllowingStateLoss()
                                            return@launchWhenCreated
                                        }
                                    }

                                    //普通情况直接关闭
                                    (activity as BaseTaskActivity).checkAndFinish()
                                } else {
                                    activity?.finish()
                                }
                            } else {
                                //有结果则跳转结果页
                                parentFragmentManager.beginTransaction()
                                    .setReorderingAllowed(true)
                                    .replace(R.id.fragment_container, StoScanResultVirusFragment::class.java, null, null)
                                    .commitAllowingStateLoss()
                            }
                        }
                    }
                }
            }
            // The scan is bound to the fragment's lifecycleScope, and every callback above reports
            // through the listener passed here.
            TempAvlScanner.scanLocal(scope, requiredContext, listener)
        }
    }
}
