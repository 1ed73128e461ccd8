/*
 * Exposes the WebView's shared CookieManager to the JavaScript bridge. execute dispatches on the
 * action name to set, read, expire or clear the cookies for a URL, and the helpers reply through
 * the inherited mCallbackContext. Every helper calls CookieSyncManager.createInstance first, so
 * the sync manager exists before the cookie store is touched.
 */
package com.eldero.android.jssdklib.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

public class CookiePlugin extends BaseCordovaPlugin{

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // Arguments are positional: setCookie reads args[0] as the URL and args[1] as the cookie
        // string, and the other actions read only the URL. A missing index throws JSONException
        // out of execute. Unknown actions still return true and send no reply.
        if ("setCookie".equals(action)){
            setcookie(args.getString(0),args.getString(1));
        }else if ("getCookie".equals(action)){
            getcookie(args.getString(0));
        }else if ("removeCookie".equals(action)){
            removecookie(args.getString(0));
        }else if("removeallCookie".equals(action)){
            removeallcookie();
        }
        return true;
    }

    /**
     * 存取cookie
     * @param url
     * @param valuecookie
     */
    private void setcookie(String url,String valuecookie){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url,valuecookie);
        // The reply depends only on whether the input string was empty, not on what the store
        // kept, so setting "" answers "false".
        if (TextUtils.isEmpty(valuecookie)){
            mCallbackContext.success("false");
        }else{
            mCallbackContext.success("true");
        }
    }

    /**
     * 获取cookie
     * @param url
     * @return
     */
    private String getcookie(String url){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        String gcookie = cookieManager.getCookie(url);
        mCallbackContext.success(gcookie);
       return gcookie ;
    }

    /**
     * 移除cookie
     * @param url
     * @return
     */
    private String removecookie(String url){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        String ocookie = cookieManager.getCookie(url);
        if (!TextUtils.isEmpty(ocookie)){
            // Each name=value pair is set again with an empty value and a 1970 expiry, which makes
            // the store drop it; for example, "a=1; b=2" yields the names "a" and "b". The cookie
            // string read back afterward is the reply.
            for (String pair : ocookie.split(";")){
                String name = pair.split("=")[0].trim();
                cookieManager.setCookie(url, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
            }
        }
        String rcookie = cookieManager.getCookie(url);
        mCallbackContext.success(rcookie);
        return rcookie ;
    }

    /**
     * 清除所有cookie
     */
    private void removeallcookie(){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        // Unlike the other actions, this one sends no callback.
        cookieManager.removeAllCookie();
    }
}
