/*
 * Binds list items through data binding on top of BaseQuickAdapter. Each item view gets its
 * binding once, when its holder is created, and convert fetches that binding back from the view.
 * convert treats the adapter as a MainItemProvider and switches on its type. Type 0 fills a
 * main-function card with icon, title, background and a "new" tag, and gives power saving a
 * side-by-side icon and title layout. Any other type fills a guide-app row with an icon and a
 * name.
 */
package com.meta.onekeyboost.function.base

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.binding.ItemGuideAppBinding
import app.binding.ItemMainFunctionBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.main.MainFunctionInfo
import com.meta.onekeyboost.function.main.MainItemProvider
import com.meta.onekeyboost.function.result.UsedPageRecordManager
import com.meta.onekeyboost.function.splash.guide.NoobGuideAppInfo

abstract class BaseBindingAdapter<T, Binding : ViewDataBinding>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    final override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Binding here attaches the binding to itemView, which is what DataBindingUtil.getBinding
        // in convert later finds.
        DataBindingUtil.bind<Binding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // An item view with no attached binding is left unbound.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return

        when ((this as MainItemProvider).type) {
            0 -> {
                binding as ItemMainFunctionBinding
                item as MainFunctionInfo
                binding.ivIcon.setImageResource(item.iconRes)
                binding.tvTitle.setText(item.title)
                binding.viewBg.setBackgroundResource(item.bgRes)
                binding.ivNewTag.run {
                    // The tag is hidden for dashing/draining and power saving, for WhatsApp
                    // cleaning when WhatsApp is absent, and for TikTok cleaning when neither
                    // TikTok package is installed. Otherwise it shows until UsedPageRecordManager
                    // reports the function as used.
                    visibility = if (item.function == Function.DASHING_AND_DRAINING || item.function==Function.POWER_SAVING) {
                        View.GONE
                    } else if (item.function == Function.WHAT_APPS_CLEAN && !isInstalled("com.whatsapp")) {
                        View.GONE
                    } else if (item.function == Function.TIKTOK_CLEAN && (!isInstalled("com.ss.android.ugc.trill") && !isInstalled("com.zhiliaoapp.musically"))) {
                        View.GONE
                    } else {
                        if (UsedPageRecordManager.instance.isUsed(item.function)) View.GONE else View.VISIBLE
                    }
                }
                if(item.function==Function.POWER_SAVING) {
                    // -1 clears a constraint and 0 is ConstraintLayout's parent ID. The icon's end
                    // is tied to the title's start, and below the title's start is tied to the
                    // icon's end, so the two form a packed horizontal chain with the icon
                    // bottom-aligned to the parent.
                    val p = binding.ivIcon.getLayoutParams() as ConstraintLayout.LayoutParams
                    p.topMargin = 0
                    p.endToEnd = -1
                    p.endToStart = binding.tvTitle.id
                    p.bottomToTop = -1
                    p.bottomToBottom = 0
                    p.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED // 打包模式
                    binding.ivIcon.setLayoutParams(p)

                    val p_text = binding.tvTitle.getLayoutParams() as ConstraintLayout.LayoutParams
                    p_text.bottomMargin = 0
                    p_text.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    p_text.startToEnd = binding.ivIcon.id
                    p_text.startToStart = -1
                    p_text.topToBottom = -1
                    p_text.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    binding.tvTitle.setLayoutParams(p_text)
                }
            }
            else -> {
                binding as ItemGuideAppBinding
                item as NoobGuideAppInfo
                binding.ivIcon.setImageDrawable(item.appIcon)
                binding.tvName.setText(item.appName)
            }
        }
    }
    private fun isInstalled(packageName: String): Boolean {
        // Returns false when there is no package manager; NameNotFoundException means the package
        // is not installed.
        val packageManager = MApp.getInstance().packageManager ?: return false
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
