/*
 * Reads every row of the external video MediaStore table and turns each row with a non-zero size
 * into a Medium of type 2. It then hands the whole batch to addMedia, reads type 2 back from the
 * Medium DAO and posts the result through videos. If one row fails to read, only that row is
 * skipped and the scan goes on. If the query returns a null cursor, nothing is saved or posted.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import android.provider.MediaStore
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import java.io.File
import logging.Timber

internal fun FileDataProvider.scanVideoFiles() {
    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = null
    val selection = null
    val selectionArgs = null
    val sortOrder = null

    val cursor = app.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder)
    val startTime = System.currentTimeMillis()
    cursor?.let {
        val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
        val typeColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
        val dataColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
        val dateColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
        val nameColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
        val titleColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
        var list = mutableListOf<Medium>()
        while (it.moveToNext()) {
            try {
                // DATA is declared non-null, so a null path throws here, and the catch below skips
                // the row.
                val path: String = it.getString(dataColumn)
                val mime: String? = it.getString(typeColumn)
                val mediumName: String? = it.getString(nameColumn)
                val mediumTitle: String = it.getString(titleColumn)
                val mediumId: Int = it.getInt(idColumn)
                val size: Long = it.getLong(sizeColumn)
                // For example, 1700000000 seconds becomes 1700000000000 ms.
                var modifier: Long = it.getLong(dateColumn) * 1000 // MediaStore gives seconds
                // Values up to this bound (1980-01-01 in ms) fall back to the file's own last-modified time
                if (modifier <= 315504000000L) {
                    try {
                        // File.lastModified returns 0 for a missing file, so a bad path can leave
                        // modifier at 0.
                        modifier = File(path).lastModified()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
                // For example, "/storage/x/a.mp4" gives "/storage/x". A path with no "/" makes
                // substring throw, and that row is skipped.
                val folder: String =  path.substring(0, path.lastIndexOf("/"))

                // Empty files are only logged and never reach the list.
                if(size == 0L) {
                    Timber.broadcaster.debug("path:" + path + " size == 0")
                }
                else {
                    // Both timestamp fields take the same adjusted time. The 2 is the type that
                    // getMediaByType(2) reads back below.
                    val medium = Medium(null, mediumTitle, path, folder, modifier, modifier, size, 2, 0, false, 0, "")
                    Timber.broadcaster.debug("scanFile " + medium + " " + mime)
                    list.add(medium)
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
        it.close()
        // The list goes to addMedia only after the cursor is closed and every row has been read.
        addMedia(list)
        var timeSpent = System.currentTimeMillis() - startTime
        // Integer division cuts off the remainder, so 2500 ms is logged as "2s".
        Timber.broadcaster.debug("scanVideoFiles finish:" + timeSpent / 1000 + "s")
        val storedVideos = app.getMediumDao().getMediaByType(2)
        videos.postValue(storedVideos)
    }
}
