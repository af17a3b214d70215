/*
 * Clean-list group whose size is recomputed on each read by summing its sub-layers' sizes.
 */
package model

/** A group row of the WhatsApp clean list (media or chat data); selected means all its children are. */
class AppLayer(val nameRes: Int, val subLayers: MutableList<AppSubLayer>) {
    var selected = true
    val size: Long get() = subLayers.sumOf { it.size }
}
