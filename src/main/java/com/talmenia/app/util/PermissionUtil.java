/*
 * Requests storage and camera permissions at runtime, asking only for those not yet granted.
 */
package com.talmenia.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * 申请存储和相机权限中尚未授予的部分，结果回到 activity 的 onRequestPermissionsResult(requestCode)
     */
    public static void loginPermission(Activity activity, int requestCode) {
        // Collecting only the missing permissions keeps the system dialog from asking again for
        // ones already granted.
        List<String> denied = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When all three are already granted, nothing is requested and onRequestPermissionsResult
        // is never called. Callers must not rely on that callback as the only way forward.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }
}
