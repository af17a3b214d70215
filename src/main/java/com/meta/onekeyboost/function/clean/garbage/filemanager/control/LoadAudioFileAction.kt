/*
 * Reads the media of type value 8 from the medium DAO and posts them to provider.audioFiles.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao

class LoadAudioFileAction(private val provider: FileDataProvider) : (() -> Unit) {
    override fun invoke() {
        val mediaList = provider.app!!.getMediumDao().getMediaByType(8)
        provider.audioFiles.postValue(mediaList)
    }
}
