/*
 * Passes the theme through to ComponentDialog and adds nothing else; the lifecycle owner and back
 * handling come from that base class.
 */
package com.fenvinia.news.utils;

import android.content.Context;

import androidx.activity.ComponentDialog;

/**
 * The bottom share sheet: a dialog with its own lifecycle, which the share view model follows
 * while the sheet is open.
 */
public class ShareDialog extends ComponentDialog {

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
