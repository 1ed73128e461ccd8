/*
 * Gives drawing code one view of any canvas: its id and dp size for layout, a typed drawing
 * context to draw through, and renderer and getBitmap to show and read the result.
 */
package com.syvonix.lib.applet.page.components.canvas;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * A canvas of the page (the native 2D view, or a mini game's off-screen canvas): its id, its size in
 * dp, the context that draws on it, and the picture it holds.
 */
public interface ICanvas {

    String getCanvasId();

    Context getContext();

    /** The drawing context of [type] ("2d", "webgl"). */
    ICanvasContext getContext(String type, JSONObject options);

    float getWidthDp();

    float getHeightDp();

    /** Device px per canvas unit, horizontally: the display density. */
    default float getPixelRatioX() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Same value as the horizontal ratio unless overridden, because one display density serves
     * both axes.
     */
    default float getPixelRatioY() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /** The picture the canvas shows now. */
    Bitmap getBitmap();

    /** Draws the canvas again (its context changed). */
    void renderer();
}
