/*
 * A bottom-anchored dialog listing text rows plus a final cancel row, built in code without a
 * layout file. DialogBuilder collects titles and click listeners in two parallel lists, plus an
 * optional cancel listener. create() turns each pair into a TextView row and stretches the window
 * full width at the bottom. It also shows the dialog before returning it, so the caller needs no
 * show() call.
 */
package com.fenvinia.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen, iOS style, with a cancel row. DialogBuilder
 * collects the rows; create() shows the sheet and returns it.
 */
public class IOSActionSheet extends AppCompatDialog {

    /**
     * Private, so sheets can only be made through DialogBuilder.
     */
    private IOSActionSheet(Context context) {
        super(context);
    }

    public static class DialogBuilder {
        private final Context context;
        private final List<String> titles = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();
        private DialogInterface.OnCancelListener cancelListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Rows appear in the order they are added, and a null listener gives a row that only
         * dismisses.
         */
        public DialogBuilder addSheet(String title, View.OnClickListener listener) {
            titles.add(title);
            listeners.add(listener);
            return this;
        }

        /** Called when the sheet is cancelled (cancel row, back, outside touch). */
        public DialogBuilder addCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public IOSActionSheet create() {
            IOSActionSheet dialog = new IOSActionSheet(context);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // 14 dp of padding around each row, converted to pixels.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < titles.size(); i++) {
                TextView row = row(titles.get(i), pad);
                // Copied into a local so each row's lambda holds its own listener.
                View.OnClickListener listener = listeners.get(i);
                row.setOnClickListener(v -> {
                    // The sheet is dismissed before the listener runs. Dismiss doesn't fire the
                    // cancel listener, so choosing a row is never reported as a cancel.
                    dialog.dismiss();
                    if (listener != null) listener.onClick(v);
                });
                layout.addView(row);
            }
            TextView cancel = row("取消", pad);
            // Uses cancel() rather than dismiss() so the cancel listener runs for the cancel row
            // too.
            cancel.setOnClickListener(v -> dialog.cancel());
            layout.addView(cancel);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background, bottom gravity and MATCH_PARENT width make the
                // white layout span the bottom edge.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return dialog;
        }

        private TextView row(String text, int pad) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }
    }
}
