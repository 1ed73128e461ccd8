/*
 * Exposes two Cordova actions that let JavaScript check for and open other installed apps by
 * package name. execute dispatches on the action string. checkInstalledApps filters an array of
 * package names down to those AppUtils reports as installed, and launchApp starts one package and
 * reports whether it was installed. Both answer through the inherited mCallbackContext and return
 * true, while any other action returns false so Cordova treats it as unknown.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        if("checkInstalledApps".equals(action)){
            try {
                // optJSONArray gives null when the first argument is missing or not an array, and
                // the reply then carries an empty "installed" list.
                JSONArray packageNames = args.optJSONArray(0);
                JSONObject jsonObject = new JSONObject();
                JSONArray installedNames = new JSONArray();
                if(packageNames!=null){
                    for (int i = 0; i < packageNames.length(); i++) {
                        if(AppUtils.isInstallApp(packageNames.optString(i))){
                            installedNames.put(packageNames.optString(i));
                        }
                    }
                }
                jsonObject.put("installed",installedNames);
                mCallbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }else if("launchApp".equals(action)){
            try {
                // A missing argument becomes an empty string, which is tested like any other
                // package name and normally yields result false.
                String packageName = args.optString(0);
                JSONObject jsonObject = new JSONObject();
                if(AppUtils.isInstallApp(packageName)){
                    AppUtils.launchApp(packageName);
                    jsonObject.put("result",true);
                }else{
                    jsonObject.put("result",false);
                }
                mCallbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
