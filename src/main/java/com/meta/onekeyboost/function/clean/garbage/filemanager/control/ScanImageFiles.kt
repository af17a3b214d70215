/*
 * Follows the same steps as the audio scan, but for MediaStore's external images table. Each
 * readable row with a nonzero size becomes a Medium with type code 1, with dateModified passed in
 * both date positions. The batch goes to addMedia after the loop, and the DAO's type-1 list is
 * then posted to photoFiles. A null cursor stores and posts nothing.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import logging.Timber

import android.provider.MediaStore
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import java.io.File

internal fun FileDataProvider.scanImageFiles() {
    val selection: String? = null
    val selectionArgs: Array<String>? = null
    val projection: Array<String>? = null
    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    val cursor = app.contentResolver.query(
        uri,
        projection,
        selection,
        selectionArgs,
        null
    )

    val mediaList = arrayListOf<Medium>()
    val startTime = System.currentTimeMillis()
    if (cursor != null) {
        // A missing column throws here, outside the per-row try, so the whole scan stops.
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
        val dateModifiedColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
        val displayNameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
        val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)

        while (cursor.moveToNext()) {
            try {
                // A null DATA or TITLE value fails the non-null String assignment and throws, so
                // that image is skipped.
                val path: String = cursor.getString(dataColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                val displayName = cursor.getString(displayNameColumn)
                val title: String = cursor.getString(titleColumn)
                val id = cursor.getInt(idColumn)

                val size = cursor.getLong(sizeColumn)
                var dateModified = cursor.getLong(dateModifiedColumn) * 1000 // MediaStore gives seconds
                // values up to early 1980 count as unset; use the file's own timestamp
                if (dateModified <= 315504000000L) {
                    try {
                        // For example, a DATE_MODIFIED of 1,700,000,000 s becomes
                        // 1,700,000,000,000 ms. That is above the cutoff, so the file itself is
                        // never read.
                        dateModified = File(path).lastModified()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // /sdcard/DCIM/x.jpg gives /sdcard/DCIM. With no slash, substring(0, -1) throws
                // and the row is dropped.
                val parent = path.substring(0, path.lastIndexOf("/"))
                if (size == 0L) {
                    Timber.broadcaster.debug("path:" + path + " size == 0")
                    continue
                }

                val medium = Medium(
                    null, title, path, parent,
                    dateModified, dateModified, size, 1,
                    0, false, 0,""
                )
                Timber.broadcaster.debug("scanFile " + medium + " " + mimeType)
                mediaList.add(medium)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor.close()
        // Everything is stored in one call after the loop. Rows caught by the try above never
        // enter mediaList.
        addMedia(mediaList)
        Timber.broadcaster.debug("scanImageFiles finish:" + (System.currentTimeMillis() - startTime) / 1000 + "s")
        val list = app!!.getMediumDao().getMediaByType(1)
        this.photoFiles.postValue(list)
    }
}
