/*
 * Finds the newest external file row in two ways and stores both ids in latestMediaId and
 * latestMediaDateId. One is the highest _ID and the other is the row with the latest DATE_TAKEN.
 * It compares them with the ids stored under "last_media_id" and "last_media_date_id". It calls
 * getDirectories only when either id differs. If the permission check fails, the fields keep
 * whatever values they already had.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import android.provider.MediaStore
import com.simplemobiletools.commons.extensions.hasPermission
import logging.Timber
import prefs.PolicyPrefs
import storage.KeyValueStore

internal fun FileDataProvider.setupLatestMediaId() {
    if (app.hasPermission(1)) {
        var mediaId = 0L
        try {
            // Putting "DESC LIMIT 1" in the sort order makes the query return only the row with
            // the highest _ID.
            val cursor = app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns._ID), null, null, "${MediaStore.Files.FileColumns._ID} DESC LIMIT 1")
            cursor?.use {
                if (it.moveToFirst()) {
                    mediaId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                }
            }
        } catch (e: Exception) {
            // a failed query leaves the id at 0
        }
        latestMediaId = mediaId

        var mediaDateId = 0L
        try {
            // Only the _ID of the most recently taken file is kept, not its date.
            val dateCursor = app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns._ID), null, null, "${MediaStore.Files.FileColumns.DATE_TAKEN} DESC LIMIT 1")
            dateCursor?.use {
                if (it.moveToFirst()) {
                    mediaDateId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                }
            }
        } catch (e: Exception) {
            // a failed query leaves the id at 0
        }
        latestMediaDateId = mediaDateId

    }

    val prefs = KeyValueStore.store as PolicyPrefs
    // With nothing stored, the default -1 can never equal the 0 that a failed query leaves, so the
    // data loads.
    var preLastMediaId = prefs.getLong("last_media_id", -1L)
    var preLastMediaDateId = prefs.getLong("last_media_date_id", -1L)
    Timber.broadcaster.debug("lastMediaId:" + preLastMediaId + " lastMediaDateId:" + preLastMediaDateId)

    // Both ids must match to skip the reload. A newly added file raises the highest _ID and forces
    // getDirectories.
    if (latestMediaId == (preLastMediaId) && latestMediaDateId == (preLastMediaDateId)) {
        Timber.broadcaster.debug("not load sdcard data")
    }
    else {
        Timber.broadcaster.debug("loadSDcardData")

        // Errors from getDirectories are only printed and are not thrown further.
        try {
            getDirectories()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
