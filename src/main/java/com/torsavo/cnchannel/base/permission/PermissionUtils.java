/*
 * Compares a fixed list of permissions against what the activity already holds and asks only for
 * the missing ones. checkPermissions and requestMultiPermissions both go through
 * getNoGrantedPermissions, so the state is read afresh on each call; a grant is reported either at
 * once through PermissionGrant or later through the activity's permission result under
 * CODE_MULTI_PERMISSION.
 */
package com.torsavo.cnchannel.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests the runtime permissions that the ads and the device calls need.
 */
public class PermissionUtils {

    /**
     * Request code passed both to requestPermissions and to PermissionGrant, so the activity's
     * result handler can tell this request apart.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    /**
     * READ_PHONE_STATE for the device id, WRITE_EXTERNAL_STORAGE for the ad SDK's cache.
     */
    private static final String[] REQUEST_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * True when every needed permission is granted.
     */
    public static boolean checkPermissions(Activity activity) {
        return getNoGrantedPermissions(activity).isEmpty();
    }

    /**
     * Requests the permissions not granted yet; the result arrives in the activity's
     * onRequestPermissionsResult. When all are granted already, grant is told at once.
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> noGranted = getNoGrantedPermissions(activity);
        if (noGranted.isEmpty()) {
            // grant is called only here; the path that asks the system never calls it.
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
            return;
        }
        // toArray with a zero-length array yields a String[] sized to the list.
        ActivityCompat.requestPermissions(activity, noGranted.toArray(new String[0]),
                CODE_MULTI_PERMISSION);
    }

    private static List<String> getNoGrantedPermissions(Activity activity) {
        List<String> noGranted = new ArrayList<>();
        for (String permission : REQUEST_PERMISSIONS) {
            // Example: with READ_PHONE_STATE granted and storage not, the list holds only
            // WRITE_EXTERNAL_STORAGE, and only that is requested.
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                noGranted.add(permission);
            }
        }
        return noGranted;
    }
}
