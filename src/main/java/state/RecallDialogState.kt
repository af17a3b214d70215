package state

import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallDialogCloseDetainmentEntity

/** State of a recall dialog: the close-detainment dialog that follows a cancel, if any. */
class RecallDialogState(val closeDetainmentEntity: RecallDialogCloseDetainmentEntity?)
