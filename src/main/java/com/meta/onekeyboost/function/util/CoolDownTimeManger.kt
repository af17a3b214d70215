package com.meta.onekeyboost.function.util

import com.meta.onekeyboost.function.base.Function
import storage.KeyValueStore

/** Cool-down bookkeeping of the task pages: when each function last finished its work. */
class CoolDownTimeManger private constructor() {

    fun recordFinishTime(type: Function) =
        KeyValueStore.editor.putLong("key_cool_down_time_" + type.identity, System.currentTimeMillis())

    /** True while less than the function's cdTime has passed since it last finished. */
    fun isInCoolDown(type: Function): Boolean =
        System.currentTimeMillis() - KeyValueStore.editor.getLong("key_cool_down_time_" + type.identity, 0L) < type.cdTime

    companion object {
        val instance = CoolDownTimeManger()
    }
}
