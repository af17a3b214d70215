/*
 * Handles the confirm button of a storage permission dialog shown by StoResultAct, choosing how to
 * ask for storage access.
 */
package com.meta.onekeyboost.function.result;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.meta.onekeyboost.function.util.StoragePermissionUtils;

import dialog.DialogListener;

public final class StoragePermissionCallback implements DialogListener {

    public final StoResultAct activity;

    public StoragePermissionCallback(StoResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // When no rationale is due for READ_EXTERNAL_STORAGE and the device runs API level R (30)
        // or later, the user goes to the app's details settings with 2 as the extra argument;
        // every other case uses the all-files access request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StoragePermissionUtils.openAppDetailsSettings(activity, 2);
        } else {
            StoragePermissionUtils.requestAllFilesAccess(activity);
        }
    }
}
