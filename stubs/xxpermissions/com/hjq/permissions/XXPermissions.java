// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, served only by jitpack): the
// members the app calls. It asks the system for the permissions through a headless fragment and
// reports the grant to the callback.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final FragmentManager fragmentManager;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity.getSupportFragmentManager());
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getChildFragmentManager());
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks for the permissions not granted yet; all granted already calls onGranted(all) at once. */
    public void request(OnPermissionCallback callback) {
        // No check runs on the list here: an empty one reaches the fragment and gets
        // onGranted(empty, true) at once, whereas XXPermissions, in debug mode, throws on an empty
        // list or a permission not declared in the manifest.
        PermissionFragment fragment = new PermissionFragment();
        fragment.set(new ArrayList<>(permissions), callback);
        fragmentManager.beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (context == null || permissions == null) return false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** The permissions of each group all granted (XXPermissions' overload for permission groups). */
    public static boolean isGranted(Context context, String[]... permissions) {
        if (permissions == null) return false;
        for (String[] group : permissions) {
            if (!isGranted(context, group)) return false;
        }
        return true;
    }
}
