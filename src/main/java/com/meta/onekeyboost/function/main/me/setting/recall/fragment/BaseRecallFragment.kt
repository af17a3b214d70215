/*
 * Base for recall screens in a host activity, giving each subclass the activity-scoped
 * RecallViewModel and helpers to close, fire the stored pending intent, load icons, report display
 * and show a logo. Each helper reads viewModel inside try/catch and goes on with null if that
 * lookup throws. sendPendingIntent fires at most once per view model through isPendingIntentSent
 * and finishes the activity. remindLater reports a later action and then calls closeRecall(true),
 * which shows the next queued dialog or finishes.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.fragment

import app.analytics.EventLogger

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.main.me.setting.recall.RecallViewModel
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallHostAct
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallData


import keyvalue.KeyValueStoreManager

import state.RecallDialogState

abstract class BaseRecallFragment : BaseFragment() {

    companion object {
        /**
         * One loader shared by every recall fragment in the process, with a GIF decoder added so
         * GIF icons can be decoded.
         */
        val imageLoader = ImageLoader.Builder(MApp.getInstance())
            .components {
                add(GifDecoder.Factory())
            }
            .build()
    }

    /**
     * Scoped to the host activity, so all recall fragments in it share one state.
     */
    val viewModel by activityViewModels<RecallViewModel>()

    /**
     * Read from the default store, where a missing key counts as hidden.
     */
    val logoShowKey = "recall_alert_logo_show"

    /**
     * With false this always finishes the host. With true it moves to the next queued dialog
     * when dialogState has one.
     */
    fun closeRecall(isDirectlyClose: Boolean) {
        if (!isDirectlyClose) {
            activity?.finish()
        } else {
            var vm: RecallViewModel? = null
            try {
                vm = viewModel
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is null when the view model or its value is missing, which leads to finish
            // below.
            val hasNext = vm?.closeDetainment?.value?.let { it.closeDetainmentEntity != null }
            if (hasNext == true) {
                (activity as? StoRecallHostAct)?.showNext()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Fires recallData's pending intent and, when reportClean is true, reports a clean action; the
     * host is finished in every case, even when the intent was already sent.
     */
    fun sendPendingIntent(isCleanFlow: Boolean, reportClean: Boolean) {
        var vm: RecallViewModel? = null
        try {
            vm = viewModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (vm != null && !vm.isPendingIntentSent) {
            try {
                vm.recallData.value?.pendingIntent?.send()
                if (reportClean) {
                    vm.reportAction("clean", isCleanFlow)
                }
            } catch (e: Exception) {
                val map = mapOf(
                    "message" to (e.message ?: ""),
                    "exception" to e.javaClass.name,
                )
                // A send failure is recorded as an event with its message and exception class and
                // is not rethrown.
                EventLogger.logEvent("event_outside_pending_intent_send", map)
            } finally {
                // The flag is set in finally, so a failed send is not tried again either.
                vm.isPendingIntentSent = true
            }
        }

        activity?.finish()
    }

    /**
     * Loads the content's icon URL into iconView, using iconRes as placeholder and on error; the
     * request is bound to the view lifecycle.
     */
    fun loadIcon(iconView: ImageView, it: RecallData) {
        imageLoader.enqueue(
            ImageRequest.Builder(iconView.context)
                .data(it.content.iconUrl)
                .target(iconView)
                .lifecycle(viewLifecycleOwner)
                .error(it.iconRes)
                .placeholder(it.iconRes)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build(),
        )
    }

    /**
     * Reports "later" with isCleanFlow false and then closes as if closed directly.
     */
    fun remindLater() {
        var vm: RecallViewModel? = null
        try {
            vm = viewModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vm?.reportAction("later", false)
        closeRecall(true)
    }

    /**
     * Does nothing when there is no recallData; a null plan id is passed as an empty string.
     */
    fun reportShown() {
        var vm: RecallViewModel? = null
        try {
            vm = viewModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vm?.apply {
            val value = recallData.value ?: return@apply
            RecallUtil.trackNotificationShow(value, alertCount, recallPlanId.value ?: "")
        }
    }

    fun setDescription(v: TextView, it: RecallData, req: RecallDialogState) {
        v.text = it.content.positiveText
    }

    fun updateLogoVisibility(view: View) {
        // Returns without changing anything when the fragment is detached.
        val context = context ?: return

        val isLogoVisible = KeyValueStoreManager.getInstance(context).getDefaultStore().getBoolean(logoShowKey, false)
        if (isLogoVisible) {
            view.isVisible = true
        } else {
            // isGone keeps a hidden logo from taking layout space.
            view.isGone = true
        }
    }
}
