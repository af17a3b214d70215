/*
 * Suspends for delayTime ms, then finishes through finishWithFunction only if the coroutine is
 * still active and the activity is alive, without checkAndFinish's flag and cool-down handling.
 */
package com.meta.onekeyboost.function.base

import com.lbe.matrix.SystemInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal suspend fun BaseTaskActivity.executeFinishTask(delayTime: Long) {
    delay(delayTime)
    if (coroutineContext.isActive) {
        if (SystemInfo.isActivityAlive(this)) {
            finishWithFunction(getAutoJumpFunction())
            finish()
        }
    }
}
