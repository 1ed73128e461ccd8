/*
 * Exposes native dialogs to Cordova JavaScript: execute routes each action name to a method that
 * reads positional arguments from args, builds a JmDialog, JmBottomSheetDialog or JmTipDialog, and
 * answers through the CallbackContext. Dialog answers are sent from the button or item listeners
 * as a JSON string with a buttonIndex key, plus the dialog's text under value for prompt, so the
 * JS callback fires only after a tap. The only shared state is mTipDialog: showPreloader stores
 * the spinner there and hidePreloader dismisses it, so a hide must follow a show on the same
 * plugin instance.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

    /**
     * Holds only the most recent preloader; each showPreloader call overwrites it, so
     * hidePreloader can dismiss just the last one shown.
     */
    private JmTipDialog mTipDialog;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // With the flag off every action gets a toast and true, so Cordova treats the call as
        // handled while no callback is ever sent to the JS side.
        if (!Constant.GOT_NOTIFICATION_PLUGIN) {
            ToastUtils.showShort("页面控件组件未被开启");
            return true;
        }

        if ("alert".equals(action)) {
            alert(args, callbackContext);
            return true;
        } else if ("confirm".equals(action)) {
            confirm(args, callbackContext);
            return true;
        } else if ("prompt".equals(action)) {
            prompt(args, callbackContext);
            return true;
        } else if ("actionSheet".equals(action)) {
            actionSheet(args, callbackContext);
            return true;
        } else if ("showPreloader".equals(action)) {
            showPreloader(args, callbackContext);
            return true;
        } else if ("hidePreloader".equals(action)) {
            // If no preloader was ever shown the call returns true but sends no callback; the
            // field is not cleared after dismiss, so a later hide calls dismiss on the same dialog
            // and reports success again.
            if (mTipDialog != null) {
                mTipDialog.dismiss();
                callbackContext.success("success");
            }
            return true;
        } else if ("toast".equals(action)) {
            // optString returns an empty string for a missing first argument, so a bare toast call
            // shows an empty message and still reports success.
            ToastUtils.showShort(args.optString(0));
            callbackContext.success("success");
            return true;
        }

        // Unknown action names reach here; returning false makes Cordova report an invalid action
        // to the JS caller.
        return false;
    }

    /**
     * args holds title, message and button label at positions 0 to 2, each read with optString so
     * a missing one becomes an empty string; buttonIndex is whatever value the dialog passes as
     * which.
     */
    private void alert(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        String buttonName = args.optString(2);

        JmDialog dialog = new JmDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName, (which, name, content) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", which);

                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .create();
        dialog.show();
    }

    private void confirm(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);

        JSONArray btnNamesArray = args.optJSONArray(2);
        String[] buttonNames = null;
        // A missing, non-array or empty third argument leaves buttonNames null, which the branches
        // below treat as no buttons.
        if (btnNamesArray != null && btnNamesArray.length() > 0) {
            buttonNames = new String[btnNamesArray.length()];
            for (int i = 0; i < btnNamesArray.length(); i++) {
                buttonNames[i] = btnNamesArray.optString(i);
            }
        }

        // Only the first two labels are used, [0] for the positive button and [1] for the negative
        // one; for example ["OK","Cancel","More"] shows OK and Cancel and drops More. Both
        // listeners send the same JSON shape, so JS tells them apart only by buttonIndex.
        if (buttonNames != null && buttonNames.length >= 2) {              // 有两个按钮
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonNames[0], (which, name, content) -> {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("buttonIndex", which);

                            callbackContext.success(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(buttonNames[1], (which, name, content) -> {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("buttonIndex", which);

                            callbackContext.success(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create();
            dialog.show();

        } else if (buttonNames != null && buttonNames.length == 1) {         // 有一个按钮
            // A single label gives a positive-only dialog; with no labels neither branch runs, no
            // dialog appears and the JS callback never fires.
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonNames[0], (which, name, content) -> {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("buttonIndex", which);

                            callbackContext.success(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Same argument layout and button rules as confirm, but setEditText adds an input field and
     * each listener also returns the content it receives under value.
     */
    private void prompt(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);

        JSONArray btnNamesArray = args.optJSONArray(2);
        String[] buttonNames = null;
        if (btnNamesArray != null && btnNamesArray.length() > 0) {
            buttonNames = new String[btnNamesArray.length()];
            for (int i = 0; i < btnNamesArray.length(); i++) {
                buttonNames[i] = btnNamesArray.optString(i);
            }
        }

        if (buttonNames != null && buttonNames.length >= 2) {              // 有两个按钮
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttonNames[0], (which, name, content) -> {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("buttonIndex", which);
                            object.put("value", content);

                            callbackContext.success(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(buttonNames[1], (which, name, content) -> {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("buttonIndex", which);
                            object.put("value", content);

                            callbackContext.success(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create();
            dialog.show();

        } else if (buttonNames != null && buttonNames.length == 1) {         // 有一个按钮
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttonNames[0], (which, name, content) -> {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("buttonIndex", which);
                            object.put("value", content);

                            callbackContext.success(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * args carries the title at 0, a cancel label at 1 and the item labels as an array at 2;
     * buttonNames stays null when that array is missing or empty and is passed to addItems as it
     * is.
     */
    private void actionSheet(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String cancelButton = args.optString(1);

        JSONArray btnNamesArray = args.optJSONArray(2);
        String[] buttonNames = null;
        if (btnNamesArray != null && btnNamesArray.length() > 0) {
            buttonNames = new String[btnNamesArray.length()];
            for (int i = 0; i < btnNamesArray.length(); i++) {
                buttonNames[i] = btnNamesArray.optString(i);
            }
        }

        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .addItems(buttonNames)
                .setItemClickListener((itemName, position) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", position);

                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Success is reported as soon as the spinner is shown, not when it closes, so the JS side
     * continues while the dialog stays up until hidePreloader.
     */
    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);

        mTipDialog = new JmTipDialog.Builder(cordova.getActivity())
                .setIconType(1)
                .setTipWord(title)
                .create();
        mTipDialog.show();

        callbackContext.success("success");
    }
}
