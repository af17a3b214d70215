/*
 * Shows a recall dialog built from layout fragment_normal_style_4. onCreateView checks that each
 * required child view exists and stores them in an OutsideConfirmItemBinding. onViewCreated then
 * uses that binding to fill the content and attach click listeners. The binding field is the state
 * the two steps share, so onViewCreated depends on onCreateView having returned normally. Content
 * is filled only when the view model, its recallData value and its closeDetainment value are all
 * present, while the click listeners and reportShown run in every case.
 */
package app.recall.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.OutsideConfirmItemBinding
import app.click.SettingsClickListener
import com.meta.onekeyboost.function.antivirus.AntiVirusClickListener
import com.meta.onekeyboost.function.antivirus.VirusCleanClickListener
import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.BaseRecallFragment
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.optimize.clean.onekeyboost.R

class RecallStyle4Fragment : BaseRecallFragment() {

    /**
     * Set only in onCreateView; reading it before that throws because it is lateinit.
     */
    lateinit var binding: OutsideConfirmItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
        : View {
        val view = inflater.inflate(R.layout.fragment_normal_style_4, container, false)
        // Holds the id of the view being looked up, for the error message
        var id = R.id.iv_icon
        // Each lookup runs only after the one before it succeeds, so the first missing view stops
        // the chain and the error below names that view; for example, if tv_confirm is absent, id
        // was last set to tv_confirm and the exception names it.
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (ivIcon != null) {
            id = R.id.top_ll
            val topLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_ll)
            if (topLl != null) {
                id = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                if (tvCancel != null) {
                    id = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<OutsideConfirmTextView>(view, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        id = R.id.tv_des
                        val tvDes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_des)
                        if (tvDes != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (tvTitle != null) {
                                // The cast assumes the layout's root is a ConstraintLayout; any
                                // other root type throws ClassCastException here.
                                val root = view as ConstraintLayout
                                binding = OutsideConfirmItemBinding(root, ivIcon, topLl, tvCancel, tvConfirm, tvDes, tvTitle)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is read defensively: an exception is printed and then treated as if there
        // were no view model.
        val recallViewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (recallViewModel != null) {
            val recallEntity = recallViewModel.recallData.value
            if (recallEntity != null) {
                val closeDetainment = recallViewModel.closeDetainment.value
                if (closeDetainment != null) {
                    // Runs only when both values are non-null at this moment; this method does not
                    // react to later changes in them.
                    binding.tvTitle.text = recallEntity.content.title
                    binding.tvDes.text = recallEntity.content.content
                    loadIcon(binding.ivIcon, recallEntity)
                    setDescription(binding.tvConfirm, recallEntity, closeDetainment)
                    updateLogoVisibility(binding.topLl)
                }
            }
        }
        // In confirm-button-only mode, only tvConfirm sends the intent. Otherwise a tap anywhere
        // on the root does.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(AntiVirusClickListener(this, 10))
        } else {
            binding.root.setOnClickListener(SettingsClickListener(this, 11))
        }
        // The cancel listener is set in both modes, and reportShown is called even when content
        // filling was skipped.
        binding.tvCancel.setOnClickListener(VirusCleanClickListener(this, 8))
        reportShown()
    }
}
