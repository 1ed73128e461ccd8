/*
 * Inserts a camera through the page bridge and answers the scope dialog that the insert raises.
 * After each bridge call and each button click, the main looper is idled so queued main-thread
 * work runs before the assertions. The first test registers a back-facing camera with ShadowCamera
 * and allows the scope. It then fires the surface callbacks by hand and expects the host's
 * CameraManager to hold a running PageCamera, whose flash an updateCamera call then changes. The
 * second test refuses the scope and expects neither a frame nor a camera.
 */
package com.syvonix.lib.applet.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.camera5.CameraManager;
import com.syvonix.lib.applet.camera6.PageCamera;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/** The page inserts its camera: the camera scope is asked first, then the camera opens and takes the page's operations. */
@RunWith(RobolectricTestRunner.class)
public class CameraComponentTest {

    @Test
    public void cameraOpensAfterTheScopeAndTakesTheFlashOperation() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Robolectric reports no cameras unless some are added; this back camera at index 0 is the
        // id asserted later.
        ShadowCamera.addCameraInfo(0, back);
        AppHost host = AppletApiTestSupport.openApplet("cameraApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

        // cameraId 7 becomes the tag of the frame view, and webviewId 3 is repeated in the later
        // updateCamera call.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCamera",
                "{\"cameraId\":7,\"webviewId\":3,\"flash\":\"off\",\"position\":{\"left\":0,\"top\":0,\"width\":100,\"height\":80}}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        // nothing is inserted before the user allows the camera scope
        assertNull(pageCore.findViewWithTag(7));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The frame appears only after the allow click and the following idle.
        dialog.findViewById(R.id.finBtnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup frame = pageCore.findViewWithTag(7);
        assertNotNull(frame);
        com.syvonix.lib.applet.camera6.CameraView preview = (com.syvonix.lib.applet.camera6.CameraView) frame.getChildAt(0);
        // The fake surface holder never reports a surface on its own, so each registered callback
        // is called with surfaceCreated to let the camera start.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The manager is looked up per host, and its camera is the one the inserted frame opened.
        CameraManager manager = CameraManager.Companion.getInstance(host);
        PageCamera<?> camera = manager.getCamera();
        assertNotNull(camera);
        assertTrue(camera.isRunning());
        assertEquals(Integer.valueOf(0), camera.getCameraId());

        // cname picks the operation and data carries its value; here the flash mode becomes torch.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "updateCamera",
                "{\"cname\":\"flash\",\"webviewId\":3,\"data\":\"torch\"}", "2");
        assertEquals("torch", camera.getStatus().getFlashMode());
    }

    @Test
    public void aRefusedScopeInsertsNoCamera() {
        AppHost host = AppletApiTestSupport.openApplet("cameraApp2");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCamera", "{\"cameraId\":8,\"webviewId\":4}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        // The deny button refuses the scope; after idling there is neither a frame tagged 8 nor a
        // camera in the host's manager.
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnDeny).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pageCore.findViewWithTag(8));
        assertNull(CameraManager.Companion.getInstance(host).getCamera());
    }
}
