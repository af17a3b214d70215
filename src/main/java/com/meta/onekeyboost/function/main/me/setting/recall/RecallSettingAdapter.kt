/*
 * Shows recall settings as two row types: one "total" switch, which is type 0, and individual
 * alert switches, which are type 1. A click on a row's toggle updates the entities' status flags
 * and saves them through RecallManager. After each alert change, the total row's status is
 * recomputed from the alerts. Turning the total off is handled by confirmCallback, which clears
 * the entities, saves them and then refreshes every row through totalChangeCallback. selectedItem
 * is set to the first total entity whenever setList loads data.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.onekeyboost.function.main.me.setting.SettingEntity
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager
import com.optimize.clean.onekeyboost.R
import app.binding.SwitchBaseBinding
import app.binding.SwitchRootBinding

class RecallSettingAdapter : BaseProviderMultiAdapter<SettingEntity>() {

    val selectedItem = MutableLiveData<SettingEntity?>(null)
    /**
     * This is assigned in init before the providers are added, because TotalItemProvider takes it
     * as a constructor argument.
     */
    val totalChangeCallback: () -> Unit

    init {
        totalChangeCallback = {
            notifyItemRangeChanged(0, itemCount)
        }
        addItemProvider(TotalItemProvider(totalChangeCallback))
        addItemProvider(NormalItemProvider(selectedItem))
        addChildClickViewIds(R.id.toggle)
        setOnItemChildClickListener { _, view, position ->
            val item = data[position]
            val manager = RecallManager.getInstance()
            // Switching the total off goes through confirmCallback; switching it on turns every
            // alert on. A single alert is stored alone and the total follows the alerts.
            if (item.total && item.status) {
                // The view is not toggled here; confirmCallback alone sets the statuses to off.
                confirmCallback(item)
                return@setOnItemChildClickListener
            }
            // The alert entities are set on before saving, so saveItems receives the whole list
            // with every alert enabled.
            if (item.total) data.forEach { if (!it.total) it.status = true }
            (view as SwitchView).toggle()
            manager.saveItems(item, if (item.total) data else listOf(item), context)
            val total = data.firstOrNull { it.total }
            if (!item.total && total != null) {
                // The total is true when at least one alert row has status true. If all three
                // alerts are off, the total becomes false.
                total.status = data.any { !it.total && it.status }
                notifyItemChanged(data.indexOf(total))
            }
            // When the list has no total row, the clicked item's status is saved as the total
            // setting.
            manager.saveTotalSetting(total?.status ?: item.status, context)
        }
    }

    /**
     * These values must match the providers' itemViewType fields, 0 for total and 1 for normal.
     */
    override fun getItemType(data: List<SettingEntity>, position: Int): Int = if (data[position].total) 0 else 1

    override fun setList(newData: Collection<SettingEntity>?) {
        // A null or empty list leaves the selection null.
        selectedItem.value = null
        // The first total item becomes the selected one
        newData?.takeIf { it.isNotEmpty() }?.apply {
            firstOrNull { it.total }?.let { selectedItem.value = it }
        }
        super.setList(newData)
    }

    class TotalItemProvider(val changeCallback: () -> Unit) : BaseItemProvider<SettingEntity>() {
        override val itemViewType: Int = 0

        override val layoutId: Int = R.layout.adapter_setting_total

        override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // The binding is created once per holder, so getBinding in convert can find it; if it
            // is missing, convert binds nothing.
            DataBindingUtil.bind<SwitchRootBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: SettingEntity) {
            DataBindingUtil.getBinding<SwitchRootBinding>(holder.itemView)?.also {
                it.titleText.setText(item.title)
                it.descText.setText(item.description)
                // Passing changeCallback lets the total switch trigger a refresh of every row.
                it.toggle.bind(item, changeCallback)
            }
        }
    }

    class NormalItemProvider(val data: MutableLiveData<SettingEntity?>) : BaseItemProvider<SettingEntity>() {
        override val itemViewType: Int = 1

        override val layoutId: Int = R.layout.adapter_setting_normal

        override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: SettingEntity) {
            DataBindingUtil.getBinding<SwitchBaseBinding>(holder.itemView)?.also {
                it.titleText.setText(item.title)
                it.descText.setText(item.description)
                // Alert rows get no change callback, so they never trigger a full refresh.
                it.toggle.bind(item, null)
            }
        }
    }

    /**
     * A null entity does nothing. Otherwise the saved total is turned off and the items are saved
     * before the alert entities are cleared in memory.
     */
    val confirmCallback: (SettingEntity?) -> Unit = { entity ->
        entity?.also { item ->
            item.status = false
            RecallManager.getInstance().saveTotalSetting(item.status, context)
            RecallManager.getInstance().saveItems(item, data, context)
            data.forEach {
                if (!it.total) {
                    it.status = false
                }
            }
            totalChangeCallback.invoke()
        }
    }
}
