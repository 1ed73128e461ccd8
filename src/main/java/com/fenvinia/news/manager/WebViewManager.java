/*
 * Configures WebViews and parses URL query strings. init sets rendering, storage, JavaScript and
 * image loading, appends a marker to the user agent, installs BaseWebViewClient, offers a save
 * dialog when an image is long-pressed, and sends any download to an external browser through
 * downloadByBrowser. getParameter is a standalone parser that decodes the whole URL before
 * splitting it.
 */
package com.fenvinia.news.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvinia.common.util.SystemUtils;
import com.fenvinia.news.utils.BaseWebViewClient;
import com.fenvinia.news.utils.DialogHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewManager {

    // 初始化设置
    public static void init(final Context context, final WebView webView) {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setLongClickable(true);
        // 长按图片时弹出保存图片对话框
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hits are consumed; other long-presses return false so the WebView's
                // own handling runs, and an image hit with no URL in getExtra is consumed but
                // shows nothing.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if (null != result.getExtra()) {
                        DialogHelper.INSTANCE.showSaveImageDialog(context, result.getExtra());
                    }
                    return true;
                }
                return false;
            }
        });
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Remote debugging follows the app's debuggable flag; the call is static and applies to
        // every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setMediaPlaybackRequiresUserGesture(false); // 设置不需要手动播放
        webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript脚本
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        String userAgent = webSettings.getUserAgentString();
        String version = SystemUtils.getVerName(context);
        // Appended with no separator: default agent A and version name V give A followed by the
        // fixed prefix and V.
        String jhb = "JHDNews/" + version;
        webSettings.setUserAgentString(userAgent + jhb);
        webSettings.setUseWideViewPort(true);
        webView.setWebViewClient(new BaseWebViewClient(context));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                downloadByBrowser(context, url);
            }
        });
    }

    // 跳到浏览器下载
    private static void downloadByBrowser(Context context, String url) {
        // The WebView downloads nothing itself; the URL goes to whichever app handles a browsable
        // ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    // 解析url参数部分
    public static Map<String, String> getParameter(String url) {
        // The whole URL is decoded before splitting, so an encoded '&' in a value acts as a
        // separator, and the value is everything after the first '=', so 'b=x%3Dy' gives b='x=y'.
        // A later duplicate key overwrites an earlier one, and a URL without '?' yields an empty
        // map.
        Map<String, String> mapRequest = new HashMap<String, String>();
        try {
            url = URLDecoder.decode(url, "utf-8");
            if (url.indexOf('?') != -1) {
                String str = url.substring(url.indexOf('?') + 1);
                String[] strs = str.split("&");
                for (int i = 0; i < strs.length; i++) {
                    // A piece with no '=' makes indexOf return -1 and substring throw; the catch
                    // keeps the pairs already parsed and drops the rest.
                    mapRequest.put(strs[i].substring(0, strs[i].indexOf("=")), strs[i].substring(strs[i].indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapRequest;
    }
}
