/*
 * Produces and keeps the SDK device id. getTADeviceId returns the id saved under com.tasdk.UUID
 * and starts a background check. The check rebuilds the id and, if the two differ, reports the new
 * one through TAController.updateSMDeviceId; only that call's success callback overwrites the
 * saved id and GlobalImmutable's uuid. When no id is saved, one is built from build fields and
 * ANDROID_ID (or a saved random fallback), hashed with MD5 and saved. A test-mode preference adds
 * a random part to each built id and turns on toasts.
 */
package com.calbedor.ta.proguard.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.calbedor.ta.TAController;
import com.calbedor.ta.proguard.GlobalImmutable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IDUtils {
    private static final String KEY_TEST_MODE = "test_create_device_id";
    /**
     * Preference key for the random id used in place of an invalid ANDROID_ID.
     */
    private static final String KEY_FALLBACK_ID = "com.tasdk.FALLBACK_ID";
    /**
     * Lower-case ANDROID_ID values that are rejected. isValidAndroidID lower-cases its input
     * before comparing.
     */
    private static final List<String> mInvalidAndroidId = new ArrayList<String>() {
        {
            add("9774d56d682e549c");
            add("0123456789abcdef");
        }
    };

    private static boolean isValidAndroidID(String androidId) {
        if (TextUtils.isEmpty(androidId)) {
            return false;
        }

        return !mInvalidAndroidId.contains(androidId.toLowerCase());
    }

    /**
     * Created once and then reread, so ids built from it stay the same across calls for as long as
     * the preference is kept.
     */
    private static String getFallbackId(Context context) {
        String id = SharedPrefsUtils.getStringPreference(context, KEY_FALLBACK_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replaceAll("-", "");
            SharedPrefsUtils.setStringPreference(context, KEY_FALLBACK_ID, id);
        }
        return id;
    }

    /**
     * 通过构造Device信息来生成设备唯一ID<br>
     * 将设备信息与ANDROID_ID拼接后取MD5，结果为大写十六进制字符串
     */
    private static String buildDeviceId(Context context) {
        try {
            // Holds "35" followed by one digit per build field, namely that field's length mod 10.
            // For example, a BRAND of "google" adds the digit 6, giving 15 digits for the 13
            // fields. A null field throws, and the catch returns the fixed value.
            String length = "35"
                    + (Build.BOARD.length() % 10)
                    + (Build.BRAND.length() % 10)
                    + (Build.CPU_ABI.length() % 10)
                    + (Build.DEVICE.length() % 10)
                    + (Build.DISPLAY.length() % 10)
                    + (Build.HOST.length() % 10)
                    + (Build.ID.length() % 10)
                    + (Build.MANUFACTURER.length() % 10)
                    + (Build.MODEL.length() % 10)
                    + (Build.PRODUCT.length() % 10)
                    + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                    + (Build.USER.length() % 10);

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // When ANDROID_ID is invalid, a random UUID is generated once and stored, so the
            // rebuilt id stays the same across calls.
            String stringBuilder = length +
                    ((!isValidAndroidID(androidId) ? getFallbackId(context) : androidId)) +
                    /* 测试用 */
                    ((isTestMode(context) ? UUID.randomUUID().toString().replaceAll("-", "") : ""));

            String pseudoId = "";
            try {

                //获取MD5校验的结果
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(stringBuilder.getBytes(), 0, stringBuilder.length());
                byte[] p = messageDigest.digest();

                //拼接成字符串
                for (int i = 0; i < p.length; i++) {
                    int tmp = p[i] & 0xFF;
                    if (tmp <= 0x0F) {
                        pseudoId = pseudoId + "0";
                    }
                    pseudoId = pseudoId + Integer.toHexString(tmp);
                    pseudoId = pseudoId.toUpperCase();
                }


            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            return pseudoId;
        } catch (Exception e) {
            return "abcdefghijklmnopqrst";
        }
    }

    /**
     * 获取SDK的UUID
     *
     * @param context The context.
     */
    public static final String getTADeviceId(Context context) {
        try {
            String uuid = SharedPrefsUtils.getStringPreference(context, "com.tasdk.UUID");
            if (!TextUtils.isEmpty(uuid)) {
                // Stops later calls from starting another check thread until the running check
                // clears the flag. Meanwhile they simply return the saved id.
                if (!isCheckingID) {
                    isCheckingID = true;

                    new Thread(new checkIsNeedUpdateWMDeviceIdRunnable(context, uuid)).start();
                }
                return uuid;
            }
            // 生成ID并保存到本地
            String buildDeviceId = buildDeviceId(context);

            SharedPrefsUtils.setStringPreference(context, "com.tasdk.UUID", buildDeviceId);

            return buildDeviceId;
        } catch (Exception e) {
            return "abcdefghijklmnopqrst";
        }
    }

    static volatile boolean isCheckingID = false;

    /**
     * 修改测试模式<br>
     * <b>仅在非正常运行的场景下使用，产生测试数据</b>
     */
    public static void enterTestMode(Context context, boolean enable) {
        SharedPrefsUtils.setBooleanPreference(context, KEY_TEST_MODE, enable);
    }

    /**
     * 是否是测试模式
     */
    public static boolean isTestMode(Context context) {
        return SharedPrefsUtils.getBooleanPreference(context, KEY_TEST_MODE, false);
    }

    static volatile Looper myLooper = null;
    static Handler handler = null;

    /**
     * Does nothing outside test mode. The first call starts a thread that prepares a Looper, keeps
     * a Handler on it and shows the toast. Later calls post their toast to that Handler.
     */
    private static void showToast(Context context, String content) {
        if (!isTestMode(context)) {
            return;
        }

        if (myLooper == null) {
            new Thread(null, new Runnable() {
                @Override
                public void run() {
                    myLooper = Looper.myLooper();
                    if (myLooper == null) {
                        Looper.prepare();
                        myLooper = Looper.myLooper();
                    }
                    handler = new Handler(myLooper);
                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                    // loop() does not return while the looper runs, so this thread stays alive to
                    // show toasts posted later.
                    Looper.loop();
                }
            }).start();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Runs on its own thread. It rebuilds the id and compares it with the saved one. The saved id
     * and GlobalImmutable's uuid change only in the success callback, so a report that fails
     * leaves the old id in use.
     */
    static class checkIsNeedUpdateWMDeviceIdRunnable implements Runnable {

        Context context;
        String deviceId;

        public checkIsNeedUpdateWMDeviceIdRunnable(Context context, String deviceId) {
            this.context = context;
            this.deviceId = deviceId;
        }


        @Override
        public void run() {
            showToast(context, "检查设备ID是否一致");
            String old = SharedPrefsUtils.getStringPreference(context, "com.tasdk.UUID");
            final String newId = buildDeviceId(context);

            // A null saved value means nothing is reported. In test mode, each rebuilt id carries
            // a fresh random part.
            if (old != null && !old.equals(newId)) {
                showToast(context, "ID不一致，准备上传服务器");
                TAController.updateSMDeviceId(newId, new TAController.Action() {
                    @Override
                    public void call() {
                        showToast(context, "后台更新设备ID成功");
                        SharedPrefsUtils.setStringPreference(context, "com.tasdk.UUID", newId);
                        GlobalImmutable.get().setUuid(newId);
                    }
                });
                // Cleared once updateSMDeviceId returns, whether or not its callback has run yet.
                isCheckingID = false;
            } else {
                showToast(context, "ID一致");
                isCheckingID = false;
            }

        }
    }
}
