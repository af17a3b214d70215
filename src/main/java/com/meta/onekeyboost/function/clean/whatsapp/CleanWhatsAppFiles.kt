/*
 * Deletes from storage the files of every checked sub-group, going through app groups, then their
 * sub-groups, then each file path, and notifies the view model once every deletion has been
 * attempted.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import java.io.File
import model.AppLayer
import model.AppSubLayer
import model.FileItem

fun cleanWhatsAppFiles(viewModel: StoWhatsAppCleanViewModel) {
    val data: List<AppLayer> = viewModel.data
    for (app in data) {
        // A partly checked group still has its checked children cleaned.
        if (app.selected || app.subLayers.any { it.selected }) {
            val grps: List<AppSubLayer> = app.subLayers
            for (grp in grps) {
                if (grp.selected) {
                    val files: MutableList<FileItem> = grp.files
                    for (file in files) {
                        File(file.path).delete()
                    }
                }
            }
        }
    }
    viewModel.onFilesCleaned()
}
