/*
 * Shows a two-choice dialog for a notification setting, passes a copied SettingEntity back through
 * callback and then closes itself. The caller sets setting and callback before a choice is made.
 * The title choice clears every option's select flag and reports isChangeImportance false. The
 * content choice flips each option's flag and reports true. Either choice acts only when its view
 * is not selected, the icon only closes, and a flag saved in onSaveInstanceState makes a recreated
 * instance dismiss itself in onCreate.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.binding.BaseIconTitleContentBinding

import com.lbe.matrix.SystemInfo
import com.optimize.clean.onekeyboost.R

class NotificationChangeDialog : DialogFragment() {

    /**
     * Set in onCreateView, so reading it before then throws, because it is lateinit.
     */
    lateinit var binding: BaseIconTitleContentBinding

    /**
     * Receives the updated copy after a choice; while it is null the choice is not passed on.
     */
    @JvmField
    var callback: ((SettingEntity) -> Unit)? = null
    /**
     * The click handlers replace options on this same object before copying it, so the object the
     * caller set here changes as well.
     */
    @JvmField
    var setting: SettingEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated from saved state is closed right away
        if (savedInstanceState != null && savedInstanceState.getBoolean("key_from_restore", false)) {
            dismissAllowingStateLoss()
        }
        // Runs in onCreate, before the dialog is built; DEFAULT_STYLE is 0, the same as
        // DialogFragment.STYLE_NORMAL.
        setStyle(DEFAULT_STYLE, R.style.base_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_notification_change, container, false)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a bundle written here carries the flag, so a dialog shown fresh with no saved state
        // stays open.
        outState.putBoolean("key_from_restore", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.containerView.let {
            val params = it.layoutParams
            // Width is SystemInfo.getScreenWidth less twice SystemInfo.dpToPx(view.context, 24), so the same amount
            // is taken off each side.
            params.width = SystemInfo.getScreenWidth(view.context) - SystemInfo.dpToPx(view.context, 24) * 2
            it.layoutParams = params
        }
        binding.titleText.setOnClickListener{
            if (!it.isSelected){
                // Example: options [true, false] become [false, false]; null options become an
                // empty list.
                setting?.options = setting?.options?.map { item ->
                    item.copy(select = false)
                }?: listOf()
                // The copy is made after options was reassigned, so it carries the new list.
                callback?.invoke(setting!!.copy(isChangeImportance = false))
            }
            dismissAllowingStateLoss()
        }

        binding.contentText.setOnClickListener {
            if (!it.isSelected){
                // Example: options [true, false] become [false, true].
                setting?.options = setting?.options?.map { item ->
                    item.copy(select = !item.select)
                }?: listOf()
                callback?.invoke(setting!!.copy(isChangeImportance = true))
            }
            dismissAllowingStateLoss()
        }
        binding.iconView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The notification-bar setting this dialog changes: its options and whether the channel's
     * importance is to change.
     */
    data class SettingEntity(var options: List<Option>, val isChangeImportance: Boolean) {
        data class Option(val select: Boolean)
    }

    companion object {

        const val DEFAULT_STYLE = 0
    }
}
