/*
 * Shows a fixed-layout dialog that a tap outside won't close. Its only wired button closes it and
 * then tells the optional listener.
 */
package dialog

import android.app.Dialog
import com.meta.onekeyboost.function.base.BaseConstants
import com.meta.onekeyboost.function.base.BaseViewModel
import com.optimize.clean.onekeyboost.R
import app.binding.DialogAllFileReadPermissionLayoutBinding

class AllFilesPermissionDialog(@JvmField val listener: DialogListener? = null):BaseConstants<BaseViewModel, DialogAllFileReadPermissionLayoutBinding>() {
    override val layoutRes: Int
        get() = R.layout.dialog_all_file_read_permission_layout

    override val bindVMClass: Class<BaseViewModel>
        get() = BaseViewModel::class.java


    override fun initView(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun initEvent() {
        binding.btnEnable.setOnClickListener {
            dismissAllowingStateLoss()
            // Runs after dismissal starts, so onConfirm sees a closing dialog. With a null
            // listener the button only closes it.
            listener?.onConfirm()
        }
    }

}
