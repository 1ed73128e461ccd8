/*
 * Checks that the page's camera component delegates to the camera class a host app registers. The
 * SDK creates HostCamera from its class name, so the host class reports what it received through
 * static fields. CameraNativeView creates the view and routes tasks by name to the host's event
 * handler. Events the host sends on its channel reach the sink passed to onCreateView.
 */
package com.syvonix.lib.applet.livepusher.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.interfaces.ICamera;
import com.syvonix.lib.applet.interfaces.INativeView;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.model.CameraParams;
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The page's camera component: the host app's camera makes the view, runs its tasks and sends its events. */
@RunWith(RobolectricTestRunner.class)
public class CameraNativeViewTest {

    /**
     * These fields are static because the SDK, not the test, instantiates HostCamera; they are the
     * test's only way to see its arguments.
     */
    static View cameraView;
    static CameraParams createdWith;
    static ICamera.EventChannel channel;

    /** The camera a host app registers for the "camera" type. */
    public static class HostCamera implements ICamera {
        @Override
        public View onCreateCamera(Context context, CameraParams params, ShowNativeViewParams nativeViewParams, EventChannel eventChannel) {
            // Records the parsed params and the event channel so the test can check the attributes
            // and send events later.
            createdWith = params;
            channel = eventChannel;
            cameraView = new View(context);
            return cameraView;
        }

        @Override
        public EventHandler onCreateEventHandler(Context context, String nativeViewId, View view) {
            return new EventHandler() {
                @Override public void setCameraZoom(Map<String, ?> data, INativeView.ICallback callback) { }
                @Override public void cameraFrameListenerStart(Map<String, ?> data, INativeView.ICallback callback) { }
                @Override public void cameraFrameListenerStop(Map<String, ?> data, INativeView.ICallback callback) { }
                @Override public void takeCameraPhoto(Map<String, ?> data, INativeView.ICallback callback) {
                    // Answers with a path built from the quality, so "high" becomes "photo-high"
                    // and shows the task data arrived unchanged.
                    callback.onSuccess(Collections.singletonMap("tempImagePath", "photo-" + data.get("quality")));
                }
                @Override public void startCameraRecord(Map<String, ?> data, INativeView.ICallback callback) { }
                @Override public void stopCameraRecord(Map<String, ?> data, INativeView.ICallback callback) { }
            };
        }

        @Override
        public void onUpdateCamera(Context context, CameraParams params, ShowNativeViewParams nativeViewParams, View view) { }

        @Override
        public void onDestroyCamera(Context context, String nativeViewId, View view) { }
    }

    @Test
    public void theHostCameraMakesTheViewRunsTasksAndSendsEvents() {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        // The class is registered by name under the "camera" type, which matches the type in the
        // view params below.
        host.setNativeViewClasses(Collections.singletonMap("camera", HostCamera.class.getName()));
        Context context = host.getActivity();
        List<String> events = new ArrayList<>();
        Map<String, Object> attributes = new HashMap<>();
        // The test checks that this page attribute arrives in CameraParams.
        attributes.put("devicePosition", "front");

        // The sink records each event as its name followed by its detail.
        CameraNativeView nativeView = new CameraNativeView(host);
        View view = nativeView.onCreateView(context,
                new ShowNativeViewParams("cam-1", "camera", attributes, null),
                (name, detail) -> events.add(name + " " + detail));

        // The view returned to the page is the host's own view, not a wrapper.
        assertSame(cameraView, view);
        assertEquals("front", createdWith.getDevicePosition());

        List<Object> results = new ArrayList<>();
        // The task name "takeCameraPhoto" is routed to the host handler's method of the same name,
        // with the data map passed through.
        nativeView.onInvokeNativeViewTask(context,
                new InvokeNativeViewTaskParams("cam-1", "takeCameraPhoto", Collections.singletonMap("quality", "high")),
                view, new INativeView.ICallback() {
                    @Override public void onSuccess(Map<String, ?> data) { results.add(data.get("tempImagePath")); }
                    @Override public void onFail(Map<String, ?> data) { results.add("fail"); }
                });
        // Only onSuccess ran, and it ran once.
        assertEquals(Collections.singletonList("photo-high"), results);

        // Events sent on the host's channel reach the page sink; the detail is printed as the
        // map's text, "{maxZoom=5}".
        channel.send("initdone", Collections.singletonMap("maxZoom", 5));
        assertEquals(Collections.singletonList("initdone {maxZoom=5}"), events);
    }
}
