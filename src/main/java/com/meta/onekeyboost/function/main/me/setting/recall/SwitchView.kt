/*
 * Keeps the bound SettingEntity and its callback so that a tap can flip entity.status in place,
 * redraw the on or off image and then notify the owner.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.meta.onekeyboost.function.main.me.setting.SettingEntity
import com.optimize.clean.onekeyboost.R

/**
 * The on/off switch of one recall setting row. [bind] shows the row's state; [toggle] flips it
 * and then runs the callback given to [bind].
 */
class SwitchView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var entity: SettingEntity? = null
    private var callback: (() -> Unit)? = null

    fun bind(entity: SettingEntity, callback: (() -> Unit)?) {
        this.entity = entity
        this.callback = callback
        setImageResource(if (entity.status) R.drawable.ic_btn_on else R.drawable.ic_btn_off)
    }

    /**
     * Before any bind there is no entity, and toggle does nothing. The entity is changed in place,
     * so anything holding the same object sees the new status, and the callback runs only after
     * the image is redrawn.
     */
    fun toggle() {
        val entity = entity ?: return
        entity.status = !entity.status
        bind(entity, callback)
        callback?.invoke()
    }
}
