package com.meta.onekeyboost.function.main.me.setting.recall

import android.content.Context
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager

fun RecallSettingViewModel.loadSettings(context: Context) {
    // postValue allows this to run off the main thread.
    settingItems.postValue(RecallManager.getInstance().loadItems(context))
    recallEnabled.postValue(RecallManager.getInstance().isNotificationEnabled(context))
}
