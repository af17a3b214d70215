/*
 * Reads every row of MediaStore's external audio table and builds a Medium with type code 8 for
 * each row whose size is not zero. The batch goes to addMedia once the loop ends. The audio list
 * is then read back through the DAO by that code and posted to audioFiles. When the query returns
 * a null cursor, nothing is stored or posted.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import logging.Timber

import android.provider.MediaStore
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import java.io.File

internal fun FileDataProvider.scanAudioFiles() {
    val selection: String? = null
    val selectionArgs: Array<String>? = null
    val projection: Array<String>? = null
    val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

    val cursor = app.contentResolver.query(
        uri,
        projection,
        selection,
        selectionArgs,
        null
    )

    val startTime = System.currentTimeMillis()
    if (cursor != null) {
        // getColumnIndexOrThrow throws if a column is absent, and this happens before the per-row
        // try, so it stops the whole scan.
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
        val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
        val dateModifiedColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
        val displayNameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
        val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)

        val mediaList = arrayListOf<Medium>()
        while (cursor.moveToNext()) {
            try {
                // A null DATA or TITLE value cannot be assigned to the non-null String type, so it
                // throws. The catch below turns that into a skipped row.
                val path: String = cursor.getString(dataColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                val displayName = cursor.getString(displayNameColumn)
                val title: String = cursor.getString(titleColumn)
                val id = cursor.getInt(idColumn)

                val size = cursor.getLong(sizeColumn)
                var dateModified = cursor.getLong(dateModifiedColumn) * 1000 // MediaStore gives seconds
                // values up to early 1980 count as unset; use the file's own timestamp
                if (dateModified <= 315504000000L) {
                    // For example, a stored value of 0 s becomes 0 ms, which is under the cutoff,
                    // so it is replaced. File.lastModified gives 0 for a missing file.
                    try {
                        dateModified = File(path).lastModified()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val dateTaken = 0

                val indexs = path.lastIndexOf("/")
                // /storage/emulated/0/Music/a.mp3 gives /storage/emulated/0/Music. A path with no
                // slash makes substring(0, -1) throw, and the row is dropped.
                val directory = path.substring(0, indexs)

                if (size == 0L) {
                    Timber.broadcaster.debug("path:" + path + " size == 0")
                    continue
                }

                val medium = Medium(
                    null,
                    title,
                    path,
                    directory,
                    dateModified,
                    dateTaken.toLong(),
                    size,
                    8,
                    0,
                    false,
                    0,
                    ""
                )
                mediaList.add(medium)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor.close()
        // The DAO is queried only after addMedia, so the posted list is the DAO's type-8 result,
        // not mediaList itself.
        this.addMedia(mediaList)
        // Integer division: 2500 ms is logged as 2s.
        Timber.broadcaster.debug("scanAudioFiles finish:" + (System.currentTimeMillis() - startTime) / 1000 + "s")
        val list = app!!.getMediumDao().getMediaByType(8)
        this.audioFiles.postValue(list)
    }
}
