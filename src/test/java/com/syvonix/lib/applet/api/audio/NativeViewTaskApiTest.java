/*
 * Tests that invokeNativeViewTask, sent from the service, reaches a native view that the host
 * registered on the current page, and that the view's reply returns as the service callback
 * script. The host must map type "echo" to EchoView before the page shows the view, and the view
 * must exist before the task is invoked.
 */
package com.syvonix.lib.applet.api.audio;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.interfaces.INativeView;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The service's invokeNativeViewTask reaches the page's native view, and the view's answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewTaskApiTest {

    /** A host app's native view that answers a task with the task's event name. */
    public static class EchoView implements INativeView {
        /**
         * Returns a plain View; update and destroy do nothing.
         */
        @Override public View onCreateView(Context context, ShowNativeViewParams params, EventChannel eventChannel) {
            return new View(context);
        }
        @Override public void onUpdateView(Context context, ShowNativeViewParams params, View view) { }
        @Override public void onDestroyView(Context context, String nativeViewId, View view) { }
        /**
         * Replies at once with a map holding the event name, so eventName "ping" comes back as
         * {"echo":"ping"}.
         */
        @Override public void onInvokeNativeViewTask(Context context, InvokeNativeViewTaskParams params, View nativeView, ICallback callback) {
            callback.onSuccess(Collections.<String, Object>singletonMap("echo", params.getEventName()));
        }
    }

    @Test
    public void taskGoesToTheNativeViewAndItsAnswerBack() {
        AppHost host = AppletApiTestSupport.openApplet("nativeTaskApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        // The class is registered by name under type "echo", the type that showNativeView asks for
        // next.
        host.setNativeViewClasses(Collections.singletonMap("echo", EchoView.class.getName()));
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();
        // nativeViewId n1 is the id that the task call below names.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "showNativeView",
                "{\"nativeViewId\":\"n1\",\"type\":\"echo\",\"style\":{\"width\":10,\"height\":10}}", "1");

        host.getAppService().getJSEngine().invokeApi("invokeNativeViewTask",
                "{\"nativeViewId\":\"n1\",\"eventName\":\"ping\",\"data\":{}}", "8");
        // One idle delivers the reply, which is then read straight from the service web view's
        // last script.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:ServiceJSBridge.invokeCallbackHandler(8,{\"echo\":\"ping\"})",
                shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript());
    }
}
