/*
 * Drives CaptureActivity with a QR code encoded by ZXing's QRCodeWriter, fed either as a camera
 * preview frame or as a PNG returned from the image picker. Both successful paths end in
 * assertResult, which waits for the activity to finish and checks the decoded text and the format
 * name in the result intent. Results come back asynchronously, so the tests poll: sleep 10 ms and
 * idle the main looper, up to 500 times, about five seconds. The picked-image tests use native
 * graphics mode so Bitmap pixels and PNG compression are real.
 */
package com.syvonix.lib.applet.modules.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvonix.lib.applet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The SDK's scan screen: a QR code seen by the camera, or in a picked image, is the screen's result. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final String TEXT = "https://example.com/applet?id=42";

    @Test
    public void cameraFrameWithQrCodeIsTheResult() throws Exception {
        // Camera permission is granted before the activity is built. The onlyFromCamera extra is
        // set for the camera-only path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("onlyFromCamera", true)).setup().get();
        DecoratedBarcodeView view = screen.findViewById(R.id.barcodeScannerView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) view.getChildAt(0))).getFakeSurfaceHolder();
        // Robolectric does not create the surface on its own, so every registered callback is told
        // surfaceCreated by hand. After that the test reads the view's private camera field by
        // reflection.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);

        Camera camera = ReflectionHelpers.getField(view, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at exactly the preview size, so the matrix maps one to one onto
        // frame pixels.
        BitMatrix code = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame is a luma plane of width*height bytes followed by an interleaved chroma
        // plane half that size, width*height*3/2 bytes in all; 640x480, for example, gives 460800.
        // Filling with 128 makes the chroma neutral.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        // Only the luma plane is written: dark modules become 0 and light ones 255.
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(nv21);

        assertResult(screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageWithQrCodeIsTheResult() throws Exception {
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        screen.findViewById(R.id.selectImageIv).performClick();
        // Tapping the picture icon starts the picker for a result. The test keeps that intent so
        // the answer can be routed back to the same request.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;

        BitMatrix code = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++) bitmap.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File picture = new File(screen.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is a file URI pointing at the PNG in the screen's cache dir.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertResult(screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageWithoutCodeIsToldInWords() throws Exception {
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        screen.findViewById(R.id.selectImageIv).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        File picture = new File(screen.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Polled like assertResult but on the toast, which shows up only after the asynchronous
        // decode fails. The screen must stay open after the failure.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("No code found in the image", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    /** The decode runs on its own thread and answers on the main looper. */
    private static void assertResult(Activity screen) throws InterruptedException {
        // Up to 500 rounds of 10 ms. The main looper is idled each round so the result posted
        // there can finish the activity.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(TEXT, shadowOf(screen).getResultIntent().getStringExtra("result"));
        assertEquals("QR_CODE", shadowOf(screen).getResultIntent().getStringExtra("scanType"));
    }
}
