/*
 * Exercises the same-layer widget clients the way the X5 widget factory would drive them. Each
 * client is built with the page's PageCore, a params map whose data entry holds the JSON, and the
 * stub WIDGET, and is then handed a rect and a Surface by hand. The camera tests grant the camera
 * permission and answer the scope dialog. They then check that the camera runs, that one
 * authorization result is reported, and that destroying the widget drops the camera. The
 * live-player test registers a host player class and checks that its view gets and then loses the
 * surface, and the video test destroys a widget built without data.
 */
package com.syvonix.lib.applet.embedded;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.webkit.ValueCallback;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.camera2.CameraEmbeddedWidget;
import com.syvonix.lib.applet.camera5.CameraManager;
import com.syvonix.lib.applet.camera6.PageCamera;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.embedded.video.LivePlayerEmbeddedClient;
import com.syvonix.lib.applet.embedded.video.VideoPlayerEmbeddedWidget;
import com.syvonix.lib.applet.interfaces.ILivePlayer;
import com.syvonix.lib.applet.interfaces.IRendererView;
import com.syvonix.lib.applet.model.LivePlayerParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;
import com.syvonix.lib.applet.modules.applet_scope.SDKInitializer;
import com.syvonix.lib.applet.main.host.AppHost;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Same-layer widgets as X5's widget factory drives them: a camera and a live player get their rect and surface. */
@RunWith(RobolectricTestRunner.class)
public class CameraEmbeddedWidgetTest {

    /** The X5 side of a widget: the tests only hand it to the client. */
    static final IEmbeddedWidget WIDGET = new IEmbeddedWidget() {
        @Override public long getWidgetId() { return 1; }
        @Override public void setEventResponseType(EventResponseType type) { }
        // The callbacks do nothing, so scripts a client evaluates through the widget are dropped;
        // the tests read scripts from the page's web view instead.
        @Override public void evaluateJavascript(String script, ValueCallback<String> callback) { }
        @Override public void onClientError(IEmbeddedWidgetClient client) { }
    };

    @Test
    public void theCameraOpensOnTheSurfaceAfterTheScopeAndStopsWithTheWidget() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The runtime CAMERA permission is granted up front, so the applet's own scope dialog is
        // what stands between the insert and the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost host = AppletApiTestSupport.openApplet("x5CameraApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

        // The JSON travels under the data key, the same key the other clients in this class read.
        CameraEmbeddedWidget widget = new CameraEmbeddedWidget(pageCore,
                Collections.singletonMap("data", "{\"cameraId\":7,\"webviewId\":3,\"flash\":\"off\"}"), WIDGET);
        widget.onRectChanged(new Rect(0, 0, 100, 80));
        widget.onSurfaceCreated(new Surface(new SurfaceTexture(0)));
        // Both the rect and the surface are given before the main looper is idled, so the scope
        // dialog only appears after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webViewIn(pageCore)).getLastEvaluatedJavascript();
        // The ready event is named after the page's cameraId, so cameraId 7 gives
        // onTongcengWidgetReady_7, and the same last script carries the insert's ok result.
        assertTrue(script, script.contains("subscribeHandler('onTongcengWidgetReady_7'") && script.contains("insertCamera:ok"));
        CameraManager manager = CameraManager.Companion.getInstance(host);
        PageCamera<?> camera = manager.getCamera();
        assertNotNull(camera);
        assertTrue(camera.isRunning());
        assertEquals(Integer.valueOf(0), camera.getCameraId());

        // Destroying the widget clears the host's camera, so getCamera returns null afterwards.
        widget.onDestroy();
        assertNull(manager.getCamera());
    }

    @Test
    public void aRectThatMovesBeforeTheScopeIsAskedForAsksAndStartsOnce() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the host app is told each result of the camera's authorization
        List<Boolean> told = new ArrayList<>();
        // The handler is static state in SDKInitializer, so the finally block sets it back to null
        // and later tests are not told of results.
        SDKInitializer.setIAuthResultHandler((context, appInfo, authEnum, result) -> told.add(result));
        try {
            AppHost host = AppletApiTestSupport.openApplet("x5CameraApp");
            host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
            host.onAppletReady();
            PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

            CameraEmbeddedWidget widget = new CameraEmbeddedWidget(pageCore,
                    Collections.singletonMap("data", "{\"cameraId\":7,\"webviewId\":3}"), WIDGET);
            widget.onRectChanged(new Rect(0, 0, 100, 80));
            widget.onSurfaceCreated(new Surface(new SurfaceTexture(0)));
            // the page scrolls before the main thread gets to the scope request
            widget.onRectChanged(new Rect(0, 10, 100, 90));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(Collections.singletonList(true), told);
        } finally {
            SDKInitializer.setIAuthResultHandler(null);
        }
    }

    /** The host app's live player, registered under "live-player": its view renders into a surface. */
    public static class HostLivePlayer implements ILivePlayer {
        /**
         * Static, because the host builds the player from its class name and the test has no other
         * handle on the instance; it holds the most recent view made.
         */
        static RendererView view;

        @Override public View onCreateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams nativeViewParams, EventChannel eventChannel) {
            // The assignment both records the view for the assertions and returns it to the host.
            return view = new RendererView(context);
        }
        @Override public EventHandler onCreateEventHandler(Context context, String nativeViewId, View view) { return null; }
        @Override public void onUpdateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams nativeViewParams, View view) { }
        @Override public void onDestroyLivePlayer(Context context, String nativeViewId, View view) { }
    }

    static class RendererView extends View implements IRendererView {
        Surface surface;

        RendererView(Context context) { super(context); }
        @Override public void setSurface(Surface surface) { this.surface = surface; }
        @Override public void destroySurface(Surface surface) { this.surface = null; }
    }

    @Test
    public void aSameLayerLivePlayerIsShownByThePageAndRendersIntoTheSurface() {
        AppHost host = AppletApiTestSupport.openApplet("x5LiveApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        // The live-player key matches the type field in the client's JSON.
        host.setNativeViewClasses(Collections.singletonMap("live-player", HostLivePlayer.class.getName()));
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

        LivePlayerEmbeddedClient client = new LivePlayerEmbeddedClient(pageCore, Collections.singletonMap("data",
                "{\"nativeViewId\":\"lp1\",\"type\":\"live-player\",\"params\":{\"src\":\"rtmp://127.0.0.1/live\"},\"style\":{\"width\":200,\"height\":120}}"), WIDGET);
        Surface surface = new Surface(new SurfaceTexture(0));
        client.onSurfaceCreated(surface);
        // The idle lets main-thread work run before the view's surface is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("lp1", client.getNativeViewId());
        assertSame(surface, HostLivePlayer.view.surface);
        // drawn by X5 in the page, so the native layer does not show it over the page
        assertEquals(View.INVISIBLE, ((View) HostLivePlayer.view.getParent()).getVisibility());
        // Destroying the surface reaches the view's destroySurface, which sets its field back to
        // null.
        client.onSurfaceDestroyed(surface);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HostLivePlayer.view.surface);
    }

    @Test
    public void aSameLayerVideoWithoutDataIsDestroyedWithItsPage() {
        AppHost host = AppletApiTestSupport.openApplet("x5VideoApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

        // a video-player tag the page wrote without a data attribute
        VideoPlayerEmbeddedWidget widget = pageCore.getEmbeddedManager().getVideoEmbeddedClientsManager()
                .createVideoPlayerEmbeddedClient(pageCore, Collections.singletonMap("video-player-id", "v1"), WIDGET);
        widget.onDestroy();
        assertNull(widget.getVideoPlayer());
    }
}
