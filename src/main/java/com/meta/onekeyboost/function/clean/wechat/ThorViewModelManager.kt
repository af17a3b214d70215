/*
 * Holds one process-wide ThorDelegate slot, reached through a synchronized lazy singleton created
 * on first access.
 */
package com.meta.onekeyboost.function.clean.wechat

import kotlin.LazyThreadSafetyMode

class ThorViewModelManager {

    companion object {

        @JvmField
        val instance: Lazy<ThorViewModelManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThorViewModelManager() }
    }

    @JvmField
    var delegate: ThorDelegate? = null
}
