/*
 * Serves the applet's "shareAppMessage" call. handleShare validates the request and resolves a
 * share image with loadShareImage unless imageUrl is a network URL. dispatchShare then passes the
 * result to a ShareMessageTask, which host.callAppletService runs. The task's IPC callback calls
 * recordShareEvent after a successful share, so that method and the host field are
 * package-visible.
 */
package com.syvonix.lib.applet.api.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.ApiResultsKt;
import com.syvonix.lib.applet.apppage.Page;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback;
import com.syvonix.lib.applet.modules.common.EventRecorderHolderKt;
import com.syvonix.lib.applet.modules.ext.StringUtils2;
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback;
import com.syvonix.lib.applet.modules.imageloader.ImageLoader;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics;
import com.syvonix.lib.applet.privatereport.EventReporter;
import com.syvonix.lib.applet.utils.StreamLoadUtil;

import org.json.JSONObject;

public class ShareAppMessageApi extends BaseApi {
    /**
     * Read by ShareMessageTask and its callback to reach the activity and to move the host task
     * forward.
     */
    final Host host;

    public ShareAppMessageApi(Host host) {
        super(host.getActivity());
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"shareAppMessage"};
    }

    @Override
    public void invoke(String event, JSONObject param, ICallback callback) {
        if ("shareAppMessage".equals(event)) {
            handleShare(event, param, callback);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void handleShare(String event, final JSONObject param, final ICallback callback) {
        FLog.d("ShareAppMessageModule", String.format("invoke event:%s", event));
        // Missing or empty parameters fail immediately.
        if (param == null || param.length() == 0) {
            callback.onFail();
            return;
        }
        // A check-only call is cancelled as a failure
        final boolean isCheck = param.optBoolean("isCheck");
        // isCheck defaults to false when absent, so only an explicit true short-circuits.
        if (isCheck) {
            ApiResultsKt.cancelAsFail(callback);
            return;
        }
        final FinAppInfo info = host.getFinAppInfo();
        String imageUrl = param.optString("imageUrl");
        // A network imageUrl is not downloaded here, and the share goes out with a null bitmap.
        // Any other value, empty included, is resolved locally or replaced by a page screenshot.
        if (URLUtil.isNetworkUrl(imageUrl)) {
            dispatchShare(info, param, null, callback);
        } else {
            loadShareImage(imageUrl, new FinSimpleCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap body) {
                    dispatchShare(info, param, body, callback);
                }

                @Override
                public void onError(int statusCode, String error) {
                    // Only the failure is posted to the UI thread; success continues on the
                    // loader's thread.
                    host.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail();
                        }
                    });
                }
            });

        }
    }

    private void dispatchShare(FinAppInfo info, JSONObject param, Bitmap bitmap, ICallback callback) {
        // The task runs once callAppletService supplies the service; it builds the share payload
        // and reports to callback.
        host.callAppletService("shareAppMessage", new ShareMessageTask(this, info, param, callback, bitmap));
    }

    void recordShareEvent(FinAppInfo info) {
        // The share is timestamped when this runs, which is after the service reports success, and
        // the app id passes through formatAppId first.
        EventRecorderHolderKt.getEventRecorder().recordAppletShare(
                StringUtils2.formatAppId(info.getAppId()),
                info.getAppVersion(),
                info.getSequence(),
                info.isGrayVersion(),
                info.getFrameworkVersion(),
                info.getGroupId(),
                info.getFinStoreConfig().getApiServer(),
                System.currentTimeMillis(),
                info.getFrom(),
                EventReporter.LaunchType.DEFAULT);
    }

    private void loadShareImage(String path, final FinCallback<Bitmap> b) {
        // The current page screenshot, if any, is the fallback for every branch below.
        Bitmap fallback = extractBitmap(host.getCurrentPage());
        if (TextUtils.isEmpty(path)) {
            if (fallback == null) {
                b.onError(-1, "");
            } else {
                b.onSuccess(fallback);
            }
        } else {

            // The base class's context serves both image loading and finfile path mapping here.
            final Context context = getContext();
            if (URLUtil.isNetworkUrl(path)) {
                final Bitmap bitmap = fallback;
                // A successful download wins; on failure the screenshot is used, or error -1 if
                // there is none.
                ImageLoader.Companion.get(context).load(path, new BitmapCallback() {
                    @Override
                    public void onLoadFailure() {
                        if (bitmap == null) {
                            b.onError(-1, "");
                        } else {
                            b.onSuccess(bitmap);
                        }
                    }

                    @Override
                    public void onLoadSuccess(Bitmap loadedBitmap) {
                        b.onSuccess(loadedBitmap);
                    }
                });
            } else {
                if (path.startsWith("finfile://")) {
                    Bitmap decoded = BitmapFactory.decodeFile(AbsAppletDirProvider.convertFinFilePath(context, host.getAppConfig(), path));
                    if (decoded != null) {
                        fallback = decoded;
                    }
                    if (fallback == null) {
                        b.onError(-1, "");
                    } else {
                        b.onSuccess(fallback);
                    }
                } else {
                    // Stripping the leading slash keeps the path relative to the applet source
                    // directory, so "/a/b.png" is appended as "a/b.png".
                    if (path.startsWith("/")) {
                        path = path.substring(1);
                    }
                    // A stream-loaded applet's file is read decrypted.
                    String file = AppletAnalytics.shouldStreamLoad(host.getAppId())
                            ? StreamLoadUtil.getStreamLoadAppletResPath(host, path).getPath()
                            : host.getAppConfig().getMiniAppSourcePath(context) + path;
                    Bitmap decoded = BitmapFactory.decodeFile(file);
                    if (decoded != null) {
                        fallback = decoded;
                    }
                    if (fallback == null) {
                        b.onError(-1, "");
                    } else {
                        b.onSuccess(fallback);
                    }
                }
            }
        }
    }

    private Bitmap extractBitmap(Page page) {
        // No current page means no fallback, so an unreadable image then ends in onError.
        return page == null ? null : page.captureScreenshot(false);
    }
}
