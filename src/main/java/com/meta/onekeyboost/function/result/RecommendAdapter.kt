/*
 * Adapter over a mixed List<Any>, where each item's runtime class picks its view type.
 * FunctionResultInfo gives the function card, ResultConstants the back row, and anything else the
 * ad row, which is then cast to NativeAd at bind. onBindViewHolder branches on the binding's
 * class, so each layout must inflate to the matching binding. Card clicks go through
 * ResultItemClickListener, and the back row through TikTokClickHandler kind 8, which ends at
 * itemClickCallback.onBackToMain via listener.
 */
package com.meta.onekeyboost.function.result

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardBinding
import app.binding.TitleActionBinding
import binding.ResultFunAdItemBinding
import com.meta.onekeyboost.function.clean.tiktok.TikTokClickHandler
import com.optimize.clean.onekeyboost.R
import f6.NativeAd

/**
 * The result page's list: recommended functions (FunctionResultInfo), the back-to-main row
 * (ResultConstants) and loaded express ads (NativeAd).
 */
class RecommendAdapter(private val context: Context) : RecyclerView.Adapter<RecommendAdapter.ItemViewHolder>() {

    /**
     * Code that edits this list directly must send its own notify calls. Only setNativeAdsData
     * notifies.
     */
    val funcResultInfoList = ArrayList<Any>()

    @JvmField
    var itemClickCallback: ItemClickCallback? = null

    /** The back-to-main row's click (TikTokClickHandler kind 8). */
    @JvmField
    var listener: ItemListener? = ItemListener { itemClickCallback?.onBackToMain() }

    fun setNativeAdsData(data: ResultConstants, pos: Int) {
        // The position is clamped to the list. With 3 items, pos 10 inserts at 3 and pos -1
        // inserts at 0.
        val at = pos.coerceIn(0, funcResultInfoList.size)
        funcResultInfoList.add(at, data)
        notifyItemInserted(at)
    }

    override fun getItemCount() = funcResultInfoList.size

    /**
     * Every non-function, non-back item is treated as an ad, so a wrong type only fails at the
     * NativeAd cast in bind.
     */
    override fun getItemViewType(position: Int) = when (funcResultInfoList[position]) {
        is FunctionResultInfo -> TYPE_FUNCTION
        is ResultConstants -> TYPE_BACK
        else -> TYPE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = when (viewType) {
            TYPE_FUNCTION -> R.layout.result_fun_list_item_layout
            TYPE_BACK -> R.layout.result_fun_back_item_layout
            else -> R.layout.result_fun_ad_item_layout
        }
        return ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = funcResultInfoList[position]
        when (val binding = holder.binding) {
            is ActionCardBinding -> {
                item as FunctionResultInfo
                binding.iconView.setImageResource(item.type)
                binding.titleText.text = item.title
                binding.contentText.text = item.subtitle
                binding.actionText.text = item.summary
                // One listener is shared by the whole card and its action text, so both report the
                // same item.
                val click = ResultItemClickListener(this, item, holder)
                binding.root.setOnClickListener(click)
                binding.actionText.setOnClickListener(click)
            }
            is TitleActionBinding -> binding.textContent.setOnClickListener(TikTokClickHandler(this, 8))
            is ResultFunAdItemBinding -> {
                // Recycled holders may still contain the previous ad's view, so the container is
                // emptied first. A null adsView leaves it empty.
                binding.adContainer.removeAllViews()
                (item as NativeAd).adsView?.let { ad ->
                    (ad.parent as? ViewGroup)?.removeView(ad)
                    binding.adContainer.addView(ad)
                }
            }
        }
    }

    class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickCallback {
        fun onClickFunction(func: FunctionResultInfo)
        fun onBackToMain()
    }

    fun interface ItemListener {
        fun onItemClick()
    }

    private companion object {
        const val TYPE_FUNCTION = 0
        const val TYPE_BACK = 1
        const val TYPE_AD = 2
    }
}
