/*
 * Asks the user for runtime permissions through XXPermissions, with an explanatory dialog first. A
 * static requestPermission call constructs the object, and the constructor at once runs
 * showPermissionDialog. If every permission is already granted it reports success directly;
 * otherwise it shows the explanation, whose left button reports failure and right button calls
 * checkPermission. checkPermission shows the same text in a top-aligned tip dialog while the
 * system request runs, then closes it and reports through PermissionResult.
 */
package com.fenvinia.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenvinia.common.R;

import java.util.List;

public class PermissionUtil {
    /**
     * Each constructor sets only one of mActivity and mFragment; the other stays null, and the set
     * one decides the host for XXPermissions and the grant check.
     */
    private FragmentActivity mActivity;
    private Fragment mFragment;
    public Context mContext;
    public String describe;
    public String[] mPermissions;
    public PermissionResult mResult;

    /**
     * The created instance is not kept; it stays reachable only through the dialog listeners and
     * the permission callback, which capture it.
     */
    public static void requestPermission(Context context, FragmentActivity activity, String describe, String[] mPermissions, PermissionResult result) {
        new PermissionUtil(context,activity,describe,mPermissions,result);
    }

    public static void requestPermission(Context context, Fragment fragment, String describe, String[] mPermissions, PermissionResult result) {
        new PermissionUtil(context,fragment,describe,mPermissions,result);
    }

    public PermissionUtil(Context mContext, FragmentActivity mActivity, String describe, String[] mPermissions, PermissionResult result) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.describe = describe;
        this.mPermissions = mPermissions;
        this.mResult = result;

        showPermissionDialog();
    }

    public PermissionUtil(Context mContext, Fragment mFragment, String describe, String[] mPermissions, PermissionResult result) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.describe = describe;
        this.mPermissions = mPermissions;
        this.mResult = result;

        showPermissionDialog();
    }

    public interface PermissionResult {
        void permissionSuccess();

        void permissionFail();
    }

    public void showPermissionDialog() {
        Dialog mDialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        mDialog.setContentView(R.layout.dialog_check_permission);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width in pixels; for example a 1080 px wide screen gives an
        // 864 px dialog.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.alpha = 1f;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // Closing the dialog by touching outside calls neither result method, so the caller hears
        // nothing in that case.
        mDialog.setCanceledOnTouchOutside(true);

        TextView mContent = mDialog.findViewById(R.id.tv_content);

        mContent.setText(describe);

        mDialog.findViewById(R.id.tv_left).setOnClickListener(v -> {
            mResult.permissionFail();
            mDialog.dismiss();
        });

        mDialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
            checkPermission();
            mDialog.dismiss();
        });

        // The check runs after the listeners are attached; the dialog appears only when at least
        // one permission is missing.
        if (isEnableAll()) {
            mResult.permissionSuccess();
        } else {
            mDialog.show();
        }
    }

    public void checkPermission() {
        XXPermissions permissions = null;
        if (mActivity != null) {
            permissions = XXPermissions.with(mActivity);
        }
        if (mFragment != null) {
            permissions = XXPermissions.with(mFragment);
        }
        Dialog dialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
        dialog.setContentView(R.layout.dialog_permission_tip);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.alpha = 1f;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);

        dialog.setCanceledOnTouchOutside(true);

        TextView mContent = dialog.findViewById(R.id.tv_content);

        mContent.setText(describe);

        // Shown before the request so the explanation stays on screen beside the system prompt;
        // both callbacks dismiss it.
        dialog.show();

        permissions.permission(mPermissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        dialog.dismiss();
                        // A partial grant closes the tip and returns without calling either result
                        // method.
                        if (!all) {
                            return;
                        }
                        mResult.permissionSuccess();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        dialog.dismiss();
                        mResult.permissionFail();
                    }
                });
    }

    public boolean isEnableAll() {
        // Uses the activity when present, else the fragment's context, as the Context for checking
        // that all of mPermissions are granted.
        return XXPermissions.isGranted(mActivity == null ? mFragment.getContext() : mActivity, mPermissions);
    }
}
