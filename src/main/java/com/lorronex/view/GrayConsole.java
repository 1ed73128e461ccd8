/*
 * Shared by the grey-capable views of this package: each implements showGray by calling apply, so
 * one page-wide switch greys any of them. Because the filter sits on the view's layer, the
 * children drawn into that layer turn grey too, with no call of their own.
 */
package com.lorronex.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * A view that can draw itself and its children in grey.
 */
public interface GrayConsole {
    void showGray(boolean show);

    /** Puts the view on a layer drawn with zero saturation, or back on none. */
    static void apply(View view, boolean gray) {
        if (gray) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
