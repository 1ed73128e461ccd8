// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, served only by jitpack): the
// members the app calls. It asks the system for the permissions through a headless fragment and
// reports the grant to the callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some were granted; all tells whether every asked permission was. */
    void onGranted(List<String> permissions, boolean all);

    /** Some were denied; never tells whether one of them was denied for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
