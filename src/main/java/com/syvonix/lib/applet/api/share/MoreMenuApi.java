/*
 * Handles the "menuButtonList" call that an applet makes when one of its registered more-menu
 * items is clicked. invokeMenuButtonList checks the parameters, takes a one-shot handler out of
 * MoreMenuCallbacks, and resolves an icon bitmap through loadMenuIcon unless imageUrl is a network
 * URL. notifyMoreMenuItemClicked then builds a JSON description of the applet and the item with
 * buildMenuParams. It hands that description either to the process's CapsuleHandler or, through
 * host.callAppletService, to the one-shot handler or the applet service. The host Activity is kept
 * from construction for image loading, path mapping and UI-thread posting.
 */
package com.syvonix.lib.applet.api.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.apppage.Page;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.client.FinAppProcessClient;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.ipc.AppletServiceCallback;
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback;
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback;
import com.syvonix.lib.applet.modules.imageloader.ImageLoader;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics;
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuCallbacks;
import com.syvonix.lib.applet.rest.model.WechatLoginInfo;
import com.syvonix.lib.applet.sdk.api.CapsuleHandler;
import com.syvonix.lib.applet.sdk.api.IAppletHandler;
import com.syvonix.lib.applet.utils.ReflectUtils;
import com.syvonix.lib.applet.utils.StreamLoadUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreMenuApi extends BaseApi {
    private final Host host;
    /**
     * Cached once from the host at construction and used as the Context for image loading and
     * finfile path conversion.
     */
    final Activity activity;

    public MoreMenuApi(Host host) {
        super(host.getActivity());
        activity = host.getActivity();
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"menuButtonList"};
    }

    @Override
    public void invoke(String event, JSONObject param, ICallback callback) {
        // Any other event name is ignored without calling the callback.
        if ("menuButtonList".equals(event)) {
            invokeMenuButtonList(event, param, callback);
        }
    }

    private void invokeMenuButtonList(String event, final JSONObject param, final ICallback callback) {
        FLog.d("MoreMenuModule", String.format("invoke event:%s", event));
        // A missing or empty parameter object fails at once, before any image loading.
        if (param == null || param.length() == 0) {
            callback.onFail();
            return;
        }

        final FinAppInfo finAppInfo = host.getFinAppInfo();
        final Function5<String, String, String, String, Bitmap, Unit> function5;
        final String miniProgramTypeMenuDataCallbackId = param.optString("miniProgramTypeMenuDataCallbackId");
        // optString returns "" for an absent key, so an empty id means no handler was registered
        // for this call.
        if (!miniProgramTypeMenuDataCallbackId.isEmpty()) {
            // The id is removed from param before param is embedded in the outgoing item, so the
            // receiver never sees it.
            param.remove("miniProgramTypeMenuDataCallbackId");
            // Reading and then removing the entry makes the handler one-shot; an unknown id gives
            // null, which later sends the click down the applet-service path.
            function5 = MoreMenuCallbacks.getCallbacks().get(miniProgramTypeMenuDataCallbackId);
            MoreMenuCallbacks.getCallbacks().remove(miniProgramTypeMenuDataCallbackId);
        } else {
            function5 = null;
        }
        String imageUrl = param.optString("imageUrl");
        // For a network imageUrl no bitmap is loaded and the click is forwarded with a null icon;
        // every other value, an empty one included, goes through loadMenuIcon.
        if (URLUtil.isNetworkUrl(imageUrl)) {
            notifyMoreMenuItemClicked(finAppInfo, param, null, callback, function5);
        } else {
            loadMenuIcon(imageUrl, new FinSimpleCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    notifyMoreMenuItemClicked(finAppInfo, param, bitmap, callback, function5);
                }

                @Override
                public void onError(int statusCode, String error) {
                    // Failure is reported on the UI thread, while the success path calls
                    // notifyMoreMenuItemClicked on whatever thread the loader used.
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

    final void notifyMoreMenuItemClicked(FinAppInfo finAppInfo, JSONObject item, Bitmap icon,
                                         final ICallback callback,
                                         final Function5<String, String, String, String, Bitmap, Unit> function) {
        final String appId = finAppInfo.getAppId();
        final String menuId = item.optString("menuId");
        final String path = item.optString("path");
        final JSONObject params = buildMenuParams(finAppInfo, item);
        // buildMenuParams returns null only when a JSON put throws.
        if (params == null) {
            callback.onFail();
            return;
        }
        final CapsuleHandler handler = FinAppProcessClient.INSTANCE.getCapsuleHandler();
        // The capsule handler is used only when it is present and exposes
        // getRegisteredMoreMenuItems; otherwise the click goes through the applet service.
        final boolean getRegisteredMoreMenuItemsExists = ReflectUtils.INSTANCE.hasMethod(handler, "getRegisteredMoreMenuItems");
        if (handler != null && getRegisteredMoreMenuItemsExists) {
            handler.onRegisteredMoreMenuItemClicked(host.getActivity(), appId, path, menuId, params.toString(), icon, new IAppletHandler.IAppletCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess(JSONObject result) {
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            host.callAppletService("onRegisteredMoreMenuItemClicked", new Function1<AppletServiceCallback, Object>() {
                @Override
                public Object invoke(AppletServiceCallback service) {
                    try {
                        // With a one-shot handler, the applet is answered first, then the handler
                        // runs in this process and the host task is brought forward; the IPC
                        // service is not called.
                        if (function != null) {
                            callback.onSuccess(null);
                            function.invoke(appId, path, menuId, params.toString(), icon);
                            host.moveTaskToFront();
                            return null;
                        }
                        // Every outcome from the service, whether cancel, success or error, moves
                        // the host task to the front.
                        service.onRegisteredMoreMenuItemClicked(appId, path, menuId, params.toString(), icon, new IpcCallbackWrapper.Callback() {
                            private void returnToHost() {
                                // 跳转回宿主
                                host.moveTaskToFront();
                            }

                            @Override
                            public void onCancel() {
                                returnToHost();
                            }

                            @Override
                            public void onSuccess(String msg) {
                                returnToHost();
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                returnToHost();
                            }
                        });
                        // Success is reported as soon as the IPC call returns, without waiting for
                        // the service's own outcome; only a RemoteException turns into onFail.
                        callback.onSuccess(null);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        callback.onFail();
                    }
                    return null;
                }
            });
        }
    }

    private JSONObject buildMenuParams(FinAppInfo finAppInfo, JSONObject param) {
        final JSONObject appInfo = new JSONObject();
        try {
            appInfo.put("appTitle", finAppInfo.getAppTitle());
            appInfo.put("appAvatar", finAppInfo.getAppAvatar());
            appInfo.put("appId", finAppInfo.getAppId());
            appInfo.put("appType", finAppInfo.getAppType());
            appInfo.put("userId", finAppInfo.getUserId());
            appInfo.put("cryptInfo", finAppInfo.getCryptInfo());
            // The menu item's JSON is nested whole under "params", minus the removed callback id.
            appInfo.put("params", param);
            
            // "wechatLoginInfo" is always present, as an empty object when the app has no login
            // info.
            final JSONObject wechatLoginInfo = new JSONObject();
            if (finAppInfo.getWechatLoginInfo() != null) {
                final WechatLoginInfo info = finAppInfo.getWechatLoginInfo();
                wechatLoginInfo.put("phoneUrl", info.getPhoneUrl());
                wechatLoginInfo.put("profileUrl", info.getProfileUrl());
                wechatLoginInfo.put("wechatOriginId", info.getWechatOriginId());
            }

            appInfo.put("wechatLoginInfo", wechatLoginInfo);
            return appInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadMenuIcon(String path, final FinCallback<Bitmap> b) {
        // The current page's screenshot is taken up front and used as the fallback whenever the
        // requested image cannot be produced.
        Bitmap fallback = extractBitmap(host.getCurrentPage());
        if (TextUtils.isEmpty(path)) {
            if (fallback == null) {
                // Every branch reports an error as code -1 with an empty message.
                b.onError(-1, "");
            } else {
                b.onSuccess(fallback);
            }
        } else if (URLUtil.isNetworkUrl(path)) {
            final Bitmap bitmap = fallback;
            // A successful load replaces the screenshot; on a load failure the screenshot is used
            // if there is one.
            ImageLoader.Companion.get(activity).load(path, new BitmapCallback() {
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
                Bitmap decoded = BitmapFactory.decodeFile(AbsAppletDirProvider.convertFinFilePath(activity, host.getAppConfig(), path));
                if (decoded != null) {
                    fallback = decoded;
                }
                if (fallback == null) {
                    b.onError(-1, "");
                } else {
                    b.onSuccess(fallback);
                }
            } else {
                // A leading "/" is dropped so the path appends to the applet source directory,
                // turning "/img/a.png" into "img/a.png".
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                // A stream-loaded applet's file is read decrypted.
                String file = AppletAnalytics.shouldStreamLoad(host.getAppId())
                        ? StreamLoadUtil.getStreamLoadAppletResPath(host, path).getPath()
                        : host.getAppConfig().getMiniAppSourcePath(activity) + path;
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

    private Bitmap extractBitmap(Page page) {
        // No page means no fallback, leaving later failures to end in onError.
        return page == null ? null : page.captureScreenshot(false);
    }
}
