/*
 * Hosts a WebView that shows a news entry's URL and bridges the page to native code. initData sets
 * up the title bar, any account-cancellation buttons and the zoom settings, then calls
 * loadWebView, which installs the JavaScript bridge and the two clients. The page client appends
 * the cached uid and token to marked portal URLs, or opens login and finishes that step in
 * onActivityResult through needLoginUrl. The chrome client fades the view in on first full load
 * and handles fullscreen video. It also starts file picking, whose callback is kept in
 * mUploadCallbackAboveL until onActivityResult answers it.
 */
package com.fenvinia.news.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.AccountManger;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.JsonUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentWebViewLayoutBinding;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.WebToJsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public class WebViewFragment extends BaseDetailFragment<FragmentWebViewLayoutBinding, CompoDetailViewModel> {

    /**
     * Request codes that onActivityResult switches on: LOGIN_RESULT resumes a marked portal URL
     * after login, SELECT_FILE answers the pending file chooser.
     */
    private static final int LOGIN_RESULT = 0x01;
    private static final int SELECT_FILE = 1002;

    /**
     * 需要登录的url
     */
    private String needLoginUrl;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_web_view_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Set once the first page reaches 100% progress; after that, later loads neither show the
     * progress bar nor repeat the fade-in.
     */
    boolean isLoad = false;

    /**
     * Runs the base setup first because binding and newEntity are read here; nothing is loaded
     * when newEntity is null.
     */
    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar,R.color.transparent);
        binding.viewTopBar.tvTitle.setText("");
        // Back walks the WebView history first and closes the activity only when there is no
        // earlier page.
        binding.viewTopBar.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        // The menu button is set up only when the layout provides it as an ImageView; it closes
        // the activity outright instead of going back in history.
        if(binding.viewTopBar.menuBtn != null && binding.viewTopBar.menuBtn instanceof ImageView){
            ImageLoadUtile.display((ImageView) binding.viewTopBar.menuBtn,R.drawable.ic_cancel);
            binding.viewTopBar.menuBtn.setVisibility(View.VISIBLE);
            binding.viewTopBar.menuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) getActivity().finish();
                }
            });
        }
        WebViewManager.init(getActivity(), binding.webView);
        // The view starts fully transparent and is faded to opaque by MyWebChromeClient once the
        // first page finishes loading.
        binding.webView.setAlpha(0);
        binding.webView.setVisibility(View.VISIBLE);
        binding.webView.getSettings().setDisplayZoomControls(true);
        binding.webView.getSettings().setSupportZoom(true);//支持缩放
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放。

        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setLoadWithOverviewMode(true);

        // The share-poster type takes priority for the title; otherwise a non-empty title that
        // equals the cancellation string switches the page into confirm/cancel mode with the
        // bottom bar.
        if (newEntity != null) {

            if (Constant.Type.SHARE_POSTER == newEntity.getType()) {
                binding.viewTopBar.tvTitle.setText(Constant.Type.SHARE_POSTER.getString());
            } else if (!TextUtils.isEmpty(newEntity.getTitle())) {
                if (getString(R.string.setting_cancellation_title).equals(newEntity.getTitle())) {
                    binding.viewTopBar.tvTitle.setText(newEntity.getTitle());
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.pass.setOnClickListener(view -> {
                        if (getActivity() != null) getActivity().finish();
                    });
                    // Each tap builds a fresh SettingLoginViewModel and attaches both observers to
                    // it before calling userCancel, so the result and the loading states of that
                    // request reach this fragment.
                    binding.ok.setOnClickListener(view -> {
                        SettingLoginViewModel settingLoginViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
                        settingLoginViewModel.userCancelLiveData.observe(this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean o) {
                                // Any emitted value, whatever its Boolean, logs the user out,
                                // returns to the main screen and closes this activity.
                                AccountManger.INSTANCE.logout();//退出登录
                                BaseApplication.getInstance().backToMainActivity();//吊起首页
                                if (getActivity() != null) getActivity().finish();
                            }
                        });
                        // Only the Loading state shows the dialog; every other state dismisses it.
                        settingLoginViewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
                            switch (stateEnum) {
                                case Loading:
                                    LoadingDialogUtils.getInstance().showLoading(getContext());
                                    break;
                                default:
                                    LoadingDialogUtils.getInstance().dismiss();
                                    break;
                            }
                        });
                        settingLoginViewModel.userCancel();
                    });
                } else {
                    binding.bottomLayout.setVisibility(View.GONE);
                    binding.viewTopBar.tvTitle.setText(newEntity.getTitle());
                }
            }
            loadWebView(newEntity.getUrl());
        }
    }

    /**
     * Posts to the UI thread because the bridge method sharePicDownload calls this from the
     * JavaScript thread, and the WebView may only be drawn there.
     */
    private void saveImage(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bm=null;
                try {
                    // 截取当前WebView可见区域保存为图片
                    WebView wv=binding.webView;
                    int width= wv.getWidth();
                    // The capture is the view's width by 1.4 times that width, starting at the
                    // top, so a 1080-pixel-wide view gives a 1080 by 1512 bitmap whatever its real
                    // height.
                    int height= (int) (width*1.4f);
                    // Width is zero before layout; returning here skips the bitmap and the toast.
                    if(width==0 || height==0){
                        return;
                    }
                    bm= Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    if(bm!=null){
                        Canvas canvas=new Canvas(bm);
                        wv.draw(canvas);
                        File filePath=new File(ImageLoadUtile.getPath(getContext()),ImageLoadUtile.getFileName());// 图片文件路径
                        FileOutputStream os=new FileOutputStream(filePath);
                        // Writes a JPEG at quality 70 into the folder and file name chosen by
                        // ImageLoadUtile; any exception in drawing or writing shows the failure
                        // toast instead.
                        bm.compress(Bitmap.CompressFormat.JPEG, 70, os);
                        bm.recycle();
                        os.close();
                        ToastUtils.showShort("保存成功");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(com.fenvinia.common.R.string.photo_save_fail);
                }finally {
                    // Recycling again in finally frees the bitmap's pixels also when drawing or
                    // writing threw.
                    try {
                        if(bm!=null){
                            bm.recycle();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }



    /**
     * 加载数据
     */
    private void loadWebView(String url) {
        // Text zoom comes from the stored font-size preference, so the page follows the app's
        // reading size.
        WebViewManager.init(getActivity(), binding.webView);
        binding.webView.getSettings().setTextZoom(ResourcePreloadUtil.getPreload().getFontSize());
        // The bridge object is exposed to page scripts under the name app_call before loadUrl, so
        // the first page loaded already sees it.
        binding.webView.addJavascriptInterface(new Js2JavaInterface(), "app_call");
        binding.webView.loadUrl(url);

        binding.webView.setWebChromeClient(new MyWebChromeClient());

        binding.webView.setWebViewClient(new MyWebView());
    }

    /**
     * Handles page starts for the login hand-off and intercepts resource requests for app URL
     * schemes and bundled scripts.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("bs",url);
            // Only URLs that carry the login marker and pass isPortalUrl get credentials; other
            // pages load unchanged.
            if (null != url && url.contains("jhdAppIsLogined=1") && isPortalUrl(url)) {
                Map<String, Object> urlParams = getUrlParams(url);

                // The check stops a loop: the reloaded URL carries uid and token, so its own
                // onPageStarted finds them and does nothing.
                if (null == urlParams.get("uid") || null == urlParams.get("token")) {
                    UserInfoModel userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();

                    if (null != userInfoModel) {
                        // The timestamp is milliseconds since the epoch, e.g. 1700000000000,
                        // appended after uid and token.
                        String timestamp = String.valueOf(new Date().getTime());
                        // Parameters are added with "&", so the URL is assumed to have a query
                        // already; "quavaNexIsLogined=1" in the URL makes that likely.
                        url = url + "&uid=" + userInfoModel.getId() + "&token=" + userInfoModel.getToken() + "&timestamp=" + timestamp;
                        view.loadUrl(url);
                    } else {
                        // With no cached user the URL is kept and login is opened for
                        // LOGIN_RESULT; onActivityResult picks the URL up again.
                        needLoginUrl = url;
                        startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
                    }

                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Requests missing headers, URL or path fall straight through to default loading.
            if(request==null || request.getRequestHeaders()==null || request.getUrl()==null || request.getUrl().getPath()==null){
                return super.shouldInterceptRequest(view, request);
            }
            String url=request.getUrl().toString();
            // The two payment-app schemes are handed to the system as a VIEW intent; this callback
            // runs off the UI thread, so the failure toast is posted to the main looper.
            if(url.startsWith("weixin://") || url.startsWith("alipays://")){
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    try {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("请先安装支付宝!");
                            }
                        });
                    } catch (Exception e1) {
                    }
                }finally {
                    // The activity is closed whether or not the external app could be started.
                    getActivity().finish();
                }
            }else{
                // Requests whose URL contains these script paths are answered from the app's
                // assets, with the MIME type guessed from the URL's extension; if the asset cannot
                // be opened, normal loading takes over.
                if(TextUtils.indexOf(url,"/jquery-2.1.4.js")>-1){
                    try {
                        return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
                                , "utf-8", view.getContext().getAssets().open("js/jquery-2.1.4.js"));
                    } catch (Exception e) {
                        return super.shouldInterceptRequest(view,request);
                    }
                }else if(TextUtils.indexOf(url,"/jquery.qrcode.min.js")>-1){
                    try {
                        return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
                                , "utf-8", view.getContext().getAssets().open("js/jquery.qrcode.min.js"));
                    } catch (Exception e) {
                        return super.shouldInterceptRequest(view,request);
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * js--->java交互类
     */

    class Js2JavaInterface {
        private final String TAG = "JsUseJaveInterface";
        private Context context;

        /**
         * doc：点击图片预览
         */
        @JavascriptInterface
        public void downPicture(String imgSrc) {
            // Wraps the single tapped image URL in a one-item list so the photo viewer opens on
            // just that picture; any failure is silently ignored.
            try {
                List<NewsImageModel> list = new ArrayList<>();
                NewsImageModel newsImageModel = new NewsImageModel();
                newsImageModel.setImageUrl(imgSrc);
                list.add(newsImageModel);
                getActivity().startActivity(DetailUtils.getPhotoActivityIntent(list));
            }catch (Exception e){

            }

        }

        /**
         * doc：保存当前页面截图
         */
        @JavascriptInterface
        public void sharePicDownload() {
            saveImage();
        }

        /**
         * doc：返回文章分享信息
         *
         * @return JSON字符串
         */
        @JavascriptInterface
        public String getArticleInfo() {
            // Fields put before an exception stay in the result, so a failure yields a partial
            // JSON string rather than an error.
            JSONObject shareInfo = new JSONObject();
            try {
                shareInfo.put("title", newEntity.getTitle());
                // The share picture is the first thumbnail's URL, or an empty string when there
                // are none.
                if(newEntity.getThumbnails() != null && !newEntity.getThumbnails().isEmpty()) {
                    shareInfo.put("pic", newEntity.getThumbnails().get(0).getImageUrl());
                }else{
                    shareInfo.put("pic", "");
                }
                shareInfo.put("type", 1);
                shareInfo.put("aAdstact", newEntity.getDescription());
                shareInfo.put("shareUrl", newEntity.getShareUrl());

            }catch (Exception e){

            }

            return shareInfo.toString();
        }

        /**
         * doc：Js调java带参数方法
         */
        @JavascriptInterface
        public void jsToOcWithPrams(String value) {
            Log.e(TAG, "jsToOcWithPrams: " + value);
            Log.e("okay","点击视频调用此方法");
            WebToJsModel webToJsModel;
            // An empty argument yields a default model, whose type matches none of the branches
            // below unless WebToJsModel sets one.
            if (!TextUtils.isEmpty(value)) {
                webToJsModel = JsonUtils.gsonToObject(value, WebToJsModel.class);
            } else {
                webToJsModel = new WebToJsModel();
            }
            // Login opens only when no user is present, with request code 0, which no case in
            // onActivityResult handles, so no URL is resumed afterwards.
            if ("login".equals(webToJsModel.getType())) {
                if (userInfoModel == null) {
                    //打开登录页面
                    ARouter.getInstance()
                            .build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation(getActivity(),0);
                }
            } else if ("upload".equals(webToJsModel.getType())) {

            } else if ("recording".equals(webToJsModel.getType())) {

            }
        }



        /**
         * doc：Js调java获取用户信息
         *
         * @return 用户信息JSON字符串，不满足条件时为空串
         */
        @JavascriptInterface
        public String getUserInfo() {
            //判断是否是本域名下
            // The bridge runs on the JavaBridge thread, and WebView may only be read on the UI
            // thread, so the URL is read there and awaited.
            FutureTask<String> readUrl = new FutureTask<>(() -> binding.webView.getUrl());
            // Running the task directly on the main thread matters: posting it and then blocking
            // in get() on that same thread would wait forever.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                readUrl.run();
            } else {
                new Handler(Looper.getMainLooper()).post(readUrl);
            }
            String url = null;
            try {
                // get() blocks the bridge thread until the UI thread has read the URL; if it
                // fails, url stays null and the empty string is returned.
                url = readUrl.get();
            } catch (Exception e) {
            }
            String userInfo = "";
            // User data is returned only when the current page is a portal URL and a user is
            // logged in; otherwise the result is an empty string.
            if (!TextUtils.isEmpty(url) && isPortalUrl(url) && userInfoModel != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("personId", userInfoModel.getId());
                    object.put("personName", userInfoModel.getNickName());
                    object.put("token", userInfoModel.getToken());
                    object.put("mobile", userInfoModel.getMobile());
                    userInfo = object.toString();
                } catch (Exception e) {
                }
            }

            return userInfo;
        }
    }
    /**
     * Set by onShowFileChooser and answered once by onActivityResult for SELECT_FILE, so a file
     * result arriving without a prior chooser call finds it unset.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The first time progress reaches 100 the bar hides and the view fades to opaque over
            // 300 ms; before that each progress step updates the bar.
            if (newProgress == 100) {
                if (!isLoad) {
                    isLoad = true;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.webView.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (binding.webView != null) {
                                binding.webView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            } else {
                if (!isLoad) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Returns an empty full-size frame, so nothing is drawn while a video buffers.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        // 视图在变化时回调这个函数
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Entering fullscreen video adds the player view over the window and forces landscape;
            // onHideCustomView restores portrait before removing it.
            showCustomView(view, callback);
            //设置横屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        @Override
        public void onHideCustomView() {
            //设置竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideCustomView();
        }


        private MyWebChromeClient.CustomViewCallback mCustomViewCallback;
        private View mCustomView;
        private FrameLayout mFullscreenContainer;

        private final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e("bs","onShowFileChooser");
            mUploadCallbackAboveL = filePathCallback;
            // Only the first accepted MIME type is used; returning true tells the WebView this
            // fragment will answer the callback.
            chooseFile(fileChooserParams.getAcceptTypes()[0]);
            return true;
        }

        private void chooseFile(String mimeType) {
            //Intent.ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT"
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);//筛选，必须是能够打开的类型
            // An empty MIME type widens the picker to any type.
            intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);//普通的意图过滤匹配模式，按“type”匹配
            startActivityForResult(intent, SELECT_FILE);
        }

        /**
         * Only one fullscreen view is kept; a second request while one is shown is ended at once
         * through its callback.
         */
        private void showCustomView(View view, MyWebChromeClient.CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            View mPlayer = getActivity().getWindow().getDecorView();

            // The holder is added straight to the window's decor view, so it covers the whole
            // activity, toolbar included.
            FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
            mFullscreenContainer = new MyWebChromeClient.FullscreenHolder(getActivity());
            mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decorView.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
            mCustomView = view;
            setStatusBarVisibility(false);
            mCustomViewCallback = callback;
        }

        /**
         * Does nothing when no fullscreen view is shown; otherwise it restores the status bar,
         * removes the holder and tells the WebView the view is gone.
         */
        private void hideCustomView() {
            if (mCustomView == null) {
                return;
            }
            setStatusBarVisibility(true);
            FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
            decorView.removeView(mFullscreenContainer);
            mFullscreenContainer = null;
            mCustomView = null;
            mCustomViewCallback.onCustomViewHidden();
        }

        /***
         * 全屏View
         */
        class FullscreenHolder extends FrameLayout {

            public FullscreenHolder(Context ctx) {
                super(ctx);
                setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
            }

            /**
             * Consuming every touch keeps taps from reaching the views below the fullscreen video.
             */
            @Override
            public boolean onTouchEvent(MotionEvent evt) {
                return true;
            }
        }

        private void setStatusBarVisibility(boolean visible) {
            // The mask limits setFlags to FLAG_FULLSCREEN, so hiding sets only that flag and
            // showing clears only it.
            int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown so no further page or bridge callbacks
        // run on it.
        binding.webView.destroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FILE:
                // A picked file goes back as a one-element array; a null value tells the page the
                // chooser was cancelled.
                if (null != data && null != data.getData()) {
                    Uri uri = data.getData();
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});

                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                break;
            case LOGIN_RESULT:
                // The saved URL is checked again because login can end without a user; then the
                // activity closes instead of loading the URL.
                if (null != needLoginUrl && needLoginUrl.contains("jhdAppIsLogined=1")) {

                    Map<String, Object> urlParams = getUrlParams(needLoginUrl);

                    if (null == urlParams.get("uid") || null == urlParams.get("token")) {
                        UserInfoModel userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();

                        if (null == userInfoModel) {
                            requireActivity().finish();
                        } else {
                            String timestamp = String.valueOf(new Date().getTime());
                            // Appends the same uid, token and timestamp as onPageStarted, whose
                            // check then sees the credentials and does not loop.
                            needLoginUrl = needLoginUrl + "&uid=" + userInfoModel.getId() + "&token=" + userInfoModel.getToken() + "&timestamp=" + timestamp;
                            binding.webView.loadUrl(needLoginUrl);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Accepts only http or https URLs, compared case-insensitively, whose host is the portal
     * domain itself or one of its subdomains; a backslash anywhere rejects the URL outright.
     */
    private static boolean isPortalUrl(String url) {
        if (TextUtils.isEmpty(url) || url.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The dot prefix in endsWith keeps a host that merely ends with the same letters from
        // matching, since only real subdomains end with the dot.
        return host.equals("newsportal.example") || host.endsWith(".newsportal.example");
    }

    /**
     * Splits the whole string on '&' and each piece on '=', keeping only pieces with exactly one
     * '=', so empty or null input gives an empty map.
     */
    public static Map<String, Object> getUrlParams(String param) {
        Map<String, Object> map = new HashMap<>(0);
        if ((null == param) || ("".equals(param))) {
            return map;
        }
        String[] params = param.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] p = params[i].split("=");
            // Pieces with no '=' or more than one are dropped, so a value containing '=' is lost;
            // a repeated key keeps its last value.
            if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        return map;
    }


}
