/*
 * Shows the notification-cleaner guide screen. A lazily inflated binding provides the root view
 * and two text views. A coroutine raises a counter once per second and animates the displayed
 * number. Tapping the title opens the system listener settings and then an access guide activity.
 * Counter animation frames reach the view through AnimationUpdateListener with kind 0, which
 * writes into binding.contentText.
 */
package com.meta.onekeyboost.function.clean.notification

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.animation.ValueAnimator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.meta.onekeyboost.function.base.BaseFragment

import com.optimize.clean.onekeyboost.R

import app.binding.TitleContentBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StoNotificationGuideFragment : BaseFragment() {
    /**
     * Inflated once, on first access, with no parent. Views are checked in a fixed order, and
     * missingId is advanced before each lookup, so the thrown NullPointerException names the first
     * absent view.
     */
    val binding: TitleContentBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_notification_guide, null, false)
        // Every required child view must be present; the first missing one is reported
        var missingId = R.id.clean_up
        val titleText: TextView? = ViewBindings.findChildViewById(view, R.id.clean_up)
        if (titleText != null) {
            missingId = R.id.end_label
            if (ViewBindings.findChildViewById<TextView>(view, R.id.end_label) != null) {
                missingId = R.id.img_bg
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_bg) != null) {
                    missingId = R.id.label_1
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.label_1) != null) {
                        missingId = R.id.label_2
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.label_2) != null) {
                            missingId = R.id.ll_3
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_3) != null) {
                                missingId = R.id.person_num
                                val contentText: TextView? = ViewBindings.findChildViewById(view, R.id.person_num)
                                if (contentText != null) {
                                    val rootView = view as ConstraintLayout
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.start_label) != null) {
                                        // Only the clean_up and person_num views are kept, as
                                        // titleText and contentText; the other views are checked
                                        // for presence only.
                                        return@lazy TitleContentBinding(rootView, titleText, contentText)
                                    }
                                    missingId = R.id.start_label
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because binding is lazy, every call returns the same view instance for this fragment
        // instance.
        return binding.root
    }
    /**
     * The starting value is drawn from 120000 to 130000 inclusive, once per fragment instance.
     */
    var currentCount = (120000..130000).random()
    val minStep = 10
    val maxStep = 100
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is StoNotificationCleanAct) {
            (activity as StoNotificationCleanAct).setDarkTheme(true)
        }

        binding.titleText.setOnClickListener {
            openListenerSettings(this)
        }
        // lifecycleScope follows the fragment's own lifecycle, so the loop stops when the fragment
        // is destroyed, not when its view is.
        lifecycleScope.launch {
            while (isActive) {
                val oldCount = currentCount
                val increment = (minStep..maxStep).random()
                currentCount += increment
                // Example: with currentCount 125000 and an increment of 37, the text animates from
                // 125000 to 125037 over 500 ms. The 1000 ms delay lets each animation finish
                // before the next one starts.
                val animator = ValueAnimator.ofInt(oldCount, currentCount).apply {
                    duration = 500 // 动画持续时间0.5秒
                    addUpdateListener(AnimationUpdateListener(this@StoNotificationGuideFragment, 0))
                }
                animator.start()
                delay(1000) // 每秒执行一次
            }
        }
    }

    companion object {

        fun openListenerSettings(context: StoNotificationGuideFragment) {
            val settingsIntent =
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            context.activity?.startActivity(settingsIntent)
            // The guide activity is started 200 ms after the settings intent. If the fragment has
            // no attached activity, neither intent is launched.
            context.lifecycleScope.launch {
                delay(200)
                val intent =
                    Intent(context.activity, StoNotificationAccessGuideAct::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.activity?.startActivity(intent)
            }
        }

    }
}
