/*
 * Callback for a permission request: either everything was granted, or the list of denied
 * permissions is reported.
 */
package com.eldero.android.widget.permission;

import java.util.List;

public interface BasePermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
