/*
 * Exercises PermissionUtil.requestPermission for the camera permission on a bare FragmentActivity,
 * recording each outcome in results through a PermissionResult callback. When the permission is
 * missing, the explanation dialog comes first, and clicking its tv_right button leads to the
 * system request. answerSystemRequest answers that request through Robolectric's shadow, after
 * which the callback reports success or fail. When the permission is already granted, the callback
 * fires at once and no dialog is shown.
 */
package com.fenvinia.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fenvinia.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The explanation dialog, then the system request, then the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String CAMERA = "android.permission.CAMERA";
    /**
     * Each callback appends one marker, so a double report would read "success;success;" and fail
     * the equality checks.
     */
    private final StringBuilder results = new StringBuilder();

    private final PermissionUtil.PermissionResult result = new PermissionUtil.PermissionResult() {
        @Override
        public void permissionSuccess() {
            results.append("success;");
        }

        @Override
        public void permissionFail() {
            results.append("fail;");
        }
    };

    private void answerSystemRequest(FragmentActivity activity, int grant) {
        // Idling first lets the request started by the dialog click reach the activity's shadow
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CAMERA, request.requestedPermissions[0]);
        // Granting on the shadow too keeps later permission checks consistent with the result
        // array passed next.
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(activity).grantPermissions(CAMERA);
        // The result is delivered by hand with the request's own code and permissions, as the
        // system would call back.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAfterTheDialogReportsSuccess() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionUtil.requestPermission(activity, activity, "相机权限说明", new String[]{CAMERA}, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_right).performClick();
        answerSystemRequest(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("success;", results.toString());
    }

    @Test
    public void deniedReportsFail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionUtil.requestPermission(activity, activity, "相机权限说明", new String[]{CAMERA}, result);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        answerSystemRequest(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("fail;", results.toString());
    }

    @Test
    public void alreadyGrantedSkipsTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity).grantPermissions(CAMERA);
        PermissionUtil.requestPermission(activity, activity, "相机权限说明", new String[]{CAMERA}, result);
        // No dialog click and no idling happen here, so the success must be reported synchronously
        // inside requestPermission.
        assertEquals("success;", results.toString());
    }
}
