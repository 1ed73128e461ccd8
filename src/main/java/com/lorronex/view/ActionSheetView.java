/*
 * Builds and shows, in one call, a bottom dialog with one row per ActionSheetEntity followed by a
 * cancel row. A chosen row dismisses the dialog and reports its event. The cancel row, a touch
 * outside and the back key all cancel it, and that is what cancelListener hears. The caller gets
 * the shown Dialog back so it can close it later.
 */
package com.lorronex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorronex.view.entity.ActionSheetEntity;

import java.util.List;

/**
 * A sheet of choices at the bottom of the screen (iOS style) with a cancel row.
 */
public class ActionSheetView {

    public interface OnActionSheetSelected {
        /** The event of the chosen item. */
        void onClick(String event);
    }

    public static Dialog showSheet(Context context, OnActionSheetSelected selected, DialogInterface.OnCancelListener cancelListener,
                                   List<ActionSheetEntity> items) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 14 dp turned into pixels: on a screen of density 3 this gives 42 px of padding on every
        // side of each row.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (ActionSheetEntity item : items) {
            TextView tv = row(context, item.getText(), pad);
            tv.setOnClickListener(v -> {
                // dismiss, not cancel, so choosing an item never reaches cancelListener.
                dialog.dismiss();
                if (selected != null) selected.onClick(item.getEvent());
            });
            layout.addView(tv);
        }
        // Added after the loop, so the cancel row is always last and is the only row when items is
        // empty.
        TextView cancel = row(context, "取消", pad);
        cancel.setOnClickListener(v -> dialog.cancel());
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent window background, bottom gravity and match-parent width, the
            // white rows span the screen from edge to edge at its foot.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.show();
        return dialog;
    }

    private static TextView row(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
