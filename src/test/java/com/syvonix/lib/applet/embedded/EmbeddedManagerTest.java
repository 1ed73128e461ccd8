/*
 * Checks how a page on the X5 core registers its same-layer widgets. One shadow reports an X5 core
 * as present. The other replaces the core's extension with a proxy that captures the tags and
 * factory the page registers into static fields. The test then reads the page's tongceng value and
 * builds a map widget through the captured factory. A map client without map support must ignore
 * surface and touch. Turning on hole rendering replaces the tongceng value.
 */
package com.syvonix.lib.applet.embedded;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;



import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.apppage.embedded.map.container.MapComponent;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.textarea.hole.HoleRenderUtils;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A page on the X5 core registers its same-layer widgets with X5: the page frame learns which it may
 * render (no map SDK: the map says it is not supported), and a map widget X5 makes through the
 * factory is the stand-in that takes no surface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EmbeddedManagerTest.ShadowQbSdk.class, EmbeddedManagerTest.ShadowX5WebView.class},
        instrumentedPackages = {"com.tencent.smtt.sdk"})
public class EmbeddedManagerTest {

    // Static so the shadow's proxy can write them and the test can read them; they keep the last
    // registration.
    static String[] registeredTags;
    static IEmbeddedWidgetClientFactory registeredFactory;

    /** The device has an X5 core. */
    @Implements(className = "com.tencent.smtt.sdk.QbSdk")
    public static class ShadowQbSdk {
        @Implementation
        public static int getTbsVersion(Context context) {
            // Any nonzero version here makes the SDK treat the device as having an X5 core.
            return 46600;
        }
    }

    /** The X5 core's extension, as the core hands it: it keeps what the page registers. */
    @Implements(className = "com.tencent.smtt.sdk.WebView")
    public static class ShadowX5WebView extends ShadowViewGroup {
        @Implementation
        public IX5WebViewExtension getX5WebViewExtension() {
            // Every call to the extension goes through this handler; only registerEmbeddedWidget
            // is recorded.
            return (IX5WebViewExtension) Proxy.newProxyInstance(IX5WebViewExtension.class.getClassLoader(),
                    new Class<?>[]{IX5WebViewExtension.class}, (proxy, method, args) -> {
                        if (method.getName().equals("registerEmbeddedWidget")) {
                            registeredTags = (String[]) args[0];
                            registeredFactory = (IEmbeddedWidgetClientFactory) args[1];
                            // Returning true tells the page the registration succeeded.
                            return true;
                        }
                        Class<?> type = method.getReturnType();
                        // Other calls get false or 0 for primitive returns, because a null would
                        // fail when unboxed into boolean or int.
                        return type == boolean.class ? false : type == int.class ? 0 : null;
                    });
        }
    }

    @Test
    public void theX5PageRegistersTheMapAndItsWidgetIsTheStandIn() throws Exception {
        FinAppConfig config = new FinAppConfig();
        config.setDisableTbs(false); // the X5 web view allowed
        AppHost host = AppletApiTestSupport.openApplet("embeddedApp", config);
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();

        // With no map SDK present, the page is told that neither map nor mapController can be
        // rendered.
        assertEquals("{map: false, mapController: false}", EmbeddedManager.Companion.getTongcengValue(pageCore.getPageWebView()));
        // Both tags are registered, in this order, even though the page cannot render them.
        assertArrayEquals(new String[]{"map", "map-controller"}, registeredTags);
        // Registering also sets the core's embedded-widget flag in its shared preferences.
        assertEquals(1, host.getActivity().getSharedPreferences("tbs_public_settings", 0).getInt("MTT_CORE_EMBEDDED_WIDGET_ENABLE", 0));

        Map<String, String> attributes = new HashMap<>();
        attributes.put("mapId", "m1");
        // A widget whose every method returns null; the map client is only built around it.
        IEmbeddedWidget widget = (IEmbeddedWidget) Proxy.newProxyInstance(IEmbeddedWidget.class.getClassLoader(),
                new Class<?>[]{IEmbeddedWidget.class}, (proxy, method, args) -> null);
        // The factory is asked with the upper-case tag name and still builds the map client.
        IEmbeddedWidgetClient client = registeredFactory.createWidgetClient("MAP", attributes, widget);
        assertTrue(client instanceof MapComponent);
        // The mapId attribute becomes the component id, which also keys the surface lookup below.
        assertEquals("m1", ((MapComponent) client).getComponentId());

        // no map is supported: the page has no map layer, so the widget keeps no surface and takes no touch
        client.onSurfaceCreated(new Surface(new SurfaceTexture(0)));
        assertNull(pageCore.getEmbeddedManager().getSurface("m1"));
        // The first event, action 0, is a touch down, and the client reports it as not consumed.
        assertEquals(false, client.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1f, 1f, 0)));
        // Without a widget the factory builds no client at all.
        assertNull(registeredFactory.createWidgetClient("MAP", attributes, null));

        // hole rendering takes precedence over the X5 widgets
        host.getFinAppInfo().setEnableHoleRender(true);
        assertEquals(HoleRenderUtils.INSTANCE.buildHoleJson(), EmbeddedManager.Companion.getTongcengValue(pageCore.getPageWebView()));
    }
}
