package com.meta.onekeyboost.function.clean.wechat

import kotlin.LazyThreadSafetyMode

class ThorViewModelManager {

    companion object {

        /**
         * Created on first access under a lock, so all threads share one instance.
         */
        val instance: ThorViewModelManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThorViewModelManager() }
    }

    var delegate: ThorDelegate? = null
}
