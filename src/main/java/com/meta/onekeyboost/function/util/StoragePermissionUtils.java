/*
 * Checks and requests storage access. From API 30 it uses the all-files access app op and the
 * system settings screens, and below that the runtime READ_EXTERNAL_STORAGE permission. Settings
 * screens are started with startActivityForResult using code 1, and the runtime request uses code
 * 2, so callers get results in onActivityResult or onRequestPermissionsResult.
 */
package com.meta.onekeyboost.function.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public final class StoragePermissionUtils {
    /**
     * Opens the system app details page for this package. The result returns to onActivityResult
     * with requestCode.
     */
    public static final void openAppDetailsSettings(Activity activity, int requestCode) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * From API 30 this checks the MANAGE_EXTERNAL_STORAGE app op; earlier versions fall back to the
     * read-storage permission.
     */
    public static final boolean hasAllFilesAccess(FragmentActivity fragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppOpsManager appOps = fragmentActivity.getSystemService(AppOpsManager.class);
            // Only MODE_ALLOWED counts. Any other mode the app op reports returns false.
            return appOps.unsafeCheckOpNoThrow("android:manage_external_storage", fragmentActivity.getApplicationInfo().uid, fragmentActivity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        return hasReadStoragePermission(fragmentActivity);
    }

    public static final void requestAllFilesAccess(FragmentActivity fragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                // Tries the screen scoped to this package first. If starting it throws, the code
                // falls through to the general screen.
                intent.setData(Uri.parse("package:" + fragmentActivity.getPackageName()));
                fragmentActivity.startActivityForResult(intent, 1);
                return;
            } catch (Exception e) {
                // Fall back to the general all-files access screen.
            }
            try {
                fragmentActivity.startActivityForResult(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"), 1);
                return;
            } catch (Exception e) {
                // No settings screen is available; nothing more to try.
                return;
            }
        }
        // Below API 30 this shows the runtime permission dialog, and its result arrives with
        // request code 2.
        ActivityCompat.requestPermissions(fragmentActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
    }

    @RequiresApi(19)
    public static final boolean hasReadStoragePermission(FragmentActivity fragmentActivity) {
        // Also serves as the check for versions before API 30 in hasAllFilesAccess.
        return ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
