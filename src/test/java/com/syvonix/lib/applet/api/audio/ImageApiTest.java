/*
 * Drives the applet image APIs through the service's JS engine under Robolectric. Each test opens
 * an applet through AppletApiTestSupport, calls invokeApi with JSON parameters and a callback id,
 * and idles the main looper so posted work runs. It then plays the system's part: it answers
 * started activities, presses permission dialog buttons or writes the files the API will read.
 * Finally it reads the service's answer for that id through ServiceAnswer. streamLoadedPicture
 * prepares the cache copy that the two stream-load tests expect editImage and compressImage to
 * use.
 */
package com.syvonix.lib.applet.api.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity;
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** chooseImage from the album answers the picked picture copied into the applet's temp dir; a refused album scope fails saving; editImage answers the editor's picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageApiTest {

    @Test
    public void chooseImageAnswersThePickedPicture() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("imageApp");
        File picked = File.createTempFile("photo", ".jpg");
        // Four known bytes, so the answered file can be compared byte for byte with the picked
        // one.
        byte[] bytes = {1, 2, 3, 4};
        Files.write(picked.toPath(), bytes);

        // Only the album is allowed as the source, with one original-size picture; "6" is the
        // callback id the answer is later read back by.
        host.getAppService().getJSEngine().invokeApi("chooseImage",
                "{\"sourceType\":[\"album\"],\"sizeType\":[\"original\"],\"count\":1}", "6");
        // Idling runs the posted work so the pick intent has been started before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity activity = shadowOf(host.getActivity());
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        // Hands back a file Uri of the temp picture as the chooser's result, as if the user had
        // picked it.
        activity.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        JSONObject result = ServiceAnswer.answer(host, "6");
        String path = result.getJSONArray("tempFilePaths").getString(0);
        // The answer holds a finfile path; convertFinFilePath maps it to the real file, whose
        // bytes must equal the four written.
        File copy = new File(AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(), path));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void chooseImageFromTheCameraWithNoCameraAppLeavesTheAppletOpen() throws Exception {
        // With checkActivities on, starting an intent that no activity resolves throws, which is
        // how "no camera app" is set up here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no camera app is installed
        AppHost host = AppletApiTestSupport.openApplet("imageApp5");
        host.getAppService().getJSEngine().invokeApi("chooseImage", "{\"sourceType\":[\"camera\"],\"count\":1}", "11");
        shadowOf(Looper.getMainLooper()).idle();
        // Allowing the permission dialog is what makes the camera start actually be attempted.
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The test passes only if the failed camera start leaves the host activity running.
        assertFalse(host.getActivity().isFinishing());
    }

    @Test
    public void refusedAlbumScopeFailsSaving() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("imageApp2");
        // tmp_a.png is never written; the expected answer is the scope denial, not a missing file.
        host.getAppService().getJSEngine().invokeApi("saveImageToPhotosAlbum", "{\"filePath\":\"finfile://tmp_a.png\"}", "7");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnDeny).performClick();
        assertEquals("saveImageToPhotosAlbum:fail auth deny", ServiceAnswer.answer(host, "7").getString("errMsg"));
    }

    @Test
    public void editImageOpensTheEditorWhoseDoneAnswersTheSavedPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // the editor must be in the manifest
        AppHost host = AppletApiTestSupport.openApplet("imageApp4");
        File picture = new File(AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(), "finfile://tmp_pic.png"));
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x30 red PNG at full quality gives the editor a real picture to load.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        host.getAppService().getJSEngine().invokeApi("editImage", "{\"src\":\"finfile://tmp_pic.png\"}", "10");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(host.getActivity()).getNextStartedActivityForResult();
        // The editor is built from the very intent the host started, so it gets the same extras,
        // including the source picture.
        ImageEditeActivity editor = Robolectric.buildActivity(ImageEditeActivity.class, started.intent).setup().get();
        editor.findViewById(R.id.tv_done).performClick();
        // Forwards the editor's result code and intent to the host as its activity result, which
        // is what produces answer "10".
        shadowOf(host.getActivity()).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        String path = ServiceAnswer.answer(host, "10").getString("tempFilePath");
        // A non-empty file at the answered path is all that is checked, not its pixels.
        assertTrue(new File(AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(), path)).length() > 0);
    }

    /** A stream-loaded applet whose picture /images/pic.png is there only as its decrypted copy in the cache. */
    private static File streamLoadedPicture(AppHost host, String appId) throws Exception {
        // Marks the applet as stream-loaded; the two tests below expect /images/pic.png to be read
        // from the cache copy made here.
        AppletAnalytics.markStreamLoadApp(appId);
        String sourcePath = host.getAppConfig().getMiniAppSourcePath(host.getActivity()) + "images/pic.png";
        // The copy lives under cacheDir/streamload/ followed by the source path without its first
        // character, e.g. a source path "/x/images/pic.png" becomes streamload/x/images/pic.png.
        File copy = new File(host.getActivity().getCacheDir(), "streamload/" + sourcePath.substring(1));
        copy.getParentFile().mkdirs();
        // Width 40 is the value compressImage's answer is later checked against.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return copy;
    }

    @Test
    public void editImageOfAStreamLoadedPictureOpensTheEditorOnItsCopy() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("imageApp6");
        File copy = streamLoadedPicture(host, "imageApp6");

        host.getAppService().getJSEngine().invokeApi("editImage", "{\"src\":\"/images/pic.png\"}", "12");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(host.getActivity()).getNextStartedActivityForResult();

        // The null check makes a missing editor start fail as a mismatch rather than a
        // NullPointerException.
        assertEquals(copy.getAbsolutePath(), started == null ? null : started.intent.getStringExtra("filePath"));
    }

    @Test
    public void compressImageOfAStreamLoadedPictureCompressesItsCopy() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("imageApp7");
        streamLoadedPicture(host, "imageApp7");

        // ServiceAnswer.call invokes the API and reads the answer for id "13" in one step.
        JSONObject result = ServiceAnswer.call(host, "compressImage", "{\"src\":\"/images/pic.png\"}", "13");

        assertEquals(result.toString(), 40, result.optInt("width"));
    }

    @Test
    public void previewImageOpensTheMediaViewer() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("imageApp3");
        // One URL points at port 1 on the loopback address, the other at a temp file that does not
        // exist; the viewer must still open with an ok answer.
        host.getAppService().getJSEngine().invokeApi("previewImage",
                "{\"urls\":[\"http://127.0.0.1:1/a.png\",\"finfile://tmp_missing.png\"]}", "9");
        assertEquals("previewImage:ok", ServiceAnswer.answer(host, "9").getString("errMsg"));
        Intent viewer = shadowOf(host.getActivity()).getNextStartedActivity();
        assertTrue(viewer.getComponent().getClassName().contains("MediaViewer"));
    }

    @Test
    public void previewImageOpensAtTheCurrentAmongTheShownPictures() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("imageApp8");
        host.getAppService().getJSEngine().invokeApi("previewImage",
                "{\"urls\":[\"finfile://tmp_missing.png\",\"http://127.0.0.1:1/b.png\"],\"current\":\"http://127.0.0.1:1/b.png\"}", "14");
        assertEquals("previewImage:ok", ServiceAnswer.answer(host, "14").getString("errMsg"));
        // current names the second URL, yet index 0 is expected, because the missing temp file is
        // not among the pictures shown, leaving b.png first.
        assertEquals(0, shadowOf(host.getActivity()).getNextStartedActivity().getIntExtra("index", -1));
    }
}
