/*
 * A builder gathers the activity, the permissions and the callback. request checks each
 * permission. If any is missing, it stores the callback in a static map under a new request code
 * before asking the system. The activity must pass its onRequestPermissionsResult arguments to the
 * static method of the same name, which finds and removes the callback, then reports denial if any
 * result is not granted.
 */
package com.quarinex.component.util.permissionreq;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * Asks for runtime permissions: the result comes at once when all are granted, otherwise after
 * the activity forwards the system's answer to onRequestPermissionsResult.
 */
public class PermissionReq {

    /**
     * Static, so the map is shared by every instance and survives across them until the result
     * arrives.
     */
    private static final SparseArray<PermissionResult> pending = new SparseArray<>();
    private static int nextRequestCode = 1;

    private final Activity activity;
    private String[] permissions = new String[0];
    private PermissionResult result;

    private PermissionReq(Activity activity) {
        this.activity = activity;
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity);
    }

    public PermissionReq permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionReq result(PermissionResult result) {
        this.result = result;
        return this;
    }

    public void request() {
        int[] grants = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            grants[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            // With no permissions the loop never runs, allGranted stays true, and onGranted
            // receives empty arrays.
            allGranted &= grants[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            // A null callback is allowed. Here nothing is reported. In the asking path null is
            // stored, and the later result is dropped at the null check.
            if (result != null) {
                result.onGranted(permissions, grants);
            }
            return;
        }
        // Keeps only the low 8 bits, so codes run from 1 to 255 and then wrap: counter 256 gives 0
        // and 257 gives 1. A code that is still pending is overwritten by put.
        int requestCode = nextRequestCode++ & 0xff;
        pending.put(requestCode, result);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResult result = pending.get(requestCode);
        // A code that was not started here, or was already handled, is ignored.
        if (result == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty grantResults array skips the loop and ends in onGranted.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result.onDenied(permissions, grantResults);
                return;
            }
        }
        result.onGranted(permissions, grantResults);
    }
}
