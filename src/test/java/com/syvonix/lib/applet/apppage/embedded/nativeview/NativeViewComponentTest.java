/*
 * Drives the page bridge with showNativeView, updateNativeView and hideNativeView JSON calls, then
 * checks the native layout that the PageCore keeps. openPageWithLabels starts an applet through
 * the test support, marks it ready and registers LabelView's class name under the type "label". A
 * show of that type then builds a TextView through onCreateView. Each created view sits in a
 * container tagged with its nativeViewId, and the tests use that tag to find it again. Each test
 * opens its own app id, so the two tests share no applet.
 */
package com.syvonix.lib.applet.apppage.embedded.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** The page shows, moves and hides a native view of a type the host app registered. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewComponentTest {

    /** A host app's native view: a text. */
    public static class LabelView implements INativeView {
        /**
         * A new TextView is returned on every call, so showing the same id twice builds two
         * separate views.
         */
        @Override public View onCreateView(Context context, ShowNativeViewParams params, EventChannel eventChannel) {
            TextView view = new TextView(context);
            view.setText("label");
            return view;
        }
        @Override public void onUpdateView(Context context, ShowNativeViewParams params, View view) { }
        @Override public void onDestroyView(Context context, String nativeViewId, View view) { }
        /**
         * Every task is answered at once with an empty map; neither test invokes a task.
         */
        @Override public void onInvokeNativeViewTask(Context context, InvokeNativeViewTaskParams params, View nativeView, ICallback callback) {
            callback.onSuccess(Collections.<String, Object>emptyMap());
        }
    }

    /** Opens applet [appId] on its index page, with the host's "label" native view registered. */
    private static PageCore openPageWithLabels(String appId) {
        AppHost host = AppletApiTestSupport.openApplet(appId);
        // The start path names the page that is taken as the current page once the applet is
        // ready.
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        // The map key must match the "type" field of the show calls; the value is the class name,
        // not a class object.
        host.setNativeViewClasses(Collections.singletonMap("label", LabelView.class.getName()));
        return host.getPageManager().getCurrentPage().getPageCore();
    }

    @Test
    public void showUpdateAndHideANativeView() {
        PageCore pageCore = openPageWithLabels("nativeViewApp");

        // The last argument is the callback id; the style asks for width 100, height 40 and top
        // 10.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "showNativeView",
                "{\"nativeViewId\":\"n1\",\"type\":\"label\",\"style\":{\"width\":100,\"height\":40,\"top\":10}}", "1");
        // The container is found by the nativeViewId tag, and its first child is the view from
        // onCreateView.
        ViewGroup container = pageCore.getNativeLayout().findViewWithTag("n1");
        assertEquals(View.VISIBLE, pageCore.getNativeLayout().getVisibility());
        assertTrue(container.getChildAt(0) instanceof TextView);
        assertEquals(40, container.getLayoutParams().height);

        // The update carries only height 80; the width assert below shows that the 100 from the
        // show survives, so the update merges style fields into the existing layout.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "updateNativeView",
                "{\"nativeViewId\":\"n1\",\"type\":\"label\",\"style\":{\"height\":80}}", "2");
        assertEquals(80, container.getLayoutParams().height);
        assertEquals(100, container.getLayoutParams().width);

        // Hiding removes the tagged container from the native layout.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "hideNativeView", "{\"nativeViewId\":\"n1\"}", "3");
        assertNull(pageCore.getNativeLayout().findViewWithTag("n1"));
    }

    @Test
    public void showingAnIdAgainReplacesItsView() {
        PageCore pageCore = openPageWithLabels("nativeViewApp2");
        String show = "{\"nativeViewId\":\"n1\",\"type\":\"label\",\"style\":{\"width\":100,\"height\":40}}";

        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "showNativeView", show, "1");
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "showNativeView", show, "2");
        // The id was shown twice but is hidden once, and no tagged container remains, so the
        // second show replaced the first instead of adding a second one.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "hideNativeView", "{\"nativeViewId\":\"n1\"}", "3");
        assertNull(pageCore.getNativeLayout().findViewWithTag("n1"));
    }
}
