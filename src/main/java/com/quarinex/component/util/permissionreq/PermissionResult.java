/*
 * Receives the outcome of a PermissionReq request, with the permissions and their grant codes.
 */
package com.quarinex.component.util.permissionreq;

public interface PermissionResult {

    void onGranted(String[] permissions, int[] grantResults);

    void onDenied(String[] permissions, int[] grantResults);
}
