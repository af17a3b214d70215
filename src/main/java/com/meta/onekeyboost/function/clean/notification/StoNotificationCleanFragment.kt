/*
 * Shows the cleaning page and, once its view exists, cancels the notifications held in the shared
 * view model through the listener service. Three seconds later it asks the host activity to check
 * and finish. The binding checks that ad_banner, la_anim_view and tip exist. Notifications are
 * cancelled only when the service instance exists and reports being connected. Otherwise nothing
 * is cancelled, but the timer still runs.
 */
package com.meta.onekeyboost.function.clean.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.clean.notification.service.StoNotificationCleanerObserverService
import com.meta.onekeyboost.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.optimize.clean.onekeyboost.R

import app.binding.FrameContainerBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoNotificationCleanFragment : BaseFragment() {

    /**
     * Shared with StoNotificationCleanAct, so this page sees the same notification list as the
     * activity's other pages.
     */
    private val viewModel by activityViewModels<NotificationInfoViewModel>()

    // 手动绑定布局，缺少必需的子视图时抛出异常
    private val binding by lazy {
        // Only ad_banner goes into the binding; the Lottie view and tip are checked for presence
        // only. id names the first missing view in the exception.
        val view = layoutInflater.inflate(R.layout.fragment_notification_clean, null, false)
        var id = R.id.ad_banner
        val adBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_banner)
        if (adBanner != null) {
            id = R.id.la_anim_view
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.la_anim_view) != null) {
                id = R.id.tip
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tip) != null) {
                    return@lazy FrameContainerBinding(view as ConstraintLayout, adBanner)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because the binding is lazy, every call on this fragment instance returns the same root
        // view.
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseTaskActivity)
            ?.trackProcessingPageShow()
        (activity as? StoNotificationCleanAct)?.setDarkTheme(false)
        viewModel.notifications?.also {
            // With no service instance, or one that is not connected, the loop below is skipped
            // and nothing is cancelled.
            var connected = false
            StoNotificationCleanerObserverService.instance?.also {
                if (it.isConnected) {
                    connected = true
                }
            }
            if (connected) {
                // Items with no statusBarNotification are skipped; the rest are cancelled by their
                // key.
                it.forEach { item ->
                    item.statusBarNotification?.also {
                        StoNotificationCleanerObserverService.instance?.cancelNotification(it.key)
                    }
                }
            }
        }

        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed
        // first; otherwise checkAndFinish is called after 3000 ms.
        lifecycleScope.launch {
            delay(3000)
            (activity as BaseTaskActivity).checkAndFinish()
        }
    }
}
