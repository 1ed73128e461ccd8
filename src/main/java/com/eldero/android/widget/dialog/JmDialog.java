/*
 * The Builder records a title, a message, an optional text field and up to two named buttons.
 * create assembles an AlertDialog that cannot be cancelled. click wraps each listener so that it
 * receives the fixed button index, the label and the field's text.
 */
package com.eldero.android.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Message dialog with up to two buttons and an optional text field. A button reports its index
 * (positive 1, negative 2, as Cordova's dialogs number them), its label and the field's text.
 */
public class JmDialog {
    public interface OnButtonClickListener {
        /**
         * content is an empty string when no text field was added.
         */
        void onClick(int which, String name, String content);
    }

    private final AlertDialog dialog;

    private JmDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * Created only by setEditText. Whether it is set decides both whether the dialog shows a
         * field and what content the listeners receive.
         */
        private EditText editText;
        private String positiveName;
        private OnButtonClickListener positiveListener;
        private String negativeName;
        private OnButtonClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setEditText() {
            // Calling this again replaces the field; only the last one is shown and read.
            editText = new EditText(context);
            return this;
        }

        public Builder setPositiveButton(String name, OnButtonClickListener listener) {
            positiveName = name;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String name, OnButtonClickListener listener) {
            negativeName = name;
            negativeListener = listener;
            return this;
        }

        public JmDialog create() {
            // Cannot be cancelled, so back and outside taps do not close it; only a button or
            // dismiss does.
            AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
            if (editText != null) {
                b.setView(editText);
            }
            // A button appears only if it was given a name. With neither button, only dismiss can
            // close the dialog.
            if (positiveName != null) {
                b.setPositiveButton(positiveName, click(1, positiveName, positiveListener));
            }
            if (negativeName != null) {
                b.setNegativeButton(negativeName, click(2, negativeName, negativeListener));
            }
            return new JmDialog(b.create());
        }

        /**
         * The index and the name are fixed when create runs, so a listener sees the values set at
         * that moment.
         */
        private DialogInterface.OnClickListener click(int index, String name, OnButtonClickListener listener) {
            return (d, w) -> {
                d.dismiss();
                if (listener != null) {
                    // The text is read at tap time, after the dialog is dismissed, from the same
                    // EditText.
                    listener.onClick(index, name, editText == null ? "" : editText.getText().toString());
                }
            };
        }
    }
}
