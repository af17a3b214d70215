/*
 * Shows a save prompt built like OtsDtmt2RecallFragment, with the same manual binding and captions
 * taken from closeDetainmentEntity, but with different click listeners. The show event is logged
 * in onCreate through reportSaveShow. Cancel is handled inline: it closes the recall with false
 * and then logs a close click through reportSaveClick.
 */
package app.recall.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView
import com.meta.onekeyboost.function.main.me.setting.recall.RecallViewModel
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.optimize.clean.onekeyboost.R
import app.binding.RecallListBinding
import com.meta.onekeyboost.function.antivirus.VirusCleanClickListener
import com.meta.onekeyboost.function.clean.tiktok.TikTokClickHandler

class OtsDtmtRecallFragment : SaveRecallFragment() {
    lateinit var binding: RecallListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs only if the view model already has both recallData and closeDetainmentEntity when
        // the fragment is created.
        reportSaveShow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ots_dtmt, container, false)

        // Each lookup updates id so the thrown message names the first missing child, for example
        // tv_title if only that view is absent.
        var id = R.id.top_ll
        val topLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_ll)
        if (topLl != null) {
            id = R.id.tv_cancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
            if (tvCancel != null) {
                id = R.id.tv_confirm
                val tvConfirm = ViewBindings.findChildViewById<OutsideConfirmTextView>(view, R.id.tv_confirm)
                if (tvConfirm != null) {
                    id = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        // The root must be a LinearLayout or this cast throws before the binding
                        // is assigned.
                        binding = RecallListBinding(view as LinearLayout, topLl, tvCancel, tvConfirm, tvTitle)
                        return view // 返回 layoutId 对应的根 View
                    }
                }
            }
        }
        // Reached only after a failed lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exceptions while reading the view model are printed and treated as no view model, which
        // skips the text setup.
        val viewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val recallData = viewModel?.recallData?.value
        val state = viewModel?.closeDetainment?.value

        if (viewModel != null && recallData != null && state != null) {
            // Neither the text nor the logo row changes without a closeDetainmentEntity.
            state.closeDetainmentEntity?.let { detainment ->
                updateLogoVisibility(binding.topLl)
                binding.tvTitle.text = detainment.title
                binding.tvCancel.text = detainment.negative
                binding.tvConfirm.text = detainment.positive
            }
        }

        // With the flag true, only the confirm button gets a listener; with it false, the root
        // view does.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(VirusCleanClickListener(this, 6))
        } else {
            binding.root.setOnClickListener(TikTokClickHandler(this, 4))
        }
        // reportSaveClick reads the view model after closeRecall(false) returns, so the logged
        // fields are whatever it holds then; if the data is missing, nothing is logged.
        binding.tvCancel.setOnClickListener {
            closeRecall(false)
            reportSaveClick("close")
        }

    }
}
