/*
 * Callback pair reporting whether the permission request with the given request code succeeded or
 * failed.
 */
package com.lanmetor.icqhospital.util;

public interface PermissionInterface {

    void requestPermissionsSuccess(int permissionRequest);

    void requestPermissionsFail(int permissionRequest);
}
