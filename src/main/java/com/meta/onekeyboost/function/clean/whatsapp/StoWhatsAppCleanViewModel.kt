/*
 * Keeps the state of the WhatsApp clean. applyScanResult turns each scan kind into a group in
 * data, and onScanFinished publishes the checked size. setChildSelected updates that size on every
 * toggle. Cleaning runs on the IO dispatcher and ends with fragmentLiveData set to true.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.optimize.clean.onekeyboost.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.AppLayer
import model.AppSubLayer
import java.io.File

class StoWhatsAppCleanViewModel : ViewModel() {
    val manager = WhatsAppCleanManager
    val ioDispatcher = Dispatchers.IO

    /** The file the scan has just reached. */
    val rootDir = MutableLiveData<File>()
    val resultLiveData = MutableLiveData<List<AppLayer>>()

    /** Bytes of the checked folders: the clean button's size and the size freed. */
    val totalSizeLiveData = MutableLiveData(0L)

    /** true once the task is done and the result page should follow. */
    val fragmentLiveData = MutableLiveData<Boolean>()
    val data = ArrayList<AppLayer>()

    @JvmField
    var scannedSize = 0L

    /** index 0 is media, 1 is chat data; a kind with no files adds no group. */
    fun applyScanResult(subLayers: List<AppSubLayer>, index: Int) {
        // Empty kinds are skipped, so a group's index in data need not equal its kind index.
        if (subLayers.isEmpty()) return
        val layer = AppLayer(if (index == 0) R.string.whatsapp_layer_media else R.string.whatsapp_layer_data, subLayers.toMutableList())
        data.add(layer)
        // scannedSize counts every group found, checked or not.
        scannedSize += layer.size
    }

    /**
     * postValue is used because the scan may finish off the main thread.
     */
    fun onScanFinished() = totalSizeLiveData.postValue(selectedSize())

    fun setChildSelected(group: Int, child: Int, selected: Boolean) {
        val layer = data[group]
        layer.subLayers[child].selected = selected
        // A group counts as checked only when all its rows are; two rows with one unchecked give
        // false.
        layer.selected = layer.subLayers.all { it.selected }
        // setValue must run on the main thread.
        totalSizeLiveData.value = selectedSize()
    }

    /**
     * Only checked rows are summed; the group flags are not used.
     */
    private fun selectedSize() = data.sumOf { layer -> layer.subLayers.filter { it.selected }.sumOf { it.size } }

    fun showResult() {
        fragmentLiveData.value = true
    }

    fun cleanWhatsAppFiles() {
        // The qualified name calls the top-level cleanWhatsAppFiles, not this method of the same
        // name, which would call itself.
        viewModelScope.launch(ioDispatcher) { com.meta.onekeyboost.function.clean.whatsapp.cleanWhatsAppFiles(this@StoWhatsAppCleanViewModel) }
    }

    fun onFilesCleaned() = fragmentLiveData.postValue(true)
}
