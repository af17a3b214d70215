/*
 * Walks MediaStore's external files table for rows whose MIME type starts with image, video,
 * audio, application or text. Each row is classified by its path into the type codes below. Unlike
 * the per-kind scans, each Medium is stored at once with addMedium, and its folder is recorded
 * with addFolder. Zero-size and unreadable rows are skipped. onScanFinished runs once after the
 * cursor closes, and only if the query returned a cursor.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import logging.Timber

import android.provider.MediaStore
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.addFolder
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.isAudioFile
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.isDocumentFile
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.isImageFile
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.isVideoFile
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import java.io.File

internal fun FileDataProvider.scanMediaAllFiles() {
    val uri = MediaStore.Files.getContentUri("external")

    // 定义需要筛选的 MIME 类型数组
    val mimeTypes = arrayListOf(
        "image%",
        "video%",
        "audio%",
        "application%",
        "text%"
    )

    // 定义查询条件：匹配任一 MIME 类型即可
    val selection =
        "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ? OR " +
        "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ? OR " +
        "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ? OR " +
        "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ? OR " +
        "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ?"

    // The five LIKE placeholders take mimeTypes in order, so the two lists must stay the same
    // length. For example, image/png matches image%. A null projection returns every column.
    val cursor = app.contentResolver.query(uri, null, selection, mimeTypes.toTypedArray(), null)

    val startTime = System.currentTimeMillis()
    if (cursor != null) {
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
        val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val dateModifiedColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val displayNameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
        val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)

        while (cursor.moveToNext()) {
            try {
                // A null path or title throws on assignment to String, and the catch below skips
                // that row.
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
                        // For example, a stored 315,504 s becomes 315,504,000 ms, which is under
                        // the cutoff, so the file's own timestamp replaces it.
                        dateModified = File(path).lastModified()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // dateTaken copies the possibly corrected dateModified, so both date arguments are
                // equal.
                val dateTaken = dateModified
                val indexs = path.lastIndexOf("/")
                // /sdcard/Docs/a.pdf gives /sdcard/Docs. A path with no slash makes substring
                // throw, and the row is dropped.
                val directory = path.substring(0, indexs)
                // media type codes: 1 image, 2 video, 8 audio, 16 document, 32 other
                val type = if (path.isImageFile()) {
                    // The path helpers are checked in this order and the first true one wins. The
                    // cursor's MIME type does not affect the code.
                    1
                } else if (path.isVideoFile()) {
                    2
                } else if (path.isAudioFile()) {
                    8
                } else if (path.isDocumentFile()) {
                    16
                } else {
                    32
                }

                // The size check comes after classification, so a zero-size file never reaches
                // addMedium or addFolder.
                if (size == 0L) {
                    Timber.broadcaster.debug("path:" + path + " size == 0")
                    continue
                }

                val medium =
                    Medium(
                        null,
                        title,
                        path,
                        directory,
                        dateModified,
                        dateTaken.toLong(),
                        size,
                        type,
                        0,
                        false,
                        0,
                        ""
                    )
                Timber.broadcaster.debug("scanFile " + medium + " " + mimeType)
                // Rows are stored one at a time as they are built, so rows stored earlier stay
                // stored if a later row fails.
                addMedium(medium)
                // addFolder runs for every stored row, so a folder holding many files is passed
                // once per file.
                app!!.addFolder(directory)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor.close()
        // Integer division: 1999 ms is logged as 1s.
        Timber.broadcaster.debug("scanAllFiles finish:" + (System.currentTimeMillis() - startTime) / 1000 + "s")
        // This is reached only after the loop. A null cursor skips it along with all scanning.
        onScanFinished()
    }
}
