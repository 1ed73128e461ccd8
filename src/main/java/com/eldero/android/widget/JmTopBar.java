/*
 * A RelativeLayout that adds its own back image at the left edge, full height, and passes taps on
 * it to a single listener.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Title bar with a back arrow on the left. */
public class JmTopBar extends RelativeLayout {
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    private final ImageView leftView;

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new ImageView(context);
        // Uses a platform drawable, so the bar needs no app resource.
        leftView.setImageResource(android.R.drawable.ic_media_previous);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, lp);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        // Each call replaces the previous click listener. Passing null keeps the image clickable
        // but makes a tap do nothing.
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
        });
    }
}
