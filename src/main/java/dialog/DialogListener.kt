/*
 * Single-method callback, so callers can pass a lambda for the confirm tap.
 */
package dialog

/** The confirm button of a dialog was tapped. */
fun interface DialogListener {
    fun onConfirm()
}
