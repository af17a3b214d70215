/*
 * Shows a two-button prompt. Open runs the optional callback and then dismisses the dialog, while
 * cancel only dismisses it.
 */
package dialog

import android.app.Dialog
import app.binding.AbstractTitleContentBinding
import com.meta.onekeyboost.function.base.BaseConstants
import com.meta.onekeyboost.function.base.BaseViewModel
import com.optimize.clean.onekeyboost.R

class NotificationDialog : BaseConstants<BaseViewModel, AbstractTitleContentBinding>() {
    /**
     * The value is stored once at construction, not computed on each access.
     */
    override val layoutRes: Int = R.layout.dialog_notification_ongoing

    override val bindVMClass: Class<BaseViewModel> = BaseViewModel::class.java


    @JvmField
    var callback: (() -> Unit)? = null


    override fun initEvent() {
        binding.btnOpen.setOnClickListener { v ->
            callback?.invoke()
            // Dismissal comes after the callback, so the callback runs while the dialog is still
            // showing.
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
    }


    override fun initView(dialog: Dialog) {}

}
