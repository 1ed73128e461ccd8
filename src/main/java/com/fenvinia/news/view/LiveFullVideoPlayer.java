/*
 * Lets the screen set a text that replaces the failure message once the base player has built its
 * error state. changeUiToError runs the parent first, then writes errorText into the first
 * TextView under mRetryLayout that is not mRetryBtn and stops there; with no text set, the
 * parent's message stays.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The player of the full-screen live page: the app's player whose failure message is the page's
 * own ("live ended", "network unstable, retry").
 */
public class LiveFullVideoPlayer extends PlayVideo {

    private String errorText;

    public LiveFullVideoPlayer(Context context) {
        super(context);
    }

    public LiveFullVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public void changeUiToError() {
        // Runs after the parent so the custom text is written last and is not overwritten by the
        // parent's message.
        super.changeUiToError();
        if (errorText == null || mRetryLayout == null) return;
        for (int i = 0; i < mRetryLayout.getChildCount(); i++) {
            View child = mRetryLayout.getChildAt(i);
            // The check against mRetryBtn keeps the message off the retry control when that
            // control is itself a TextView.
            if (child instanceof TextView && child != mRetryBtn) {
                ((TextView) child).setText(errorText);
                return;
            }
        }
    }
}
