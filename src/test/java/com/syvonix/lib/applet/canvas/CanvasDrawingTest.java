/*
 * Builds draw actions as JSON objects holding a method name and a data array, then passes them to
 * a canvas context's draw as its "actions" list. Afterwards the test reads pixels from the
 * context's bitmap. draw returns null when every action ran, and an error text otherwise. Native
 * graphics mode is set so that real pixels are drawn and can be read back. Each test uses its own
 * canvas id on a 20 by 20 offscreen canvas.
 */
package com.syvonix.lib.applet.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.syvonix.lib.applet.canvas.context.CanvasEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A mini-program draws on an offscreen canvas of the page's canvas manager, then reads it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasDrawingTest {

    /**
     * The varargs go into the array in order; for example, action("fillRect", 0, 0, 10, 10) gives
     * {"method":"fillRect","data":[0,0,10,10]}.
     */
    private static JSONObject action(String method, Object... data) throws Exception {
        JSONArray array = new JSONArray();
        for (Object d : data) array.put(d);
        return new JSONObject().put("method", method).put("data", array);
    }

    private static CanvasEntry offscreen(String id) {
        // A fresh activity is built for every canvas, so no canvas carries over between tests.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At 20 by 20, every pixel the tests probe, up to (15, 15), lies inside the canvas.
        FinCanvasManager.getInstance(activity).addOffscreenCanvas(id, 20, 20);
        // Another manager of the same activity sees the same canvases.
        return FinCanvasManager.Companion.get(activity).get(id);
    }

    @Test
    public void fillRectPaintsTheRectInTheFillStyle() throws Exception {
        CanvasEntry entry = offscreen("c1");
        JSONArray actions = new JSONArray()
                .put(action("setFillStyle", "#ff0000"))
                .put(action("fillRect", 0, 0, 10, 10));
        assertNull(entry.getCanvasContext().draw(new JSONObject().put("actions", actions)));

        Bitmap bitmap = entry.getCanvasContext().getBitmap();
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
        // A pixel outside the filled rect reads 0, which is fully transparent, so fillRect touched
        // only its own area.
        assertEquals(0, bitmap.getPixel(15, 15));
    }

    @Test
    public void fillAfterSaveFillsThePathBuiltBeforeIt() throws Exception {
        CanvasEntry entry = offscreen("c3");
        JSONArray actions = new JSONArray()
                .put(action("setFillStyle", "#ff0000"))
                .put(action("rect", 0, 0, 10, 10))
                .put(action("save"))
                .put(action("fill"))
                .put(action("restore"));
        // Between save and restore, fill uses the path the rect built before save, so save does
        // not clear the current path.
        assertNull(entry.getCanvasContext().draw(new JSONObject().put("actions", actions)));

        assertEquals(Color.RED, entry.getCanvasContext().getBitmap().getPixel(5, 5));
    }

    @Test
    public void transformMovesByItsOffsetUnscaled() throws Exception {
        CanvasEntry entry = offscreen("c4");
        JSONArray actions = new JSONArray()
                .put(action("setFillStyle", "#ff0000"))
                .put(action("transform", 2, 0, 0, 2, 4, 4))
                .put(action("fillRect", 0, 0, 2, 2));
        // The matrix a=2, b=0, c=0, d=2, e=4, f=4 maps (x, y) to (2x+4, 2y+4). So
        // fillRect(0,0,2,2) covers 4 to 8 on each axis: (5,5) is red and (10,10) stays empty, and
        // the offset 4 is not itself doubled.
        assertNull(entry.getCanvasContext().draw(new JSONObject().put("actions", actions)));

        Bitmap bitmap = entry.getCanvasContext().getBitmap();
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
        assertEquals(0, bitmap.getPixel(10, 10));
    }

    @Test
    public void restoreBringsBackTheSavedStyleAndUnknownMethodsAreReported() throws Exception {
        CanvasEntry entry = offscreen("c2");
        JSONArray actions = new JSONArray()
                .put(action("setFillStyle", "#0000ff"))
                .put(action("save"))
                .put(action("setFillStyle", "#00ff00"))
                .put(action("restore"))
                .put(action("fillRect", 0, 0, 20, 20))
                .put(action("wobble"));
        // restore brings back the blue saved before the green, so the full-canvas fill is blue.
        // The unknown method comes last and is named in the returned text.
        assertEquals("unsupported method wobble", entry.getCanvasContext().draw(new JSONObject().put("actions", actions)));

        // crop(2, 2, 4, 4) yields its own context; pixel (1, 1) of the crop falls inside the blue
        // fill.
        assertEquals(Color.BLUE, entry.getCanvasContext().crop(2, 2, 4, 4).getBitmap().getPixel(1, 1));
    }
}
