/*
 * Builds a recall dialog with an icon, title, description, confirm and cancel controls. It binds
 * the views by hand in onCreateView and fills them from the shared view model in onViewCreated.
 * onCreateView must succeed first, since every later step reads the lateinit binding. The text
 * comes from recallData, and the logo row's visibility is first taken from a stored preference and
 * then passed to updateLogoVisibility. RecallUtil.isAcWhRecallEnabled decides whether the confirm
 * button or the whole root view gets the click listener; the cancel button always gets its own,
 * and reportShown runs last.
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
import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView
import com.meta.onekeyboost.function.main.me.setting.recall.RecallViewModel
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.BaseRecallFragment
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.optimize.clean.onekeyboost.R
import app.binding.OutsideConfirmBinding
import app.click.DialogClickListener
import app.click.SettingsClickListener
import com.meta.onekeyboost.function.antivirus.AntiVirusClickListener
import prefs.PolicyPrefs
import keyvalue.KeyValueStoreManager

class ChargeStyleRecallFragment : BaseRecallFragment() {
    /**
     * Set only by onCreateView once every required child is found; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OutsideConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_charge_style, container, false)

        // id always holds the child being looked up, so when the chain stops, the exception below
        // names the first missing view; each lookup runs only after the previous one succeeded.
        var id = R.id.iv_icon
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
                                // The root is cast to ConstraintLayout, so a layout with any other
                                // root type fails here with a ClassCastException rather than with
                                // the message below.
                                binding = OutsideConfirmBinding(
                                    view as ConstraintLayout,
                                    ivIcon,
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
        }
        // Reached only when a lookup returned null; for example, if tv_des is absent, id is
        // R.id.tv_des and getResourceName turns it into the full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // Reads the flag stored under logoShowKey, defaulting to false when it is unset; the
            // cast requires the default store to be a PolicyPrefs.
            val isLogoVisible = (KeyValueStoreManager.getInstance(it).getDefaultStore() as PolicyPrefs).getBoolean(logoShowKey, false)

            // Any exception thrown while reading the view model is printed and treated as no view
            // model, which skips this block.
            val viewModel = try {
                this.viewModel
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            viewModel?.recallData?.value?.let { data ->
                binding.tvTitle.text = data.content.title
                binding.tvDes.text = data.content.content
                binding.tvConfirm.text = data.content.positiveText

                // Sets topLl visibility from the stored flag; updateLogoVisibility below may
                // change it again.
                if (isLogoVisible) {
                    binding.topLl.visibility = View.VISIBLE
                } else {
                    binding.topLl.visibility = View.GONE
                }
            }
        }
        // The view model is read again; the block below runs only when recallData and
        // closeDetainment both hold values, and it reassigns the title and description set above.
        val viewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val recallData = viewModel?.recallData?.value
        val state = viewModel?.closeDetainment?.value

        if (viewModel != null && recallData != null && state != null) {

            loadIcon(binding.ivIcon, recallData)

            updateLogoVisibility(binding.topLl)

            binding.tvTitle.text = recallData.content.title
            binding.tvDes.text = recallData.content.content
            setDescription(binding.tvConfirm, recallData, state)


        }

        // When the check returns true, only the confirm button is clickable; otherwise the
        // listener goes on the root, so a tap on any part of the dialog that does not handle
        // clicks itself reaches it.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(DialogClickListener(this, 7))
        } else {
            binding.root.setOnClickListener(SettingsClickListener(this, 9))
        }
        binding.tvCancel.setOnClickListener(AntiVirusClickListener(this, 8))
        // Runs after the listeners are attached, whether or not the view model had data.
        reportShown()

    }
}
