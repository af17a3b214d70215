/*
 * Shows the rating and feedback dialog, binding its views by hand and sizing it to the screen
 * width. onCreateView looks up each required child and builds the binding. onViewCreated then uses
 * that binding to set the width, the rating listener and the submit click handling, so binding is
 * valid only from onCreateView onward. show in the companion keeps at most one instance under a
 * fixed tag.
 */
package com.meta.onekeyboost.function.grade

import app.analytics.EventLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.binding.RatingFeedbackBinding
import app.click.DispatchingClickListener
import com.lbe.matrix.SystemInfo
import com.optimize.clean.onekeyboost.R

class GradeDialogFragment : DialogFragment() {

    lateinit var binding: RatingFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation, including recreation after a configuration change, logs one show event.
        setStyle(STYLE_NORMAL, R.style.base_dialog_style)
        EventLogger.logEvent("event_praise_guide_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_grade, container, false)
        // Tracks the view id being looked up so a missing child can be reported
        var id = R.id.et_input
        // Each lookup runs only if the previous child was found. The first missing child stops the
        // chain, and id still holds that child's id for the exception message.
        val editText = ViewBindings.findChildViewById<EditText>(view, id)
        if (editText != null) {
            id = R.id.rating_bar
            val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, id)
            if (ratingBar != null) {
                id = R.id.tv_feedback_tip
                val feedbackText = ViewBindings.findChildViewById<TextView>(view, id)
                if (feedbackText != null) {
                    id = R.id.tv_submit
                    val submitText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (submitText != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        binding = RatingFeedbackBinding(
                            view as LinearLayout,
                            editText,
                            ratingBar,
                            feedbackText,
                            submitText,
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rating_bar is absent, id still
        // holds R.id.rating_bar and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Width comes from SystemInfo.getScreenWidth. It is left unchanged when the fragment has no context.
        context?.let {
            binding.root.layoutParams = binding.root.layoutParams.apply { width = SystemInfo.getScreenWidth(it) }
        }
        // Both listeners receive the fragment itself.
        binding.ratingBar.onRatingBarChangeListener = RatingChangeListener(this)
        binding.submitText.setOnClickListener(DispatchingClickListener(this, 4))
    }

    companion object {

        fun show(manager: FragmentManager) {
            // Nothing is shown after onSaveInstanceState, where the regular commit inside show
            // would throw IllegalStateException.
            if (manager.isStateSaved) return
            val existent = manager.findFragmentByTag(TAG)
            if (existent is GradeDialogFragment) {
                // An existing instance is removed and then shown again as the same object, so it
                // is never added twice under the tag. Failures are printed rather than rethrown.
                manager.beginTransaction().remove(existent).commitAllowingStateLoss()
                try {
                    existent.show(manager, TAG)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    GradeDialogFragment().show(manager, TAG)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private const val TAG = "tag_grade_dialog"
    }
}
