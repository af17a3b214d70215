/*
 * Runs a CPU-cooling screen as a timed chain of steps. A coroutine shows a scanning row for a
 * random two to three seconds, then starts the shut-down-apps view. From there, each step view's
 * onFinishListener marks its own row done and starts the next step, through close Wi-Fi and then
 * dim screen. The dim-screen step asks for a permission, and the answer comes back through this
 * fragment's onActivityResult, which calls applyDimming. The last listener gathers a title entry
 * plus each step's result and posts them to the view model shared with the host activity. All
 * views come from one lazily built OptItemsBinding, so every method here reads the same view
 * instances.
 */
package com.meta.onekeyboost.function.cpu

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.OptItemsBinding
import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.opt.OptCloseWifiView
import com.meta.onekeyboost.function.opt.OptDimScreenView
import com.meta.onekeyboost.function.opt.OptShutDownAppView
import com.meta.onekeyboost.function.opt.OptStatusView
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.optimize.clean.onekeyboost.R
import com.simplemobiletools.commons.extensions.ViewKt
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlin.random.nextLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs a fixed chain: scan, shut down apps, close Wi-Fi, dim screen, then hands the results to the
 * activity-scoped view model.
 */
class StoCpuOptCleanFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the posted results and finished flag outlive this fragment.
     */
    private val viewModel: CpuCleanViewModel by activityViewModels()

    /**
     * Builds the binding by hand. It inflates the layout with no parent, then looks up each
     * required child by id. The first child it cannot find throws NullPointerException with that
     * id's resource name, so a layout that drops or renames a view fails on first access, not
     * later in the chain.
     */
    @delegate:SuppressLint("InflateParams")
    private val binding by lazy {
        val rootView = layoutInflater.inflate(R.layout.fragment_cpu_cool_clean, null, false)
        // The cast throws ClassCastException if the layout's root is anything other than a
        // ConstraintLayout.
        val constraintLayout = rootView as ConstraintLayout
        val clScan = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_scan)
        if (clScan == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.cl_scan
                    )
                )
            )
        } else {
            val header = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.header)
            if (header == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rootView.resources.getResourceName(
                            R.id.header
                        )
                    )
                )
            } else {
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.lottie)
                if (animationView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            rootView.resources.getResourceName(
                                R.id.lottie
                            )
                        )
                    )
                } else {
                    val optStatusView1 = ViewBindings.findChildViewById<OptStatusView>(rootView, R.id.top_close_wifi)
                    if (optStatusView1 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                rootView.resources.getResourceName(
                                    R.id.top_close_wifi
                                )
                            )
                        )
                    } else {
                        val optStatusView2 = ViewBindings.findChildViewById<OptStatusView>(rootView, R.id.top_dim_screen)
                        if (optStatusView2 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    rootView.resources.getResourceName(
                                        R.id.top_dim_screen
                                    )
                                )
                            )
                        } else {
                            val optStatusView3 = ViewBindings.findChildViewById<OptStatusView>(rootView, R.id.top_scan)
                            if (optStatusView3 == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        rootView.resources.getResourceName(
                                            R.id.top_scan
                                        )
                                    )
                                )
                            } else {
                                val optStatusView4 =
                                    ViewBindings.findChildViewById<OptStatusView>(rootView, R.id.top_shut_down_app)
                                if (optStatusView4 == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            rootView.resources.getResourceName(
                                                R.id.top_shut_down_app
                                            )
                                        )
                                    )
                                } else {
                                    val optCloseWifiView =
                                        ViewBindings.findChildViewById<OptCloseWifiView>(rootView, R.id.view_close_wifi)
                                    if (optCloseWifiView == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                rootView.resources.getResourceName(
                                                    R.id.view_close_wifi
                                                )
                                            )
                                        )
                                    } else {
                                        val optDimScreenView =
                                            ViewBindings.findChildViewById<OptDimScreenView>(rootView, R.id.view_dim_screen)
                                        if (optDimScreenView == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    rootView.resources.getResourceName(
                                                        R.id.view_dim_screen
                                                    )
                                                )
                                            )
                                        } else {
                                            val optShutDownAppView =
                                                ViewBindings.findChildViewById<OptShutDownAppView>(rootView, R.id.view_shut_down)
                                            if (optShutDownAppView == null) {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        rootView.resources.getResourceName(
                                                            R.id.view_shut_down
                                                        )
                                                    )
                                                )
                                            } else {
                                                // The arguments are positional and must follow
                                                // OptItemsBinding's constructor. The four
                                                // OptStatusView arguments share a type, so swapping
                                                // two of them would still compile but drive the
                                                // wrong rows.
                                                OptItemsBinding(
                                                    constraintLayout,
                                                    clScan,
                                                    animationView,
                                                    optStatusView1,
                                                    optStatusView2,
                                                    optStatusView3,
                                                    optStatusView4,
                                                    optCloseWifiView,
                                                    optDimScreenView,
                                                    optShutDownAppView,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The super call comes first, so the base class still gets every result, including those with
     * other request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reading the binding here inflates the layout if onCreateView has not run yet.
        val dimScreenView = binding.viewDimScreen
        // result of the dim-screen permission request
        if (requestCode == OptDimScreenView.REQUEST_PERMISSION) {
            // Runs whatever resultCode is; neither resultCode nor data is checked.
            dimScreenView.applyDimming()
        }
    }

    /**
     * Marks a step as running by showing its container and starting its status row's animation;
     * showCompletedStatus undoes both.
     */
    private fun showScanningStatus(container: ViewGroup, status: OptStatusView) {
        container.isVisible = true
        status.startAnimation()
    }

    /**
     * Marks a step as done. Setting isVisible to false makes the container GONE, while the row's
     * icon is only made invisible.
     */
    private fun showCompletedStatus(container: ViewGroup, status: OptStatusView) {
        container.isVisible = false
        status.stopAnimation()
        // Invisible rather than gone, so the icon keeps its space and the row does not shift.
        status.mBinding.ivAnim.isInvisible = true
    }

    /**
     * Returns the same lazily built root on every call, so the layout is inflated at most once per
     * fragment instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These descriptions are set once, before any step runs, and are not changed later in this
        // class.
        binding.viewCloseWifi.setDes(R.string.opt_close_wifi_cpu_des_success)
        binding.viewDimScreen.setDes(R.string.opt_dim_screen_des_cpu_has_permission)
        // Each step's finish listener starts the next one, so these are wired before the coroutine
        // below kicks off the first step.
        binding.viewShutDown.onFinishListener = {
            showCompletedStatus(binding.viewShutDown, binding.topShutDownApp)
            showScanningStatus(binding.viewCloseWifi, binding.topCloseWifi)
            binding.viewCloseWifi.disableWifi()
        }
        binding.viewCloseWifi.onFinishListener = {
            showCompletedStatus(binding.viewCloseWifi, binding.topCloseWifi)
            showScanningStatus(binding.viewDimScreen, binding.topDimScreen)
            // Set before requestPermission so the view can reach this fragment, whose
            // onActivityResult handles its request code, without holding it strongly.
            binding.viewDimScreen.fragmentRef = WeakReference(this)
            binding.viewDimScreen.requestPermission()
        }
        // The label lets the early return leave only this lambda, not onViewCreated.
        binding.viewDimScreen.onFinishListener = setOnFinishListener@{
            // With no context the results are never posted and finished stays unset.
            val context = context ?: return@setOnFinishListener

            // The title entry comes first, then one entry per step in the order the steps ran.
            val allResults = mutableListOf<FunctionResultBean>()
            allResults.add(
                FunctionResultBean(
                    true,
                    context.resources.getString(R.string.result_cpu_title)
                )
            )

            // With the title, the list always has four entries: title, shut-down, close Wi-Fi, dim
            // screen.
            allResults.add(binding.viewShutDown.getResult())
            allResults.add(binding.viewCloseWifi.getResultBean())
            allResults.add(binding.viewDimScreen.getResultBean())


            // Clear before adding so a rerun replaces the earlier results instead of appending to
            // them.
            viewModel.results.clear()
            viewModel.results.addAll(allResults)
            // postValue delivers on the main thread. Observers see only the latest value if
            // several posts arrive before delivery.
            viewModel.finished.postValue(true)
        }

        // Tied to the fragment's lifecycle, so the fake scan stops if the fragment is destroyed
        // during the delay.
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs on the main thread because it touches views. delay suspends rather than blocks,
            // so the screen keeps drawing during the wait.
            showScanningStatus(binding.clScan, binding.topScan)
            // Both bounds are inclusive, giving a wait from 2000 to 3000 ms.
            delay(Random.nextLong(2000L..3000L))
            // Stops the chain if the scope was cancelled, so no later step starts.
            if (!isActive)return@launch

            // The scan container is hidden, its row is marked done and the Lottie animation is
            // cancelled before the shut-down step appears.
            ViewKt.beGone(binding.clScan)
            showCompletedStatus(binding.clScan, binding.topScan)
            binding.lottie.cancelAnimation()
            // The shut-down step starts only after the scan row is hidden. Its finish listener
            // continues the chain.
            showScanningStatus(binding.viewShutDown, binding.topShutDownApp)
            // The chain continues only through viewShutDown.onFinishListener. If that view never
            // finishes, no later step runs and no results are posted.
            binding.viewShutDown.scanAndShutDownAllAppInfo()
        }
        // The host must be a BaseTaskActivity. When the fragment is detached, tracking is skipped.
        if (activity == null) return
        (activity as BaseTaskActivity).trackProcessingPageShow()
    }
}
