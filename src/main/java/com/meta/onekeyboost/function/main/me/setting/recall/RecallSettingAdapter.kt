package com.meta.onekeyboost.function.main.me.setting.recall

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.applovin.exoplayer2.a.t_2
import com.chad.library.adapter.base.e_2
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.onekeyboost.function.main.me.setting.SettingEntity
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager
import com.optimize.clean.onekeyboost.R
import app.binding.SwitchBaseBinding
import app.binding.SwitchRootBinding

class RecallSettingAdapter : e_2<SettingEntity>() {

    val selectedItem = MutableLiveData<SettingEntity?>(null)
    val totalChangeCallback: () -> Unit

    init {
        // A change to the total toggle can affect every row, so the whole range is refreshed.
        totalChangeCallback = {
            notifyItemRangeChanged(0, itemCount)
        }
        n(TotalItemProvider(totalChangeCallback))
        n(NormalItemProvider(selectedItem))
        f.addAll(listOf(R.id.toggle))
        d = t_2(this@RecallSettingAdapter)
    }

    override fun m(newData: MutableList<SettingEntity>?) {
        // Cleared first so an old selection does not survive a null or empty list, or a list with
        // no total item.
        selectedItem.value = null
        // The first total item becomes the selected one
        newData?.takeIf { it.isNotEmpty() }?.apply {
            firstOrNull { it.total }?.let { selectedItem.value = it }
        }
        // The selection is set before the new data is handed on.
        super.m(newData)
    }

    class TotalItemProvider(val changeCallback: () -> Unit) : BaseItemProvider<SettingEntity>() {
        override fun b(): Int = 0

        override fun c(): Int = R.layout.adapter_setting_total

        override fun d(holder: BaseViewHolder) {
            val viewBinding = SwitchRootBinding.bind(holder.itemView)
        }

        override fun a(holder: BaseViewHolder, item: SettingEntity) {
            DataBindingUtil.getBinding<SwitchRootBinding>(holder.itemView)?.also {
                it.descText.text = item.title
                it.titleText.text = item.description
                it.toggle.bind(item, changeCallback)
            }
        }
    }

    class NormalItemProvider(val data: MutableLiveData<SettingEntity?>) : BaseItemProvider<SettingEntity>() {
        override fun b(): Int = 1

        override fun c(): Int = R.layout.adapter_setting_normal

        override fun d(holder: BaseViewHolder) {
            DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
        }

        override fun a(holder: BaseViewHolder, item: SettingEntity) {
            DataBindingUtil.getBinding<SwitchBaseBinding>(holder.itemView)?.also {
                it.descText.text = item.title
                it.titleText.text = item.description
                it.toggle.bind(item, null)
            }
        }
    }

    /**
     * Turns the given entry off, saves it, then clears every non-total entry.
     */
    val confirmCallback: (SettingEntity?) -> Unit = { entity ->
        entity?.also { item ->
            item.status = false
            // Both saves run before the loop, so they see the non-total entries with their old
            // status.
            RecallManager.getInstance().saveTotalSetting(item.status, e())
            RecallManager.getInstance().saveItems(item, b, e())
            b.forEach {
                if (!it.total) {
                    it.status = false
                }
            }
            // Several rows may have changed, so all of them are redrawn.
            totalChangeCallback.invoke()
        }
    }
}
