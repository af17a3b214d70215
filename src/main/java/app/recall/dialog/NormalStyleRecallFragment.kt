/*
 * Builds a recall dialog with a title, description, confirm and cancel controls but no icon. It
 * binds the views manually in onCreateView and fills them in onViewCreated from the shared view
 * model. The text is set only when recallData and closeDetainment are both present; the confirm
 * caption goes through setDescription and the logo row through updateLogoVisibility.
 * RecallUtil.isAcWhRecallEnabled decides whether the confirm button or the whole root receives
 * DispatchingClickListener. Cancel always gets DialogClickListener, and reportShown runs at the
 * end.
 */
package app.recall.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView
import com.meta.onekeyboost.function.main.me.setting.recall.RecallViewModel
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.BaseRecallFragment
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.optimize.clean.onekeyboost.R
import app.binding.OutsideConfirmDialogBinding
import app.click.DialogClickListener
import app.click.DispatchingClickListener

class NormalStyleRecallFragment : BaseRecallFragment() {
    /**
     * Assigned in onCreateView after all five children are found; onViewCreated depends on it.
     */
    lateinit var binding: OutsideConfirmDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_normal_style_1, container, false)

        // Tracks the current lookup so the thrown message names the first child that is missing.
        var id = R.id.top_ll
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
                            // The root must be a ConstraintLayout or this cast throws.
                            binding = OutsideConfirmDialogBinding(
                                view as ConstraintLayout,
                                topLl,
                                tvCancel,
                                tvConfirm,
                                tvDes,
                                tvTitle
                            )
                            return view // 返回 layoutId 对应的根 View
                        }
                    }
                }
            }
        }
        // Only reached when a lookup failed; for example, a missing tv_cancel puts its resource
        // name in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception while reading the view model is printed and handled as absent, leaving the
        // texts as inflated.
        val viewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val recallData = viewModel?.recallData?.value
        val state = viewModel?.closeDetainment?.value

        if (viewModel != null && recallData != null && state != null) {

            //描述（标题、主体文案）
            binding.tvTitle.text = recallData.content.title
            binding.tvDes.text = recallData.content.content

            //外部确定文案
            updateLogoVisibility(binding.topLl)
            setDescription(binding.tvConfirm, recallData, state)

        }

        // Both branches use the same listener and argument; only the view it is attached to
        // differs.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(DispatchingClickListener(this, 6))
        } else {
            binding.root.setOnClickListener(DispatchingClickListener(this, 6))
        }
        binding.tvCancel.setOnClickListener(DialogClickListener(this, 9))
        reportShown()
    }
}
