/*
 * Tests the canvas APIs from the service side, on a 20 by 20 2d canvas that a page inserts.
 * Drawing takes two calls: invokeSyncApi hands over the actions, then an async drawCanvas with the
 * canvasId answers once drawing is done. canvasToTempFilePath then saves the canvas as a PNG.
 * Native graphics mode lets the saved pixels be decoded and checked.
 */
package com.syvonix.lib.applet.api.canvas;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.service.IJSEngine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The applet's service draws on a page canvas through the canvas APIs and saves it to a temp file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasModuleTest {

    /**
     * Inserts canvas c1 on the current page, then measures and lays it out by hand, so the view
     * has a 20 by 20 size to draw on and save.
     */
    private static AppHost openPageWithCanvas() {
        AppHost host = AppletApiTestSupport.openApplet("canvasApiApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        PageCore pageCore = host.getPageManager().getCurrentPage().getPageCore();
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCanvas",
                "{\"canvasId\":\"c1\",\"type\":\"2d\",\"position\":{\"left\":0,\"top\":0,\"width\":20,\"height\":20}}", "1");
        View canvas = pageCore.findViewWithTag("c1");
        canvas.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 20, 20);
        return host;
    }

    @Test
    public void drawnCanvasIsSavedToATempFile() throws Exception {
        AppHost host = openPageWithCanvas();
        IJSEngine service = host.getAppService().getJSEngine();
        // The actions set the fill to opaque blue, [0,0,255,255], and fill the whole 20 by 20
        // area.
        service.invokeSyncApi("drawCanvas", "{\"canvasId\":\"c1\",\"reserve\":false,\"actions\":["
                + "{\"method\":\"setFillStyle\",\"data\":[\"normal\",[0,0,255,255]]},"
                + "{\"method\":\"fillRect\",\"data\":[0,0,20,20]}]}");
        service.invokeApi("drawCanvas", "{\"canvasId\":\"c1\"}", "2");
        assertEquals("drawCanvas:ok", ServiceAnswer.answer(host, "2").getString("errMsg"));

        service.invokeApi("invokeCanvasApi", "{\"method\":\"canvasToTempFilePath\",\"canvasId\":\"c1\"}", "3");
        JSONObject saved = ServiceAnswer.answer(host, "3");
        String path = AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(),
                saved.getString("tempFilePath"));
        byte[] png = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The middle pixel, (10, 10) on a 20 by 20 picture, must be blue.
        assertEquals(Color.BLUE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void savingACanvasThatIsNotOnThePageFails() throws Exception {
        AppHost host = openPageWithCanvas();
        // Canvas c2 was never inserted, so saving it is expected to answer a bare fail.
        host.getAppService().getJSEngine().invokeApi("invokeCanvasApi",
                "{\"method\":\"canvasToTempFilePath\",\"canvasId\":\"c2\"}", "5");
        assertEquals("invokeCanvasApi:fail", ServiceAnswer.answer(host, "5").getString("errMsg"));
    }

    @Test
    public void drawWithoutACanvasIdFails() throws Exception {
        AppHost host = openPageWithCanvas();
        IJSEngine service = host.getAppService().getJSEngine();
        // The sync call carries no canvasId, and the async call's empty canvasId is expected to
        // answer "canvasId is null".
        service.invokeSyncApi("drawCanvas", "{\"actions\":[]}");
        service.invokeApi("drawCanvas", "{\"canvasId\":\"\"}", "4");
        assertEquals("drawCanvas:fail canvasId is null", ServiceAnswer.answer(host, "4").getString("errMsg"));
    }
}
