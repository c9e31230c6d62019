/*
 * Checks at run time whether the app holds a given set of permissions.
 */
package com.smart.system.infostream.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class EasyPermissions {

    /**
     * Whether every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Returns false at the first permission not granted; with no permissions passed the loop
        // never runs and the result is true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
