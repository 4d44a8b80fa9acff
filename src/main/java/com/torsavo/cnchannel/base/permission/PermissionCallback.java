/*
 * Only the permission string is passed; whether it was granted is not.
 */
package com.torsavo.cnchannel.base.permission;

/**
 * Told when PermissonActivity has finished its permission request, granted or not.
 */
public interface PermissionCallback {
    void onPermissionOver(String permission);
}
