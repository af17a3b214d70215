/*
 * Stores, for each Function, the time its work last finished under a key built from its identity,
 * and compares that time with the function's cdTime. A function with no recorded time reads 0, so
 * it counts as out of cool-down unless cdTime exceeds the current clock.
 */
package com.meta.onekeyboost.function.util

import com.meta.onekeyboost.function.base.Function
import storage.KeyValueStore

/** Cool-down bookkeeping of the task pages: when each function last finished its work. */
class CoolDownTimeManager private constructor() {

    private fun key(type: Function) = "key_cool_down_time_" + type.identity

    fun recordFinishTime(type: Function) = KeyValueStore.editor.putLong(key(type), System.currentTimeMillis())

    /** True while less than the function's cdTime has passed since it last finished. */
    fun isInCoolDown(type: Function): Boolean =
        System.currentTimeMillis() - KeyValueStore.editor.getLong(key(type), 0L) < type.cdTime

    companion object {
        /**
         * The only instance, since the constructor is private.
         */
        val instance = CoolDownTimeManager()
    }
}
