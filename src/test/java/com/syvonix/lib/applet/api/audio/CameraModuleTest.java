/*
 * Tests the camera context on a camera that a page inserts. insertCamera prepares everything the
 * camera needs: a fake back camera, a ready page, the allowed scope dialog, a created preview
 * surface and the OS permissions. Each test then sends cameraContextInvoke through the service and
 * checks the answer and the files left in the applet's temp dir. Every call names webviewId 3, the
 * page that insertCamera used, and the camera under test is the one CameraManager holds for the
 * host.
 */
package com.syvonix.lib.applet.api.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.camera5.CameraManager;
import com.syvonix.lib.applet.camera6.PageCamera;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The applet's camera context (cameraContextInvoke) on a camera the page inserted: takePhoto, startRecord/stopRecord. */
@RunWith(RobolectricTestRunner.class)
public class CameraModuleTest {

    private static PageCamera<?> insertCamera(AppHost host) {
        // Registers a back-facing camera at index 0 with Robolectric, so the page has a camera it
        // can open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The start path and onAppletReady give the host a current page, whose PageCore is then
        // used to insert the camera.
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();
        // cameraId 7 becomes the frame's view tag, which findViewWithTag(7) relies on below, and
        // webviewId 3 is the page that every cameraContextInvoke in these tests names.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCamera",
                "{\"cameraId\":7,\"webviewId\":3,\"position\":{\"left\":0,\"top\":0,\"width\":100,\"height\":80}}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        // The first idle brings up the scope dialog, and clicking allow lets the insertion go on;
        // the second idle runs the work posted after that click.
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview is child 0 of the frame. Robolectric's fake surface holder never reports a
        // surface, so each registered callback gets surfaceCreated by hand.
        ViewGroup frame = pageCore.findViewWithTag(7);
        com.syvonix.lib.applet.camera6.CameraView preview = (com.syvonix.lib.applet.camera6.CameraView) frame.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Grants the OS camera and microphone permissions, so the record test is held up only by
        // the applet's own record scope dialog.
        shadowOf(host.getActivity().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Returns the camera that CameraManager keeps for this host, the same object the API calls
        // act on.
        return CameraManager.Companion.getInstance(host).getCamera();
    }

    private static File finFile(AppHost host, String path) {
        return new File(AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(), path));
    }

    @Test
    public void takePhotoAnswersAJpegInTheTempDir() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("cameraModuleApp");
        insertCamera(host);

        JSONObject answer = ServiceAnswer.call(host, "cameraContextInvoke",
                "{\"cname\":\"takePhoto\",\"webviewId\":3,\"data\":{\"quality\":\"high\"}}", "5");
        assertEquals("takePhoto:ok", answer.getString("errMsg"));
        String path = answer.getString("tempImagePath");
        assertTrue(path, path.matches("finfile://tmp_\\d+\\.jpg"));
        assertTrue(finFile(host, path).length() > 0);
    }

    @Test
    public void stopRecordAnswersTheRecordedVideo() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("cameraModuleApp2");
        PageCamera<?> camera = insertCamera(host);

        // Uses invokeApi rather than ServiceAnswer.call, because the record scope dialog must be
        // allowed before anyone waits for the answer.
        host.getAppService().getJSEngine().invokeApi("cameraContextInvoke", "{\"cname\":\"startRecord\",\"webviewId\":3}", "6");
        shadowOf(Looper.getMainLooper()).idle();
        // the record (microphone) scope is asked for; the camera scope is held already
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
        assertEquals("startRecord:ok", ServiceAnswer.answer(host, "6").getString("errMsg"));
        assertTrue(camera.isRecording());
        // Reads the private field "recorder" by reflection; its shadow's output path names the
        // file the recording goes to.
        Field field = camera.getClass().getDeclaredField("recorder");
        field.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) field.get(camera);
        File recorded = new File(shadowOf(recorder).getOutputPath());
        // Three bytes are written so that a recorded file really exists when stopRecord hands it
        // back.
        Files.write(recorded.toPath(), new byte[]{1, 2, 3});

        JSONObject answer = ServiceAnswer.call(host, "cameraContextInvoke", "{\"cname\":\"stopRecord\",\"webviewId\":3}", "7");
        assertEquals("stopRecord:ok", answer.getString("errMsg"));
        // the record is handed back renamed with a "tmp_" prefix
        assertEquals("finfile://tmp_" + recorded.getName(), answer.getString("tempVideoPath"));
        assertTrue(finFile(host, answer.getString("tempVideoPath")).exists());
        assertTrue(!camera.isRecording());
    }
}
