/*
 * Connects one page web view to native code. Synchronous calls for system info and script loading
 * are answered inline as JSON strings. Asynchronous API calls and published events go to an
 * optional BridgeCallback, and callback results go back by running script in the same web view.
 * The host is taken from the web view once, at construction. Without a listener, invokeApi does
 * nothing, and publishEvent only updates the web view's ready flags.
 */
package com.syvonix.lib.applet.apppage;

import com.syvonix.lib.applet.jsbridge.BaseJSBridge;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.page.view.webview.PageWebView;
import com.syvonix.lib.applet.api.device.SystemInfoHandler;
import com.syvonix.lib.applet.utils.FileUtils2;
import com.syvonix.lib.applet.utils.StreamLoadUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageJSBridge extends BaseJSBridge {
    private Host host;
    private PageWebView webView;
    /**
     * Optional; invokeApi and the forwarding in publishEvent are skipped while it is null.
     */
    private BridgeCallback listener;

    public PageJSBridge(PageWebView webView) {
        this.webView = webView;
        this.host = webView.host;
    }

    public void setListener(BridgeCallback listener) {
        this.listener = listener;
    }

    @Override
    public String getBridgeTag() {
        // Includes the web view's id, so the bridges of different pages carry distinct tags.
        return "PageJSBridge@" + webView.getViewId();
    }

    @Override
    public String handleSyncApi(String event, String param) {
        // Events not listed here return null.
        switch (event) {
            case "getSystemInfo":
            case "getSystemInfoSync":
                return getSystemInfoResult(event);
            case "loadJsFiles": {
                return loadScripts(event, param);
            }
        }
        return null;
    }

    /**
     * Builds a result of the form {"errMsg":"<event>:ok"}; a JSONException is printed and the
     * object is returned as built so far.
     */
    public JSONObject createOkResult(String event) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("errMsg", event + ":ok");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private String getSystemInfoResult(String event) {
        try {
            SystemInfoHandler infoHandler = new SystemInfoHandler(host);
            JSONObject jsonObject = infoHandler.getSystemInfo();

            // getSystemInfo adds errMsg to the info object itself, while getSystemInfoSync nests
            // the info under "data" next to errMsg. Any exception, including one from the info
            // handler, yields null.
            switch (event) {
                case "getSystemInfo":
                    jsonObject.put("errMsg", event + ":ok");
                    return jsonObject.toString();
                case "getSystemInfoSync":
                    JSONObject ret = createOkResult(event);
                    ret.put("data", jsonObject);
                    return ret.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Expects param like {"paths":["a.js"]} and returns
     * {"errMsg":"loadJsFiles:ok","scripts":[...]}. Invalid JSON or a missing paths array returns
     * null. A rejected or unreadable path is skipped and logged, so scripts can be shorter than
     * paths, and its indexes then no longer match those of paths.
     */
    private String loadScripts(String event, String param) {
        try {
            JSONObject apis = new JSONObject(param);
            JSONArray paths = apis.optJSONArray("paths");
            if (paths == null) {
                return null;
            }

            String apklibPath = host.getAppConfig().getMiniAppSourcePathWithoutSeparator(webView.getContext());

            JSONArray scripts = new JSONArray();
            for (int i = 0; i < paths.length(); i++) {
                String path = paths.optString(i);
                // Each requested path must resolve inside the applet's source directory before it
                // is read.
                if (!isInsideDirectory(apklibPath, path)) {
                    FLog.e("PageJSBridge", "loadJsFile failed for file: " + path);
                    continue;
                }
                // The choice between stream loading and reading the file from disk is made per app
                // id and is checked again for each path.
                if (AppletAnalytics.shouldStreamLoad(host.getAppId())) {
                    appendScript(apklibPath, path, scripts);
                } else {
                    String js = FileUtils2.readText(new File(apklibPath, path));
                    scripts.put(js);
                }
            }

            return createOkResult(event)
                    .put("scripts", scripts)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares canonical paths, so ".." segments are resolved before the check. The appended
     * separator stops "/base/app2" from matching a base of "/base/app". For example, base
     * "/data/x" and path "../y/a.js" resolve to "/data/y/a.js" and return false. An IOException
     * also returns false.
     */
    private static boolean isInsideDirectory(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void appendScript(String apklibPath, String path, JSONArray scripts) {
        byte[] js = StreamLoadUtil.loadBytes(host, path, apklibPath);
        if (js != null) {
            // The bytes are decoded with the platform default charset; a null result is logged and
            // nothing is added.
            scripts.put(new String(js));
        } else {
            FLog.e("PageJSBridge", "loadJsFile failed for file: " + path);
        }
    }

    @Override
    public void invokeApi(String apiName, String paramsString, String apiCallBack) {
        if (listener != null) {
            listener.onBridgeInvoke(webView, apiName, paramsString, apiCallBack);
        }
    }

    @Override
    public void publishEvent(String event, String param, String viewIds) {
        // The ready flags on the web view are set before forwarding, so the listener already sees
        // the updated state.
        if ("custom_event_DOMContentLoaded".equals(event)) {
            webView.setDomContentLoaded(true);
        } else if ("custom_event_viewReady".equals(event)) {
            webView.setViewReady(true);
        }

        if (listener != null) {
            listener.onBridgeEvent(webView, event, param, viewIds);
        }
    }

    @Override
    public void invokeCallback(String callbackiId, String errMsg) {
        // The callback id and errMsg are inserted unquoted, so callers must pass them already
        // formed as JavaScript literals, such as a number or a JSON string.
        String script = String.format("javascript:FinChatJSBridge.invokeCallbackHandler(%s,%s)", callbackiId, errMsg);
        webView.executeJavaScript(script, null);
    }

    public interface BridgeCallback {
        void onBridgeInvoke(PageWebView webView, String event, String param, String callbackId);

        void onBridgeEvent(PageWebView webView, String event, String param, String viewIds);
    }
}
