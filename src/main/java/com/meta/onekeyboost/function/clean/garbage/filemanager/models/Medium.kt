/*
 * A Room row and a FileItem for one indexed file, keyed by its path.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import entity.FileItem

/** One indexed file, the same file as another with its path. type: 1 image, 2 video, 8 audio, 16 document, 32 other. Times in ms. */
@Entity
data class Medium(
    var id: Long?,
    var name: String,
    @PrimaryKey var path: String,
    var parentPath: String,
    var modified: Long,
    var taken: Long,
    var size: Long,
    var type: Int,
    var videoDuration: Int,
    var isFavorite: Boolean,
    var deletedTS: Long,
    var md5: String
) : FileItem() {
    /**
     * Equality and hash use only the path, matching the primary key, so sets and maps treat two
     * reads of the same file as one item.
     */
    override fun equals(other: Any?) = other is Medium && other.path == path

    override fun hashCode() = path.hashCode()
}
