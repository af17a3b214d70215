package com.meta.onekeyboost.function.util

/** Cool-down bookkeeping of the task pages; callers only reach its instance. */
class CoolDownTimeManger private constructor() {
    companion object {
        val instance = CoolDownTimeManger()
    }
}
