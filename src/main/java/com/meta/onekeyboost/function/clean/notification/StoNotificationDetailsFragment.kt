/*
 * Shows the notification-clean details screen: it binds its layout by hand, checks the cleaner
 * observer service, and loads data from the view model shared with the activity. It then either
 * jumps to the result screen or shows a count and a list of captured notifications. The binding is
 * built lazily on its first use in onCreateView. onViewCreated then wires the clean-up button and
 * starts a coroutine that does the loading. The number shown comes from the view model's
 * notification count, while the list shows the loaded items whose content is not null.
 */
package com.meta.onekeyboost.function.clean.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.notification.service.StoNotificationCleanerObserverService
import com.meta.onekeyboost.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import databinding.FragmentNotificationDetailsBinding
import kotlinx.coroutines.launch
import app.click.SettingsClickListener
import model.NotificationItem
import app.usage.FunctionUsageRecord
import java.util.Locale

class StoNotificationDetailsFragment : BaseFragment() {
    //手动绑定布局中的视图，缺少必需视图时抛出异常
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_notification_details, null, false)
        // missingId moves on to the next id after each view is found, so the exception names the
        // first view that is absent; e.g. if clean_up is found but notification_clear_content is
        // not, the message names notification_clear_content.
        var missingId = R.id.clean_up
        val cleanUp = ViewBindings.findChildViewById<TextView>(view, R.id.clean_up)
        if (cleanUp != null) {
            missingId = R.id.notification_clear_content
            if (ViewBindings.findChildViewById<TextView>(view, R.id.notification_clear_content) != null) {
                missingId = R.id.notification_clear_num
                val notificationClearNum = ViewBindings.findChildViewById<TextView>(view, R.id.notification_clear_num)
                if (notificationClearNum != null) {
                    missingId = R.id.recycle
                    val recycle = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycle)
                    if (recycle != null) {
                        return@lazy FragmentNotificationDetailsBinding(
                            view as ConstraintLayout, cleanUp, notificationClearNum, recycle
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Stays 0 unless the service supplies a notification map, in which case it takes the view
     * model's count.
     */
    private var cleanSize = 0//清理
    private var adapter: NotificationDetailsAdapter? = null//适配器
    private var datas: List<NotificationItem> = ArrayList()//数据list
    private val viewModel: NotificationInfoViewModel by activityViewModels()

    //跳转结果页（finish 当前页）
    private fun showResultAndFinish() {
        // Reads fromRecall from the host, so the hosting activity must be a BaseTaskActivity.
        StoResultAct.Launcher.startResult(
            requireContext(), Function.NOTIFY_CLEAN, true, fromRecall = (activity as BaseTaskActivity).fromRecall
        )
        FunctionUsageRecord.recordOnce(Function.NOTIFY_CLEAN)
        activity?.finish()
    }

    //视图创建
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    //视图已创建监听
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is StoNotificationCleanAct) {
            (activity as StoNotificationCleanAct).setDarkTheme(true)
        }
        binding.cleanUp.setOnClickListener(SettingsClickListener(this@StoNotificationDetailsFragment, 1))
        val service = StoNotificationCleanerObserverService.instance
        // Only a service that exists but is inactive skips loading; a null service falls through
        // to the coroutine.
        if (service != null && !service.isActive) {
            showResultAndFinish()
            return
        }
        lifecycleScope.launch {
            val notificationMap = StoNotificationCleanerObserverService.instance?.getNotificationMap()
            datas = viewModel.loadNotifications()
            val allSize = datas.size
            // With no service instance the map is null, so cleanSize stays 0 and the check below
            // opens the result screen.
            if (notificationMap != null) {
                cleanSize = viewModel.notificationCount()
            }
            if (cleanSize <= 0) {//如果清除数量为0  跳转结果页（finish 当前页）
                showResultAndFinish()
                return@launch
            }
            // The %1$d placeholder with the default locale renders the count in the device's
            // digits.
            binding.notificationClearNum.text =
                String.format(Locale.getDefault(), "%1\$d", cleanSize)
            adapter = NotificationDetailsAdapter()
            binding.recycle.apply {
                setHasFixedSize(true)
                // The qualified name is needed because inside apply a bare adapter means the
                // RecyclerView's own property.
                adapter = this@StoNotificationDetailsFragment.adapter
            }
            adapter?.let {
                it.items.clear()
                // Items without content are dropped, so the list can be shorter than the count
                // shown above.
                it.items.addAll(datas.filter { item -> item.content != null })
                it.notifyItemRangeChanged(0, it.items.size)
            }
        }
    }

}
