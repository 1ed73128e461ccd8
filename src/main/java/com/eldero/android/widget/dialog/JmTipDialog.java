/*
 * The Builder holds an icon type and a tip word. create builds a plain Dialog with a vertical,
 * centred layout made in code: a spinner only for type 1, then the word if it is not empty.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small tip: icon type 1 is a loading spinner, beside the tip word. */
public class JmTipDialog extends Dialog {

    /**
     * Private, so dialogs come only from the Builder.
     */
    private JmTipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to 0. Any value other than 1 shows no icon.
         */
        private int iconType;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public JmTipDialog create() {
            JmTipDialog dialog = new JmTipDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            if (iconType == 1) {
                layout.addView(new ProgressBar(context));
            }
            // A null or empty word adds no text, so type 0 with no word gives an empty dialog.
            if (tipWord != null && !tipWord.isEmpty()) {
                TextView text = new TextView(context);
                text.setText(tipWord);
                layout.addView(text);
            }
            dialog.setContentView(layout);
            // Back and outside taps leave it open, so the caller must dismiss it when the work
            // ends.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
