/*
 * Recall screen that shows a title, content, a confirm label and an icon, all filled from the
 * shared view model's recallData. onCreateView builds ConfirmDialogBinding by hand from child
 * lookups, and onViewCreated fills it and attaches listeners. The icon comes from the installed
 * app named by an Extra payload when that works, otherwise from the content URL. Confirming sends
 * the pending intent and reports a clean action, cancelling calls closeRecall(true), and the
 * display is reported last.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView
import com.meta.onekeyboost.function.main.me.setting.recall.RecallViewModel
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallData
import com.optimize.clean.onekeyboost.R

import app.binding.ConfirmDialogBinding

import state.RecallDialogState

class InstallFragment : BaseRecallFragment() {

    /**
     * Assigned in onCreateView, before onViewCreated reads it.
     */
    lateinit var binding: ConfirmDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; container only supplies layout params.
        val view = inflater.inflate(R.layout.fragment_install, container, false)
        // Each required child view is looked up; a missing one is reported by its resource name
        var missingId = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (ivIcon != null) {
            // missingId is updated before each lookup, so the ID at the throw is the first view
            // found null; for example, a layout without tv_cancel fails naming tv_cancel.
            missingId = R.id.top_ll
            val topLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_ll)
            if (topLl != null) {
                missingId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                if (tvCancel != null) {
                    missingId = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<OutsideConfirmTextView>(view, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        missingId = R.id.tv_des
                        val tvDes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_des)
                        if (tvDes != null) {
                            missingId = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (tvTitle != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val root = view as ConstraintLayout
                                binding = ConfirmDialogBinding(root, ivIcon, topLl, tvCancel, tvConfirm, tvDes, tvTitle)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var vm: RecallViewModel? = null
        try {
            vm = viewModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val value: RecallData? = vm?.recallData?.value
        val dialogState: RecallDialogState? = vm?.closeDetainment?.value
        val ctx = context
        // If any of these is missing, the views keep their layout defaults, but the listeners are
        // still attached and the display is still reported.
        if (value != null && dialogState != null && ctx != null) {
            binding.tvTitle.text = value.content.title
            binding.tvDes.text = value.content.content
            setDescription(binding.tvConfirm, value, dialogState)
            updateLogoVisibility(binding.topLl)
            // A null extra or one of another type falls back to the URL icon.
            val extra = value.extra as? Extra
            if (extra != null) {
                try {
                    // getApplicationInfo throws when the package is not installed; the catch then
                    // loads the URL icon.
                    val appIcon =
                        ctx.packageManager.getApplicationInfo(extra.pkgName, 0)
                            .loadIcon(ctx.packageManager)
                    if (appIcon != null) {
                        binding.ivIcon.setImageDrawable(appIcon)
                    } else {
                        loadIcon(binding.ivIcon, value)
                    }
                } catch (e: Exception) {
                    loadIcon(binding.ivIcon, value)
                }
            } else {
                loadIcon(binding.ivIcon, value)
            }
        }
        // With this flag on, only the confirm text sends; otherwise a tap on the root does.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener {
                sendPendingIntent(true, true)
            }
        } else {
            binding.root.setOnClickListener {
                sendPendingIntent(true, true)
            }
        }
        binding.tvCancel.setOnClickListener {
            closeRecall(true)
        }
        // Runs even when the views were not filled; it does nothing itself without recallData.
        reportShown()
    }

    /**
     * The parcel holds only pkgName, written and read back in the same order; createFromParcel
     * requires it to be non-null.
     */
    data class Extra(val pkgName: String) : Parcelable {
        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(pkgName)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Extra> {
                override fun createFromParcel(source: Parcel) = Extra(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Extra>(size)
            }
        }
    }

    companion object
}
