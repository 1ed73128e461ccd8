/*
 * Each test opens a fresh applet page through the support helper, sends insertCanvas through the
 * page's bridge, and finds the canvas by its canvasId tag. Nothing lays the view out here, so the
 * tests measure it and lay it out at 20x20 by hand before drawing. Drawing goes through
 * getContext("2d").drawActions with a JSON array of method and data actions, and getBitmap gives
 * the pixels to check. The NATIVE graphics mode makes Robolectric render real pixels.
 */
package com.syvonix.lib.applet.page.components.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The page inserts a native canvas through its bridge, and the canvas's 2D context draws the page's actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasComponentTest {

    /**
     * Places a 20x20 canvas at the page's top-left with id c1, the tag the tests look the view up
     * by.
     */
    private static final String INSERT =
            "{\"canvasId\":\"c1\",\"type\":\"2d\",\"position\":{\"left\":0,\"top\":0,\"width\":20,\"height\":20}}";

    private static PageCore openPage() {
        AppHost host = AppletApiTestSupport.openApplet("canvasApp");
        // The start path is set before onAppletReady, and getCurrentPage right after expects that
        // page to exist.
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        return host.getPageManager().getCurrentPage().getPageCore();
    }

    /**
     * Builds one action: for example, action("fillRect", 0, 0, 10, 10) gives
     * {"method":"fillRect","data":[0,0,10,10]}.
     */
    private static JSONObject action(String method, Object... data) throws Exception {
        JSONArray array = new JSONArray();
        for (Object d : data) array.put(d);
        return new JSONObject().put("method", method).put("data", array);
    }

    /** A 20x20 canvas inserted into a newly opened page and laid out. */
    private static Canvas2DView insertedCanvas() {
        PageCore pageCore = openPage();
        // The last argument is the callback id, and each bridge call within a test uses a new one.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCanvas", INSERT, "1");
        Canvas2DView canvas = pageCore.findViewWithTag("c1");
        // EXACTLY specs fix the size at 20x20; an unmeasured view would still be 0x0.
        canvas.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 20, 20);
        return canvas;
    }

    @Test
    public void insertedCanvasDrawsThePagesActions() throws Exception {
        PageCore pageCore = openPage();
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCanvas", INSERT, "1");

        Canvas2DView canvas = pageCore.findViewWithTag("c1");
        assertNotNull(canvas);
        canvas.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 20, 20);

        // The style arrives as "normal" with RGBA 255,0,0,255, which is opaque red. Filling from 0
        // to 10 paints the top-left quarter, so (5,5) is red and (15,15) stays transparent 0. The
        // false flag starts a fresh picture.
        canvas.getContext("2d", null).drawActions(new JSONArray()
                .put(action("setFillStyle", "normal", new JSONArray().put(255).put(0).put(0).put(255)))
                .put(action("fillRect", 0, 0, 10, 10)), false);
        Bitmap picture = canvas.getBitmap();
        assertEquals(Color.RED, picture.getPixel(5, 5));
        assertEquals(0, picture.getPixel(15, 15));

        // A reserved batch draws over the last picture; a new batch starts a fresh one.
        canvas.getContext("2d", null).drawActions(new JSONArray()
                .put(action("setFillStyle", "#0000ff"))
                .put(action("fillRect", 10, 10, 10, 10)), true);
        picture = canvas.getBitmap();
        // (5,5) keeps its red only because the second batch passed true and drew over the first
        // picture.
        assertEquals(Color.RED, picture.getPixel(5, 5));
        assertEquals(Color.BLUE, picture.getPixel(15, 15));
    }

    @Test
    public void removeCanvasTakesTheViewOffThePage() {
        PageCore pageCore = openPage();
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCanvas", INSERT, "1");
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "removeCanvas", "{\"canvasId\":\"c1\"}", "2");
        // Removing with the same id takes the view off the page, so the tag lookup returns null.
        assertNull(pageCore.findViewWithTag("c1"));
    }

    @Test
    public void insertWithoutCanvasIdLeavesThePageWorking() {
        PageCore pageCore = openPage();
        // The first insert has no canvasId. The test then checks that a well-formed insert on the
        // same page still works.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCanvas",
                "{\"type\":\"2d\",\"position\":{\"width\":20,\"height\":20}}", "1");
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertCanvas", INSERT, "2");
        assertNotNull(pageCore.findViewWithTag("c1"));
    }

    @Test
    public void arcWithEndBeforeStartSweepsTheGivenWay() throws Exception {
        Canvas2DView canvas = insertedCanvas();

        // From the left (PI) to the bottom (PI / 2): clockwise passes the top and the right,
        // anticlockwise only the bottom-left quarter.
        for (boolean anticlockwise : new boolean[] {false, true}) {
            // Each round passes false, so the second round starts from a blank picture and the
            // first round's fill cannot leak into its checks.
            canvas.getContext("2d", null).drawActions(new JSONArray()
                    .put(action("setFillStyle", "#ff0000"))
                    .put(action("beginPath"))
                    .put(action("moveTo", 10, 10))
                    .put(action("arc", 10, 10, 10, Math.PI, Math.PI / 2, anticlockwise))
                    .put(action("fill")), false);
            Bitmap picture = canvas.getBitmap();
            // With the centre at (10,10), (15,5) lies in the top-right quarter and (5,15) in the
            // bottom-left quarter.
            assertEquals(anticlockwise ? 0 : Color.RED, picture.getPixel(15, 5));
            assertEquals(anticlockwise ? Color.RED : 0, picture.getPixel(5, 15));
        }
    }

    @Test
    public void restoreBringsBackTheSavedStyleAndTransform() throws Exception {
        Canvas2DView canvas = insertedCanvas();

        // Trace: fill red, save, switch to green, translate by (10,10), then fill 0..5, which
        // lands at 10..15. restore brings back red and the untranslated state, so the second 0..5
        // fill lands at 0..5. That makes (12,12) green and (2,2) red.
        canvas.getContext("2d", null).drawActions(new JSONArray()
                .put(action("setFillStyle", "#ff0000"))
                .put(action("save"))
                .put(action("setFillStyle", "#00ff00"))
                .put(action("translate", 10, 10))
                .put(action("fillRect", 0, 0, 5, 5))
                .put(action("restore"))
                .put(action("fillRect", 0, 0, 5, 5)), false);
        Bitmap picture = canvas.getBitmap();
        assertEquals(Color.GREEN, picture.getPixel(12, 12));
        assertEquals(Color.RED, picture.getPixel(2, 2));
    }
}
