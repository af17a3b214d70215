/*
 * Finds files with identical content among the DAO's duplicate candidates. It groups them by the
 * MD5 of each file, keeps groups of two or more, and posts them to provider.duplicateFiles.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import logging.Timber
import util.FileUtils
import java.io.File

internal class LoadDuplicateMd5MediasAction(private val provider: FileDataProvider) : (() -> Unit) {
    override fun invoke() {
        try {
            val time = System.currentTimeMillis()
            val mediumList =provider.app!!.getMediumDao().duplicateCandidates()
            val result = mutableMapOf<String, java.util.ArrayList<Medium>>()

            for (medium in mediumList) {
                // Every candidate file is read in full, so the time taken grows with the total
                // file size.
                val md5 = FileUtils.md5(File(medium.path))

                if (result.containsKey(md5)) {
                    result[md5]!!.add(medium)
                } else {
                    result[md5] = arrayListOf(medium)
                }
            }
            Timber.broadcaster.debug("loadDuplicateMd5Medias category:${(System.currentTimeMillis() - time)}")
            // For example, three candidates where two share an MD5 give one group of two, and the
            // single file is dropped.
            val finalList = result.filterValues { it.size > 1 }
            provider.duplicateFiles.postValue(provider.toDuplicateGroups(finalList))
            Timber.broadcaster.debug("loadDuplicateMd5Medias finish:${(System.currentTimeMillis() - time)}")
        }catch (e: Exception){
            // Any failure, including a hashing error, is only printed, and nothing is posted.
            e.printStackTrace()
        }
    }
}
