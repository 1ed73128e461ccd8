/*
 * Shows a news article in a WebView, with a top bar, an optional tools panel underneath and two
 * JavaScript bridges that let the page call into the app. initData sets the title, loads the
 * entry's URL and asks the view model for details. When mEvent delivers them, the observer adds
 * the routed tools fragment, reloads the page with the share URL and sets the title again. Every
 * loadWebView call re-runs initWebSetting, which installs a fresh chrome client and the "app_call"
 * and "android" interfaces. Page requests that finish in another activity keep their state in
 * fields until onActivityResult answers them: curCallBackId for login, mUploadCallbackAboveL for
 * file picking.
 */
package com.fenvinia.news.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.PermissionUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentDetailH5NewBinding;
import com.fenvinia.news.fragment.compo.DetailToolsFragment;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.HDShareInfo;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.WebViewClickDto;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.utils.WebJsInterface;
import com.fenvinia.news.utils.bridge.MainJavascrotInterface;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章的详情
 */
public class H5NewDetailFragment extends BaseDetailFragment<FragmentDetailH5NewBinding, CompoDetailViewModel> {
    /**
     * Request code for the content picker that chooseFile starts; onActivityResult uses it to send
     * the picked Uri back to the page.
     */
    private static final int SELECT_FILE = 1002;

    /**
     * Pending file-chooser callback from the page. onShowFileChooser sets it, and it is answered
     * either in onActivityResult or in chooseFile when the picker cannot be started.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_detail_h5_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Tools panel fetched through the router once details arrive and null until then, which is why
     * the delayed share hook in loadWebView checks it.
     */
    BaseDetailFragment toolsFragment;
    /**
     * Latest details delivered by the view model, handed to WebJsInterface when the page posts a
     * message; null before the first mEvent value.
     */
    NewsDetailModel mNewDetailData;

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar,
                R.color.transparent);
        initTopBar();
        binding.webView.setVisibility(View.VISIBLE);
        // newEntity comes from the base class; when it is null, nothing is loaded and no details
        // are requested. A non-null real title replaces the plain title, but only when the plain
        // title is non-empty.
        if (newEntity != null) {
            if (!TextUtils.isEmpty(newEntity.getTitle())) {
                TextView topTitle = binding.viewTopBar.topTitle;
                if (topTitle != null) {
                    topTitle.setText(newEntity.getTitle());
                    if (newEntity.getRealTitle() != null) {
                        topTitle.setText(newEntity.getRealTitle());
                    }
                }
            }
            if (!TextUtils.isEmpty(newEntity.getUrl())) {
                loadWebView(newEntity.getUrl());
            }

            // The answer arrives asynchronously through mEvent, which is handled in
            // initViewObservable.
            binding.getViewModel().getNewsDetail(newEntity);
        }


        final View rootView = binding.webView;
        // Detects the soft keyboard from layout changes. Example: root height 2000 and visible
        // frame bottom 1200 give a keypad height of 800, which is above 300, so the WebView is
        // resized to the visible height minus the tools panel. Otherwise it goes back to height 0
        // with weight 1, filling whatever the panel leaves.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            binding.webView.getWindowVisibleDisplayFrame(rect);

            int rootHeight = rootView.getRootView().getHeight();
            int keypadHeight = rootHeight - rect.bottom;

            // The panel height is subtracted only while flContent is visible, and flContent
            // becomes visible only after the tools fragment has been added.
            int contentHeight = 0;
            if (binding.flContent.getVisibility() == View.VISIBLE) {
                contentHeight = binding.flContent.getHeight();
            }

            // 当键盘高度大于屏幕高度的0.15 视为打开键盘
            if (keypadHeight > rootHeight * 0.15) {
                int height = rect.bottom - rect.top;
                rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height - contentHeight));
            } else {
                rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }

        });
    }

    @Override
    public void onResume() {
        // Forwards the fragment lifecycle to the WebView so page timers and media resume with the
        // screen.
        super.onResume();
        if (binding.webView != null) {
            binding.webView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before the superclass handles pause.
        if (binding.webView != null) {
            binding.webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed after the superclass teardown and is not used again.
        super.onDestroy();
        if (binding.webView != null) {
            binding.webView.destroy();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs once per detail result and builds the rest of the screen from it.
        viewModel.mEvent.observe(this, new Observer<NewsDetailModel>() {
            @Override
            public void onChanged(NewsDetailModel newsDetailModel) {
                mNewDetailData = newsDetailModel;
                LogUtils.d("接收数据新闻详情");
                if (newsDetailModel != null) {
                    binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
                    // Images and the share URL are copied into newEntity before it is passed to
                    // the tools fragment, so the panel and the share dialogs see them.
                    newEntity.setThumbnails(newsDetailModel.getImageModels());
                    newEntity.setShareUrl(newsDetailModel.getShareUrl());
                    convertNewsDetailModelToNewsModel(newEntity, newsDetailModel);
                    // The router returns whatever fragment is registered at this path, and the
                    // cast assumes it is a DetailToolsFragment.
                    toolsFragment = (DetailToolsFragment) ARouter.getInstance().build("/tools/detail/fgt")
                            .withSerializable("param", newEntity)
                            .navigation();
                    // The panel is not attached for HDT articles, but toolsFragment stays
                    // assigned, so the delayed share hook can still reach it.
                    if (toolsFragment != null && !newsDetailModel.isHDTArticle()) {
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                                toolsFragment).commit();
                        binding.flContent.setVisibility(View.VISIBLE);
                    }
                    // Loads a second time with the share URL. This goes through initWebSetting
                    // again, clearing cache and history and resetting the progress state.
                    if (newsDetailModel.getShareUrl() != null) {
                        loadWebView(newsDetailModel.getShareUrl());
                    }
                    // Same title rule as in initData: the detail title is used when non-empty, and
                    // a non-null real title overrides it.
                    TextView topTitle = binding.viewTopBar.topTitle;
                    if (topTitle != null) {
                        if (!TextUtils.isEmpty(newsDetailModel.getTitle())) {
                            topTitle.setText(newsDetailModel.getTitle());
                            if (newEntity.getRealTitle() != null) {
                                topTitle.setText(newEntity.getRealTitle());
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Every load re-applies the settings and re-registers both bridges before loadUrl.
     */
    private void loadWebView(String url) {
        initWebSetting();
        binding.webView.loadUrl(url);
        // A URL carrying "isUseShare=true" lets the page supply its own share data. After 500 ms
        // the panel's share button is rewired to h5SpecialShare; if toolsFragment is still null at
        // that moment, the button keeps its default handler.
        if (url.contains("isUseShare=true")) {
            // 如果需要特殊分享 在自己控制分享
            binding.flContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toolsFragment != null) {
                        ((DetailToolsFragment) toolsFragment).ivShare.setOnClickListener(view -> h5SpecialShare());
                    }
                }
            }, 500);

        }
    }

    private void initWebSetting() {
        WebViewManager.init(getActivity(), binding.webView);
        // A text zoom of 100 keeps page text from following the system font scale.
        binding.webView.getSettings().setTextZoom(100);
        // Passing true also removes cached files from disk, so each load fetches fresh content,
        // and clearHistory empties the back stack used by the back button.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        binding.webView.requestFocusFromTouch();
        // "app_call" bridge. Methods on a JavaScript interface are called on a WebView thread, so
        // hideBack posts the header change to the UI thread. postMessage forwards the message type
        // together with the current details.
        binding.webView.addJavascriptInterface(new WebJsInterface(new WebJsInterface.WebInterface() {
                    @Override
                    public String hideBack() {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.viewTopBar.headLayout.setVisibility(View.GONE);
                            }
                        });
                        return "";
                    }

                    @Override
                    public String postMessage(WebViewClickDto result) {
                        WebJsInterface.Companion.returnDataForJs(requireActivity(), binding.webView, result.getType(),
                                mNewDetailData);
                        return "";
                    }
                }, requireActivity(), binding.webView),
                "app_call");

        // "android" bridge, which works with callback ids: a method either answers the given
        // callbackId directly or stores it to answer after another screen returns.
        binding.webView.addJavascriptInterface(new MainJavascrotInterface(binding.webView.getCallbacks(),
                        binding.webView, new MainJavascrotInterface.JSInterface() {
                    @Override
                    public String getUserInfo(String params, String callbackId) {
                        MainJavascrotInterface.returnUserInfo(binding.webView, callbackId);
                        return null;
                    }

                    @Override
                    public String doUserLogin(String params, String callbackId) {
                        // Login clears the cached and stored user info, posts a logout event, then
                        // opens the login screen for HDT_LOGIN_RESULT and keeps the callback id.
                        // doReLogin performs exactly the same steps.
                        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
                        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
                        EventBus.getDefault().post(EventFactory.getEventFactory().getLogout());
                        startResult("/container/activity/act", Constant.ActivityType.LOGIN, HDT_LOGIN_RESULT);
                        curCallBackId = callbackId;
                        return null;
                    }

                    @Override
                    public String doReLogin(String params, String callbackId) {
                        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
                        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
                        EventBus.getDefault().post(EventFactory.getEventFactory().getLogout());
                        startResult("/container/activity/act", Constant.ActivityType.LOGIN, HDT_LOGIN_RESULT);
                        curCallBackId = callbackId;
                        return null;
                    }

                    @Override
                    public String doSharePanel(String params, String callbackId) {
                        // Params are JSON parsed into HDShareInfo, and content fills both the
                        // description and the abstract of an activity-type entry shown in the
                        // share dialog.
                        HDShareInfo hdtShareInfo = JSON.parseObject(params, HDShareInfo.class);
                        NewsModel entity = new NewsModel(1);
                        entity.setType(Constant.Type.ACTIVITY);
                        entity.setShareUrl(hdtShareInfo.url);
                        entity.setTitle(hdtShareInfo.title);
                        entity.setDescription(hdtShareInfo.content);
                        entity.setaAbstract(hdtShareInfo.content);
                        entity.setIconUrl(hdtShareInfo.image);
                        DialogUtils.getITEM().showShareDialog(getActivity(), entity, false);
                        return null;
                    }

                    // The four chooser entry points return an empty string and take no action.
                    @Override
                    public String doChooseImage(String params, String callbackId) {
                        return "";
                    }

                    @Override
                    public String doChooseVideo(String params, String callbackId) {
                        return "";
                    }

                    @Override
                    public String doChooseAudio(String params, String callbackId) {
                        return "";
                    }

                    @Override
                    public String doChooseFile(String params, String callbackId) {
                        return "";
                    }

                }),
                "android");
    }


    /**
     * Holds only one pending login callback, so a second login request before the result
     * overwrites the first id.
     */
    private String curCallBackId = "";

    /**
     * A new instance is created on every initWebSetting call, so isLoad starts false again for
     * each load.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private boolean isLoad = false;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The first time progress reaches 100, the progress bar is hidden and the WebView
            // fades to full alpha over 300 ms. Once isLoad is set, later progress events are
            // ignored, so navigation inside the page shows no bar.
            if (newProgress == 100) {
                if (!isLoad) {
                    isLoad = true;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.webView.animate().alpha(1).setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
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
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.e("bs", "onShowFileChooser");
            // Only the first accept type is passed on. Returning true tells the WebView the app
            // will call filePathCallback itself.
            mUploadCallbackAboveL = filePathCallback;
            chooseFile(fileChooserParams.getAcceptTypes()[0]);
            // 返回true，选择结果由自己回调
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Maps requested web resources to Android permissions and joins their labels into the
            // prompt text. Audio capture maps to RECORD_AUDIO and video capture to CAMERA; other
            // resources add nothing.
            List<String> permissionList = new ArrayList<>();
            String[] resources = request.getResources();
            String str = "";
            for (String source : resources) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(source)) {
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                    str = str + "麦克风权限";
                }
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(source)) {
                    permissionList.add(Manifest.permission.CAMERA);
                    str = str + "相机权限";
                }
            }
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            PermissionUtil.requestPermission(requireContext(), H5NewDetailFragment.this, "使用该功能需要使用" + str, permissions, new PermissionUtil.PermissionResult() {
                @Override
                public void permissionSuccess() {
                    // On success every requested resource is granted, not only the mapped ones.
                    request.grant(request.getResources());
                    Log.e("bs666", "同意权限");
                }

                @Override
                public void permissionFail() {
                    request.deny();
                    Log.e("bs666", "未同意权限");
                }
            });
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // After the default handling, the page's location request is tied to the
            // coarse-location permission. The third invoke argument is false, so the decision is
            // not remembered and the prompt can come back.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            PermissionUtil.requestPermission(requireContext(), H5NewDetailFragment.this, "使用该功能需要使用定位权限",
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionUtil.PermissionResult() {
                        @Override
                        public void permissionSuccess() {
                            callback.invoke(origin, true, false);
                            Log.e("bs666", "同意权限");
                        }

                        @Override
                        public void permissionFail() {
                            callback.invoke(origin, false, false);
                            Log.e("bs666", "未同意权限");
                        }
                    });
        }

        /**
         * 选择文件
         */
        private void chooseFile(String mimeType) {
            try {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
                startActivityForResult(i, SELECT_FILE);
            } catch (Exception e) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        }
    }

    /**
     * Request code shared by doUserLogin and doReLogin.
     */
    public static final int HDT_LOGIN_RESULT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never checked. A login result always returns user info to the saved
        // callback id, and for SELECT_FILE a missing intent or Uri is reported as null, meaning
        // nothing was picked.
        switch (requestCode) {
            case HDT_LOGIN_RESULT:
                MainJavascrotInterface.returnUserInfo(binding.webView, curCallBackId);
                break;
            case 10005:
                WebJsInterface.returnUserInfoForJS(getActivity(), binding.webView);
                break;
            case SELECT_FILE:
                if (data != null && data.getData() != null) {
                    Uri result = data.getData();
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
        }
    }

    /**
     * Wires the top bar. The more button shows only when newEntity allows sharing, the close
     * button always finishes the activity, and back steps through WebView history first.
     */
    private void initTopBar() {
        binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
        if (!newEntity.isUseShare()) {
            binding.viewTopBar.imgRightMore.setVisibility(View.GONE);
        }
        binding.viewTopBar.imgRightMore.setOnClickListener(v -> {
            if (newEntity != null) {
                // A share URL carrying the marker takes its data from the page. Otherwise an entry
                // with a null or empty id is shared as an activity type with the extra false flag,
                // and one with an id uses the normal dialog.
                if (newEntity.getShareUrl() != null && newEntity.getShareUrl().contains("isUseShare=true")) {
                    h5SpecialShare();
                } else {
                    if (newEntity.getId() == null || newEntity.getId().length() == 0) {
                        newEntity.setType(Constant.Type.ACTIVITY);
                        DialogUtils.getITEM().showShareDialog(getActivity(), newEntity, false);
                    } else {
                        DialogUtils.getITEM().showShareDialog(getActivity(), newEntity);
                    }
                }
            }
        });

        //显示关闭
        binding.viewTopBar.ivClone.setVisibility(View.VISIBLE);
        binding.viewTopBar.ivClone.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        //针对H5界面中的返回事件
        binding.viewTopBar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNeedBackUrl always returns true, so back walks the page history whenever
                // canGoBack allows it and finishes the activity only at the first page.
                if (binding.webView.canGoBack() && isNeedBackUrl()) {
                    binding.webView.goBack();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * h5 特殊的分享
     */
    private void h5SpecialShare() {
        // Calls the page's getShareInfo and receives its result as a JSON string. Each empty field
        // falls back to the matching newEntity value, for example a blank image uses the entry's
        // icon URL. An empty or unparsable result shows the default dialog for newEntity.
        binding.webView.evaluateJavascript("getShareInfo('str')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.e(value);
                if (value != null && !value.isEmpty()) {
                    HDShareInfo shareModel = null;
                    try {
                        shareModel = JSON.parseObject(value, HDShareInfo.class);
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                    if (shareModel != null) {
                        NewsModel entity = new NewsModel(1);
                        entity.setType(Constant.Type.ACTIVITY);
                        if (shareModel.url != null && !shareModel.url.isEmpty()) {
                            entity.setShareUrl(shareModel.url);
                        } else {
                            entity.setShareUrl(newEntity.getShareUrl());
                        }

                        if (shareModel.title != null && !shareModel.title.isEmpty()) {
                            entity.setTitle(shareModel.title);
                        } else {
                            entity.setTitle(newEntity.getTitle());
                        }

                        if (shareModel.content != null && !shareModel.content.isEmpty()) {
                            entity.setDescription(shareModel.content);
                            entity.setaAbstract(shareModel.content);
                        } else {
                            entity.setDescription(newEntity.getaAbstract());
                            entity.setaAbstract(newEntity.getaAbstract());
                        }

                        if (shareModel.image != null && !shareModel.image.isEmpty()) {
                            entity.setIconUrl(shareModel.image);
                        } else {
                            entity.setIconUrl(newEntity.getIconUrl());
                        }
                        DialogUtils.getITEM().showShareDialog(getActivity(), entity, false);
                    } else {
                        DialogUtils.getITEM().showShareDialog(getActivity(), newEntity);
                    }
                } else {
                    DialogUtils.getITEM().showShareDialog(getActivity(), newEntity);
                }
            }
        });

    }

    /**
     * Hook consulted by the back button; it currently yields true for every page.
     */
    private boolean isNeedBackUrl() {
        boolean isBack = true;
        return isBack;
    }


}
