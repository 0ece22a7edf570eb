/*
 * Groups permission names to pass together to PermissionReq.permissions.
 */
package com.quarinex.component.util.permissionreq;

import android.Manifest;

public class Permissions {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
