/*
 * Shows a back-intercept dialog with three buttons that all close it. Only the exit button runs
 * the caller's callback, and the cancel and ok buttons log analytics events. Every event carries
 * the source and the two flags that onCreate reads from the fragment arguments.
 */
package dialog

import app.analytics.EventLogger

import android.app.Dialog
import android.os.Bundle
import com.meta.onekeyboost.function.base.BaseConstants
import com.meta.onekeyboost.function.base.BaseViewModel
import com.optimize.clean.onekeyboost.R
import app.binding.BaseDialogBinding

class BackInterceptDialog: BaseConstants<BaseViewModel, BaseDialogBinding>()  {
    override val layoutRes: Int
        get() = R.layout.dialog_back_intercept

    override val bindVMClass: Class<BaseViewModel>
        get() = BaseViewModel::class.java

    var source = ""
    /**
     * Set by the caller before showing. If it is left null, the exit button only closes the
     * dialog.
     */
    var callback: (() -> Unit)? = null
    var fromRecall = false
    var fromRecommend = false

    override fun initEvent() {
        binding.btnExit.setOnClickListener {
            // The callback runs before dismissal, and no event is logged for this button.
            callback?.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener {
            trackEvent("event_clean_cancel_dialog_cancel_click")
            dismissAllowingStateLoss()
        }
        binding.btnOk.setOnClickListener {
            trackEvent("event_clean_cancel_dialog_ok_click")
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle or a missing key_source hits ?:return, which ends onCreate
        // early. The show event is then skipped and the fields keep their defaults.
        source = arguments?.getString("key_source")?:return
        fromRecall = arguments?.getBoolean("key_isFromRecall")?:return
        // Missing boolean keys read as false.
        fromRecommend = arguments?.getBoolean("key_is_from_recommend", false)?:return
        trackEvent("event_clean_cancel_dialog_show")
    }

    fun trackEvent(eventName: String) {
        // The keys mirror the fields, but fromRecommend is sent under "from_finish".
        val map = mapOf(
            "source" to source,
            "from_recall" to fromRecall,
            "from_finish" to fromRecommend
        )
        EventLogger.logEvent(eventName, map)
    }

    override fun initView(dialog: Dialog) {}

}
