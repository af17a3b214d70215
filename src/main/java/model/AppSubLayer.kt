/*
 * Clean-list child whose size sums its files' byte lengths on every read.
 */
package model

/** One WhatsApp folder kind (images, video, ...): a child row of the clean list with its files. */
class AppSubLayer(val nameRes: Int, val files: MutableList<FileItem>) {
    var selected = true
    val size: Long get() = files.sumOf { it.size }
}
