/*
 * Scans the root directory for media and then data, stores them at indexes 0 and 1, publishes the
 * data and signals completion.
 */
package com.meta.onekeyboost.function.clean.whatsapp

suspend fun scanWhatsAppFiles(viewModel: StoWhatsAppCleanViewModel) {
    val media = viewModel.manager.scanner.scanMedia(viewModel.rootDir)
    val data = viewModel.manager.scanner.scanData(viewModel.rootDir)
    viewModel.applyScanResult(media, 0)
    viewModel.applyScanResult(data, 1)
    viewModel.resultLiveData.postValue(viewModel.data)
    viewModel.onScanFinished()
}
