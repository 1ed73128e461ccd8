/*
 * Performs a one-time migration of login state the first time init runs. If a UserInfoModel is
 * already stored, it is handed to ResourcePreloadUtil. Otherwise a token is read from a FinalDb
 * database and passed to SettingLoginViewModel.getUserInfo. A boolean under COMPATIBILITY in
 * RxDataStoreUtil marks the work done so later calls skip it. The database file is named by the
 * hex MD5 of DB_NAME.
 */
package com.quavanex.xhbycm.push.util;

import android.content.Context;
import android.text.TextUtils;

import com.quavanex.xhbycm.App;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.tsz.afinal.db.FinalDb;

public class CompatibilityUtil {
    private static final CompatibilityUtil UTIL=new CompatibilityUtil();
    private final String COMPATIBILITY="compatibility_1";
    private final String DB_NAME="newsRoomDB";

    public static CompatibilityUtil getUTIL() {
        return UTIL;
    }

    public void init(Context context){
        boolean init= RxDataStoreUtil.getRxDataStoreUtil().getBoolean(COMPATIBILITY,false);
        if(!init){
            initShowPrivacy(context);
            initUserLoad(context);
            // The flag is written even when no token was found, so the database lookup is not
            // attempted again on later launches.
            RxDataStoreUtil.getRxDataStoreUtil().put(COMPATIBILITY,true);
        }
    }

    private void initShowPrivacy(Context context) {

    }

    private void initUserLoad(Context context) {

        UserInfoModel userInfoModel=(UserInfoModel) RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO,UserInfoModel.class);
        if(userInfoModel==null) {
            String token=getToken(context);
            SettingLoginViewModel settingLoginViewModel=new SettingLoginViewModel(App.getInstance());
            if(!TextUtils.isEmpty(token)){
                settingLoginViewModel.getUserInfo(token);
            }
        }else{
            ResourcePreloadUtil.getPreload().setUserInfoModel(userInfoModel);
        }
    }

    private String getToken(Context context){
        try{
            if(getLocalDb(context)==null)
                return null;
            return getLocalDb(context).getToken();
        }catch (Exception e){
            return null;
        }
    }

    private FinalDb getLocalDb(Context context) {
        // The cache directory is used only if a regular file with the hashed name already exists
        // there; otherwise the files directory is given to FinalDb.
        if(new File(context.getCacheDir().toString()+"/"+md5(DB_NAME)).isFile()){
            return FinalDb.create(context, context.getCacheDir().toString(), md5(DB_NAME), true);
        }else {
            return FinalDb.create(context, context.getFilesDir().toString(), md5(DB_NAME), true);
        }
    }

    private String md5(String string) {
        if (string == null) {
            return "";
        }
        // If MD5 is unavailable the hash stays empty and the method returns "".
        byte[] hash = {};
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero, e.g. 0x0a becomes "0a", so a 16-byte digest
            // always yields 32 hex characters.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
