package com.meta.onekeyboost.function.main.me.setting.recall.manager.entity

/**
 * The close-detainment dialog shown when a recall dialog is cancelled: its texts, its style
 * ("dtmt1" or "dtmt2") and the index of the configured entry it came from.
 */
data class RecallDialogCloseDetainmentEntity(
    val title: String,
    val positive: String,
    val negative: String,
    val dtStyle: String,
    val contentGroup: Int,
)
