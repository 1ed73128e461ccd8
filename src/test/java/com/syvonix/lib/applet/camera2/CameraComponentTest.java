/*
 * Drives the page's camera bridge calls through an applet host run under Robolectric. Each test
 * opens an applet, sets its start page, marks it ready and takes the current page's PageCore. It
 * then sends insertCamera through onBridgeInvoke and answers the scope dialog with its allow or
 * deny button. Once the scope is allowed, the frame tagged with the cameraId is found, its preview
 * surface is created by hand, and the host's CameraManager holds the camera. The cases are a flash
 * update, a denied scope, a camera that throws on open, and a QR code found in a preview frame.
 */
package com.syvonix.lib.applet.camera2;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The page inserts its camera: the camera scope is asked first, then the camera opens and takes the page's operations. */
@RunWith(RobolectricTestRunner.class)
public class CameraComponentTest {

    @Test
    public void cameraOpensAfterTheScopeAndTakesTheFlashOperation() {
        // Registers one back-facing camera at index 0 so the shadow camera service has a device to
        // open; the getCameraId check below expects this index.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        AppHost host = AppletApiTestSupport.openApplet("cameraApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCamera",
                "{\"cameraId\":7,\"webviewId\":3,\"flash\":\"off\",\"position\":{\"left\":0,\"top\":0,\"width\":100,\"height\":80}}", "1");
        // Idling the main looper runs the queued scope request, so its dialog is showing before
        // the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // nothing is inserted before the user allows the camera scope
        assertNull(pageCore.findViewWithTag(7));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.finBtnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The frame is tagged with the page's cameraId, 7 here, not with the device index 0.
        ViewGroup frame = pageCore.findViewWithTag(7);
        assertNotNull(frame);
        com.syvonix.lib.applet.camera6.CameraView preview = (com.syvonix.lib.applet.camera6.CameraView) frame.getChildAt(0);
        // Robolectric does not create the surface on its own, so each registered callback is told
        // it exists; the isRunning check below depends on this step.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        CameraManager manager = CameraManager.Companion.getInstance(host);
        PageCamera<?> camera = manager.getCamera();
        assertNotNull(camera);
        assertTrue(camera.isRunning());
        assertEquals(Integer.valueOf(0), camera.getCameraId());

        // updateCamera names the setting in cname and carries the new value in data, so the flash
        // goes from off to torch.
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
        // Denying the scope must leave no frame tagged 8 and no camera in the host's
        // CameraManager.
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnDeny).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pageCore.findViewWithTag(8));
        assertNull(CameraManager.Companion.getInstance(host).getCamera());
    }

    /** Inserts the page's camera (its scope allowed) and creates its preview surface; answers the page. */
    private static PageCore insertAndOpen(AppHost host, int cameraId, String params) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCamera", params, "1");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup frame = pageCore.findViewWithTag(cameraId);
        com.syvonix.lib.applet.camera6.CameraView preview = (com.syvonix.lib.applet.camera6.CameraView) frame.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // A further idle lets any main-thread work queued by the surface callbacks run before the
        // caller checks the page.
        shadowOf(Looper.getMainLooper()).idle();
        return pageCore;
    }

    /** The device's camera is held by another app: opening it throws, as Camera.open does then. */
    @Implements(Camera.class)
    public static class ShadowBusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            // Every open fails this way while this shadow is installed.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /**
     * Config installs ShadowBusyCamera for this test only, and the failure must be reported
     * against callback id 1, the id insertAndOpen passes with insertCamera.
     */
    @Test
    @Config(shadows = ShadowBusyCamera.class)
    public void aCameraThatCannotOpenAnswersTheInsertWithAFailure() {
        PageCore pageCore = insertAndOpen(AppletApiTestSupport.openApplet("cameraBusyApp"), 9, "{\"cameraId\":9,\"webviewId\":5}");
        String script = shadowOf(webViewIn(pageCore)).getLastEvaluatedJavascript();
        // String.valueOf keeps the first check from throwing when no script has run; the second
        // contains call only runs once the first has passed.
        assertTrue(script, String.valueOf(script).contains("invokeCallbackHandler(1,") && script.contains("insertCamera:fail"));
    }

    @Test
    public void aScanCodeCameraSendsTheCodeInItsFramesToThePage() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("cameraScanApp");
        PageCore pageCore = insertAndOpen(host, 9, "{\"cameraId\":9,\"webviewId\":5,\"mode\":\"scanCode\"}");
        // The camera wrapper keeps its android.hardware.Camera in a private field named camera,
        // and reflection reaches it so the shadow can be fed a frame.
        Field field = CameraManager.Companion.getInstance(host).getCamera().getClass().getDeclaredField("camera");
        field.setAccessible(true);
        // a 640x480 preview frame (the camera's preview size) showing a QR code
        BitMatrix code = new QRCodeWriter().encode("scan me", BarcodeFormat.QR_CODE, 300, 300);
        // A YUV 4:2:0 frame holds width times height luminance bytes plus half as many chroma
        // bytes: 640 * 480 * 3 / 2 = 460800, with the luminance plane first.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Only the luminance plane is written: dark modules of the 300x300 code become 0
                // in the top-left corner and everything else 255, while the chroma bytes stay 0.
                frame[y * 640 + x] = (byte) (x < 300 && y < 300 && code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf((Camera) field.get(CameraManager.Companion.getInstance(host).getCamera())).invokePreviewCallback(frame);
        String script = null;
        // The result arrives asynchronously, so the loop polls up to 100 times at 50 ms, about
        // five seconds, idling the main looper each pass until the page's last script mentions
        // onCameraScanCode.
        for (int i = 0; i < 100 && !String.valueOf(script).contains("onCameraScanCode"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webViewIn(pageCore)).getLastEvaluatedJavascript();
        }
        assertTrue(script, String.valueOf(script).contains("onCameraScanCode") && script.contains("scan me"));
    }
}
