/*
 * The Builder collects a title, the items and a listener. create turns them into a platform
 * AlertDialog list, which the wrapper only shows.
 */
package com.eldero.android.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A list of items; tapping one reports its label and index. */
public class JmBottomSheetDialog {
    public interface OnItemClickListener {
        void onItemClick(String itemName, int position);
    }

    private final AlertDialog dialog;

    private JmBottomSheetDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Starts with no items, so create still works if addItems is never called.
         */
        private String[] items = new String[0];
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItems(String[] items) {
            if (items != null) {
                // The array is kept by reference. A null argument leaves the items set before.
                this.items = items;
            }
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public JmBottomSheetDialog create() {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            // An empty title is treated like none, so no title area is shown.
            if (title != null && !title.isEmpty()) {
                b.setTitle(title);
            }
            b.setItems(items, (d, which) -> {
                // The dialog closes before the listener runs.
                d.dismiss();
                if (listener != null) {
                    // which is the index of the tapped row in items, so the label and the position
                    // always match.
                    listener.onItemClick(items[which], which);
                }
            });
            // Each create call builds a new AlertDialog.
            return new JmBottomSheetDialog(b.create());
        }
    }
}
