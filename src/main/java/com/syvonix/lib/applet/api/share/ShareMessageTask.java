/*
 * Builds the share payload and sends it to the applet service. invoke gathers app details, the
 * original params, a deep link back into the applet and any login info into one JSON object. It
 * then calls service.shareAppMessage with the bitmap and a ShareMessageCallback. The applet's
 * callback gets success once that IPC call returns; the nested callback later records the share on
 * success and brings the host task forward on every outcome.
 */
package com.syvonix.lib.applet.api.share;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.ipc.AppletServiceCallback;
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper;
import com.syvonix.lib.applet.modules.ext.StringUtils2;
import com.syvonix.lib.applet.rest.model.WechatLoginInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

class ShareMessageTask implements Function1<AppletServiceCallback, Object> {

    final ShareAppMessageApi api;
    final FinAppInfo info;
    final JSONObject params;
    final ICallback callback;
    final Bitmap bitmap;

    ShareMessageTask(ShareAppMessageApi api,
                     FinAppInfo info,
                     JSONObject params,
                     ICallback callback,
                     Bitmap bitmap) {
        this.api = api;
        this.info = info;
        this.params = params;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke(AppletServiceCallback service) {
        try {
            final JSONObject appInfo = new JSONObject();
            try {
                appInfo.put("appTitle", info.getAppTitle());
                appInfo.put("appAvatar", info.getAppAvatar());
                appInfo.put("appId", info.getAppId());
                appInfo.put("appType", info.getAppType());
                appInfo.put("userId", info.getUserId());
                appInfo.put("cryptInfo", info.getCryptInfo());
                appInfo.put("params", params);

                // getString throws when "path" is absent, which ends in callback.onFail below.
                String path = params.getString("path");
                String appPage = StringUtils2.formatPagePath(StringUtils2.getPagePath(path));
                String query = StringUtils2.getQueryString(path);

                // Encoding keeps the query's own separators from merging into the link, so
                // "a=1&b=2" becomes "a%3D1%26b%3D2"; the page part is left unencoded.
                query = URLEncoder.encode(query, Charsets.UTF_8.name());

                String routerScheme = api.host.getActivity().getString(R.string.fin_applet_router_url_scheme);
                String appLink = routerScheme + "://applet/appid/" + StringUtils2.formatAppId(info.getAppId()) + "?path=" + appPage + "&query=" + query + "&scene=1007";
                // Each share increments the depth: an applet opened with shareDepth 2 produces a
                // link with 3, and one with no start params produces 1.
                int curShareDepth = 0;
                if (info.getStartParams() != null) {
                    curShareDepth = info.getStartParams().getShareDepth();
                }
                curShareDepth += 1;
                appLink += "&shareDepth=" + curShareDepth;
                appInfo.put("appLink", appLink);

                final JSONObject wechatLoginInfo = new JSONObject();
                final WechatLoginInfo info2 = info.getWechatLoginInfo();
                if (info2 != null) {
                    wechatLoginInfo.put("phoneUrl", info2.getPhoneUrl());
                    wechatLoginInfo.put("profileUrl", info2.getProfileUrl());
                    wechatLoginInfo.put("wechatOriginId", info2.getWechatOriginId());
                }
                // wechatLoginInfo is always added, as an empty object when the app has none.
                appInfo.put("wechatLoginInfo", wechatLoginInfo);

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFail();
                return null;
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new RuntimeException(e);
            }
            // bitmap is null when the share image came from a network URL.
            service.shareAppMessage(appInfo.toString(), bitmap, new ShareMessageCallback(this));
            callback.onSuccess(null);
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onFail();
        }
        return null;
    }

    /**
     * A Binder stub, so its methods run when the applet service reports the user's result.
     */
    class ShareMessageCallback extends IpcCallbackWrapper.Stub {
        final ShareMessageTask task;

        ShareMessageCallback(ShareMessageTask task) {
            this.task = task;
        }

        private void returnToHost() {
            // 跳转回宿主
            task.api.host.moveTaskToFront();
        }

        @Override
        public void onCancel() {
            returnToHost();
        }

        @Override
        public void onSuccess(String msg) {
            // Only a completed share is recorded; cancel and failure just return to the host.
            task.api.recordShareEvent(task.info);
            returnToHost();
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            returnToHost();
        }
    }
}
