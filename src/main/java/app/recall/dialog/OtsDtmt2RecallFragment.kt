/*
 * Builds a save prompt shown as a recall dialog. It inherits the save event helpers of
 * SaveRecallFragment and logs the show event from onCreate. The views are bound by hand into a
 * binding with a LinearLayout root. onViewCreated takes the title and both button captions from
 * closeDetainmentEntity rather than from recallData. RecallUtil.isAcWhRecallEnabled decides
 * whether the confirm button or the root view gets the click listener, and cancel gets its own
 * listener.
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
import app.binding.RecallSettingBinding
import app.click.DialogClickListener
import app.click.DispatchingClickListener
import app.click.SettingsClickListener

class OtsDtmt2RecallFragment : SaveRecallFragment() {
    lateinit var binding: RecallSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any view exists, so it logs only if the view model already holds
        // recallData and closeDetainmentEntity at this point.
        reportSaveShow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ots_dtmt_2, container, false)

        // Holds the id being looked up so the exception names the first missing child.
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
                        // The root must be a LinearLayout here, unlike in the dialogs with a
                        // ConstraintLayout root.
                        binding = RecallSettingBinding(view as LinearLayout, topLl, tvCancel, tvConfirm, tvTitle)
                        return view // 返回 layoutId 对应的根 View
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val recallData = viewModel?.recallData?.value
        val state = viewModel?.closeDetainment?.value

        // The texts change only when closeDetainmentEntity is also non-null; otherwise the
        // inflated text and the logo row state stay as they are.
        if (viewModel != null && recallData != null && state != null) {
            state.closeDetainmentEntity?.let { detainment ->
                updateLogoVisibility(binding.topLl)
                binding.tvTitle.text = detainment.title
                binding.tvCancel.text = detainment.negative
                binding.tvConfirm.text = detainment.positive
            }
        }

        // The same flag, negated, is sent as bk_en by reportSaveClick and reportSaveShow, so the
        // logged value is true exactly when the root gets the listener.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(DispatchingClickListener(this, 5))
        } else {
            binding.root.setOnClickListener(DialogClickListener(this, 8))
        }
        // Cancel always gets SettingsClickListener, whichever view received the confirm listener
        // above.
        binding.tvCancel.setOnClickListener(SettingsClickListener(this, 10))

    }
}
