/*
 * Room entity with one row per folder path; only the constructor properties are stored, while
 * isFinished lives in memory only.
 */
package entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A folder of the media index with its counts; types is the OR of its media types. */
@Entity
data class CacheEntry(
    @PrimaryKey var path: String,
    var cover: String,
    var title: String,
    var mediaCount: Int,
    var modified: Long,
    var taken: Long,
    var size: Long,
    var iconRes: Int,
    var types: Int,
    var sortValue: String
) {
    /** Set once the folder's media are stored, so a later pass needs no follow-up work. */
    @Ignore
    var isFinished = false

    /**
     * snapshot uses the data-class copy, which copies constructor properties only, so the copy's
     * isFinished starts false whatever the source had.
     */
    companion object {
        @JvmStatic
        fun snapshot(entry: CacheEntry) = entry.copy()
    }
}
