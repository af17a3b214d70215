/*
 * Shows a recall dialog built from layout fragment_normal_style_5, in the same two steps as the
 * style 4 dialog. onCreateView verifies the required children and builds an
 * OutsideConfirmIconBinding. onViewCreated then uses that binding to show the recall title, text
 * and icon and to attach click handlers. ll_app_info must exist in the layout but is not kept in
 * the binding. The same TikTokClickHandler type with the same argument handles the tap in both the
 * confirm-only case and the whole-root case.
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
import app.binding.OutsideConfirmIconBinding
import app.click.DispatchingClickListener
import com.meta.onekeyboost.function.clean.tiktok.TikTokClickHandler
import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.BaseRecallFragment
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.optimize.clean.onekeyboost.R

class RecallStyle5Fragment : BaseRecallFragment() {

    /**
     * Assigned only by onCreateView, which either sets it or throws, so onViewCreated can read it
     * without a check.
     */
    lateinit var binding: OutsideConfirmIconBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_normal_style_5, container, false)
        // Holds the id of the view being looked up, for the error message
        var id = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (ivIcon != null) {
            id = R.id.ll_app_info
            // Only checked for presence: a missing ll_app_info aborts creation with its name in
            // the error, but the view that is found is not stored.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_app_info) != null) {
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
                                    // The root is cast without a check, so the layout must have a
                                    // ConstraintLayout at its root.
                                    val root = view as ConstraintLayout
                                    binding = OutsideConfirmIconBinding(root, ivIcon, topLl, tvCancel, tvConfirm, tvDes, tvTitle)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names whichever view was looked up last; for example, it names tv_des when
        // tvDes was null and tv_title was never reached.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failure to get the view model is only logged. Content filling is then skipped, while
        // the click handlers below are still set.
        val recallViewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (recallViewModel != null) {
            // Reads the current values once. The title and description come from
            // recallEntity.content, and loadIcon, setDescription and updateLogoVisibility receive
            // the bound views.
            val recallEntity = recallViewModel.recallData.value
            if (recallEntity != null) {
                val closeDetainment = recallViewModel.closeDetainment.value
                if (closeDetainment != null) {
                    binding.tvTitle.text = recallEntity.content.title
                    binding.tvDes.text = recallEntity.content.content
                    loadIcon(binding.ivIcon, recallEntity)
                    setDescription(binding.tvConfirm, recallEntity, closeDetainment)
                    updateLogoVisibility(binding.topLl)
                }
            }
        }

        // Which view takes the tap depends on RecallUtil.isAcWhRecallEnabled(): the confirm text
        // alone when it is true, the whole root otherwise, with the same handler in both branches.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(TikTokClickHandler(this, 6))
        } else {
            binding.root.setOnClickListener(TikTokClickHandler(this, 6))
        }
        // Cancel gets its own listener in both modes, and reportShown runs last whether or not the
        // content was filled.
        binding.tvCancel.setOnClickListener(DispatchingClickListener(this, 7))
        reportShown()
    }
}
