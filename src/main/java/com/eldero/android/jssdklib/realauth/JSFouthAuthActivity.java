/*
 * Shows the authentication level of the user whose token is stored as five rows, and lets a level
 * 3 user start the CloudWalk live check from row 4. onCreate loads the stored user JSON, initUser
 * posts its token to the gateway, and the decrypted reply fills the user fields and authLevel
 * before initUserInfo paints the rows. A tap on row 4 goes through getRealAuth, which obtains
 * storage and camera permissions, then startCloud, whose outcome is returned as a "result" extra
 * of "true" or "false", with "cancel" on back. Every exit that sets a result uses RESULT_CANCELED,
 * so the caller must read the extra.
 */
package com.eldero.android.jssdklib.realauth;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.CloudWalk;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.CryptoUtils;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.statusbar.StatusBarCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSFouthAuthActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView realstatus, reallevel, tv_level1, tv_level2, tv_level3, tv_level4, tv_level5;
    private JmTopBar mTopToolBar;
    private ImageView img_user_header;
    public ProgressDialog pDialog;
    /**
     * Defaults to "2", so taps before the server reply are handled as level 2; the reply replaces
     * it, with an empty string when authlevel is absent.
     */
    private String authLevel = "2";
    private String phone, realName, cardId, uuid;
    /**
     * token and userType stay empty when no user info is stored or it fails to parse.
     */
    private String token = "";
    private String userType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_fourth_auth);
        StatusBarCompat.setStatusBarColor(JSFouthAuthActivity.this,getResources().getColor(R.color.white));
        mTopToolBar = findViewById(R.id.top_toolbar);
        img_user_header = findViewById(R.id.img_user_header);
        realstatus = findViewById(R.id.realstatus);
        reallevel = findViewById(R.id.reallevel);
        tv_level1 = findViewById(R.id.tv_level1);
        tv_level2 = findViewById(R.id.tv_level2);
        tv_level3 = findViewById(R.id.tv_level3);
        tv_level4 = findViewById(R.id.tv_level4);
        tv_level5 = findViewById(R.id.tv_level5);
        // The top bar back arrow and the system back key both go through onBackPressed, so either
        // exit returns "cancel".
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        tv_level1.setOnClickListener(this);
        tv_level2.setOnClickListener(this);
        tv_level3.setOnClickListener(this);
        tv_level4.setOnClickListener(this);
        tv_level5.setOnClickListener(this);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("请稍等");

        // With no stored user JSON under key userinfo, the rows keep their layout defaults and no
        // request is made.
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userinfo != null && !"".equals(userinfo)) {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                token = jsonObject.optString("token", "");
                userType = jsonObject.optString("userType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // initUser still runs when parsing failed; token is then empty, so only the progress
            // dialog is shown.
            initUser(token);
        }
    }

    private void initUser(String token) {
        // The dialog is shown before the token check and is dismissed only by a 000000 reply or by
        // onFail; any other retcode or a parse error leaves it showing.
        pDialog.show();
        if (!StringUtils.isEmpty(token)) {
            Date currentTime = new Date(System.currentTimeMillis());
            // time is 14 digits, year through second, in the device's default time zone; the same
            // string is sent as the time field and folded into sign as MD5 of appmark, app word
            // and time concatenated in that order.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = formatter.format(currentTime);
            String sign = EncryptUtils.encryptMD5ToString(Constant.NEW_APPMARK + Constant.NEW_APPWORD + time);
            Map<String, String> userParams = new HashMap<>();
            userParams.put("token", token);
            // params is a one-key JSON object such as {"token":"<token>"}, sent as a form field
            // next to servicename findUserByToken.
            String params = JSON.toJSONString(userParams);
            NewHttpUtils.jpaasPost(Constant.JIS_USER_APP_ID, Constant.JIS_GATEWAY_INTERFACE_ID)
                    .upForms("appmark", Constant.NEW_APPMARK)
                    .upForms("time", time)
                    .upForms("sign", sign)
                    .upForms("servicename", "findUserByToken")
                    .upForms("params", params).execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only retcode 000000 counts as success; the data field is then decrypted
                        // with NEW_APPWORD and parsed as JSON carrying name, cardid, uuid,
                        // authlevel and mobile.
                        if (jsonObject.optString("retcode", "").equals("000000")) {
                            String retdata = CryptoUtils.decrypt(Constant.NEW_APPWORD, jsonObject.optString("data", ""));
                            JSONObject dataObject = new JSONObject(retdata);
                            realName = dataObject.optString("name", "");
                            cardId = dataObject.optString("cardid", "");
                            uuid = dataObject.optString("uuid", "");
                            authLevel = dataObject.optString("authlevel", "");
                            phone = dataObject.optString("mobile", "");
                            pDialog.dismiss();
                            // initUserInfo must run after the fields are set, because it reads
                            // authLevel.
                            initUserInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int i, String s) {
                    pDialog.dismiss();
                    ToastUtils.showShort("获取用户等级失败");
                    // The screen closes without setResult, so the caller gets RESULT_CANCELED with
                    // no data.
                    finish();
                }
            });
        }
    }

    /**
     * Rows up to the user's level get the plain shape and the done text; rows above it get the
     * selected shape and stay enabled. Example: authLevel "3" marks rows 1 to 3 done, disables row
     * 3 and leaves rows 4 and 5 enabled. Rows 1 and 2 are never enabled or disabled here. Any
     * other non-empty level only sets the header image, and an empty one changes nothing.
     */
    public void initUserInfo() {
        if (!StringUtils.isEmpty(authLevel)) {
            img_user_header.setBackground(getResources().getDrawable(R.drawable.user_login));
            if ("2".equals(authLevel)) {
                reallevel.setText("认证等级:二级");
                realstatus.setText("手机认证用户");
                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("前往认证");
                tv_level4.setText("前往认证");
                tv_level5.setText("前往认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level3.setEnabled(true);
                tv_level4.setEnabled(true);
                tv_level5.setEnabled(true);
            } else if ("3".equals(authLevel)) {
                reallevel.setText("认证等级:三级");
                realstatus.setText("实名认证用户");
                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("已认证");
                tv_level4.setText("前往认证");
                tv_level5.setText("前往认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level3.setEnabled(false);
                tv_level4.setEnabled(true);
                tv_level5.setEnabled(true);
            } else if ("4".equals(authLevel)) {
                reallevel.setText("认证等级:四级");
                realstatus.setText("实人认证用户");
                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("已认证");
                tv_level4.setText("已认证");
                tv_level5.setText("前往认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level3.setEnabled(false);
                tv_level4.setEnabled(false);
                tv_level5.setEnabled(true);
            } else if ("5".equals(authLevel)) {
                reallevel.setText("认证等级:五级");
                realstatus.setText("实证认证用户");
                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("已认证");
                tv_level4.setText("已认证");
                tv_level5.setText("已认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setEnabled(false);
                tv_level4.setEnabled(false);
                tv_level5.setEnabled(false);
            }
        }
    }

    /**
     * Only row 4 can go further: at level 3 with both name and card id present it calls
     * getRealAuth, at level 2 it asks for level 3 first, and at other levels it does nothing. Rows
     * 3 and 5 only toast, and rows 1 and 2 have no branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_level3) {
            ToastUtils.showShort("暂不支持该功能");
        } else if (id == R.id.tv_level4) {
            if ("2".equals(authLevel)) {
                ToastUtils.showShort("请先进行实名用户认证！");
            } else if ("3".equals(authLevel)) {
                if (StringUtils.isEmpty(realName) || StringUtils.isEmpty(cardId)) {
                    ToastUtils.showShort("请完善信息");
                } else {
                    getRealAuth();
                }
            }
        } else if (id == R.id.tv_level5) {
            ToastUtils.showShort("持续更新中");
        }
    }

    /**
     * Collects the storage and camera permissions not yet granted; the list is created lazily, so
     * null means both are held and the check starts at once, otherwise a request with code 0 hands
     * startCloud over to onRequestPermissionsResult.
     */
    public void getRealAuth() {
        List<String> mPermissionList = null;
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList = new ArrayList<>();
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (mPermissionList == null) {
                mPermissionList = new ArrayList<>();
            }
            mPermissionList.add(Manifest.permission.CAMERA);
        }

        if (mPermissionList == null) {
            startCloud();
        } else {
            String[] permissions = new String[mPermissionList.size()];
            mPermissionList.toArray(permissions);
            requestPermissions(permissions, 0);
        }
    }

    private void startCloud() {
        // The outcome is carried only by the result extra; both branches set RESULT_CANCELED,
        // which is the only code RealAuthPlugin handles.
        CloudWalk.getInstance().startLiveNew(this, "jisnzjk", token, "1", "auth", (msg, passed, userToken, code, number) -> {
            if (passed) {
                ToastUtils.showShort("认证成功");
                Intent intent = new Intent();
                intent.putExtra("result", "true");
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            } else {
                ToastUtils.showShort("认证失败");
                Intent intent = new Intent();
                intent.putExtra("result", "false");
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Every requested permission must be granted before the check starts.
            if (allGranted(grantResults)) {
                startCloud();
            } else {
                Toast.makeText(this, "权限检测失败，请检查应用权限设置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean allGranted(int[] grantResults) {
        // An empty array counts as not granted, so startCloud runs only when every permission has
        // an answer and all are granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", "cancel");
        // "cancel" lets the plugin report a user cancel instead of a failed check.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
