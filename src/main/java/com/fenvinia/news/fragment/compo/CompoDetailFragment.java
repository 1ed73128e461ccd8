/*
 * Shows one news article as a RecyclerView: a header holds the WebView body plus the title,
 * source, reporter, attachment, recommendation, special, reward and share rows, and paged comments
 * follow below it. initData builds the header through initRecycleView and initWebView, then asks
 * the view model for the detail, the behaviour data and the voice URL. The observers in
 * initViewObservable fill the header as each LiveData arrives, and loading the body HTML starts
 * the next stage. When MyWebChromeClient first reaches 100% progress, it requests the
 * recommendations, reporters, specials, comments, blockchain and reward data. Page scripts call
 * back through the "app_call" bridge, and onDestroy saves the list scroll position that the first
 * comment page restores.
 */
package com.fenvinia.news.fragment.compo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorronex.code.utils.StatusBarUtil;
import com.lorronex.media.JZMediaAliyun;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvinia.common.base.AudioControl;
import com.fenvinia.common.base.AudioControlListener;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.ui.VideoPlayer;
import com.fenvinia.common.util.AccountManger;
import com.fenvinia.common.util.CommonExpendKt;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.DensityUtil;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.network.entity.DiscussInfo;
import com.fenvinia.network.entity.EyeModeInfo;
import com.fenvinia.network.entity.FileInfo;
import com.fenvinia.network.entity.ReporterDetailInfo;
import com.fenvinia.network.entity.VideoInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.ArticleRewardHeaderAdapter;
import com.fenvinia.news.adapter.AttachedFileAdapter;
import com.fenvinia.news.adapter.DetailCommentAdapter;
import com.fenvinia.news.adapter.DetailReporterAdapter;
import com.fenvinia.news.adapter.DetailSpecialAdapter;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentDetailLayoutBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.WebViewClickDto;
import com.fenvinia.news.utils.AudioPlayManger;
import com.fenvinia.news.utils.BaseWebViewClient;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.utils.UserEventReportUtil;
import com.fenvinia.news.utils.WebJsInterface;
import com.fenvinia.news.view.RewardDialog;
import com.fenvinia.news.view.SpeedVideoPlayer;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CompoDetailFragment extends BaseDetailFragment<FragmentDetailLayoutBinding, CompoDetailViewModel> {
    private RecyclerView rvFile;
    private View llReporters;
    private View llReporterChild;
    private ImageView ivReportersHead;
    private TextView tvReporterName;
    private TextView tvReporterDes;
    private TextView tvReporterFollow;
    private RecyclerView rvReporter;
    private RecyclerView rvRecommendNews;
    private RecyclerView rvSpecial;
    /**
     * Sits inside the list header and is destroyed and set to null in onDestroy. Callbacks that
     * can run after that, such as the AudioControl listener and onStop, check it for null first.
     */
    private WebView mWebView;
    private TextView mTvTitle, mTvFollow;
    private TextView mTvTime;
    private TextView mTvSource;
    private TextView mTvLongTime;
    private TextView tvEditor;
    private TextView tvCommentCount;
    private TextView tvRewardCount;
    private TextView tvOriginal;
    private ImageView ivlogo;
    private ImageView ivCall;
    private ImageView ivFirstPage;
    private ImageView ivReward;
    private ImageView llBlockchain;
    private View llReward;
    private View llRewardCount;
    private RecyclerView rvRewardHeader;
    DetailCommentAdapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Set only by the mEvent observer. The JavaScript bridge, the post-load runnable and several
     * click handlers read it without a null check, so they rely on the detail having arrived
     * before the page finishes loading.
     */
    NewsDetailModel mNewDetailData;
    /**
     * Written by the share buttons in the header and read by the shareInfoLiveData observer, so
     * the share uses the platform of the button tapped last.
     */
    SHARE_MEDIA shareMedia;
    private View llDetailShare;

    private View llGroup;
    private ImageView ivGroupHead;
    private TextView tvGroupName;
    private TextView tvGroupDes;
    private TextView tvGroupFollow;
    private TextView tvAudio;

    /**
     * Entry timestamp returned by pageViewNewsDetailIn. onDestroy sends the matching exit report
     * only when this is non-null and non-zero.
     */
    private Long userJoinTime;
    private VideoPlayer videoPlayer;
    private TextureView textureView;

    /**
     * Index of the next comment page to request. getAllDiscuss resets it to 0, and the comment
     * observer advances it after each non-empty page.
     */
    private int page = 0;
    /**
     * Makes the post-load block in MyWebChromeClient run once per fragment, even when the HTML is
     * reloaded later, for example by an eye-mode change.
     */
    boolean isLoad = false;

    private static final int LOGIN_RESULT = 1;
    private static final int CHILD_RESULT = 2;

    /**
     * MIME type and encoding that loadWebView passes to loadDataWithBaseURL along with the
     * generated HTML string.
     */
    private final String MIME_TYPE = "text/html";
    private final String HTML_ENCODING = "utf-8";

    String token = "";
    int index = 0;
    /**
     * A single adapter reused whenever the reporters LiveData delivers more than one reporter;
     * each delivery replaces its list through setList.
     */
    DetailReporterAdapter detailReporterAdapter = new DetailReporterAdapter();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Order matters here. initRecycleView must run before mWebView is touched, because that is
     * where mWebView is assigned. The detail, behaviour and voice requests are sent only when the
     * inherited newEntity exists, so without it the page stays empty.
     */
    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);
        binding.setVModel(new SearchNewsViewModel(getActivity().getApplication()));
        binding.setSettingModel(new SettingLoginViewModel(getActivity().getApplication()));
        if (newEntity != null) {
            if (userInfoModel != null) {
                token = userInfoModel.getToken();
            }
            binding.getViewModel().getNewsDetail(newEntity);
            binding.getViewModel().getNewsBehaviorData(newEntity.getId());
            binding.getViewModel().getVoiceUrl(newEntity.getId());
        }
        // Player for the spoken version of the article. play() loads it once the voice URL
        // arrives, and both the sound bar and the web page bridge toggle it.
        videoPlayer = new VideoPlayer();
        textureView = new TextureView(getContext());
        videoPlayer.setTextureView(textureView);
        binding.viewTopBar.line.setVisibility(View.GONE);
        binding.viewTopBar.imgBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.viewTopBar.imgRightMore.setOnClickListener(v -> {
            if (newEntity != null) {
                DialogUtils.getITEM().showShareDialog(getActivity(), newEntity);
            }
        });
        //语音播报
        binding.viewSoundPlayer.soundCancel.setOnClickListener(v -> {
            // Cancelling stops playback outright, unlike the start button which only pauses, and
            // hides the whole sound bar.
            videoPlayer.stop();
            binding.viewSoundPlayer.rlPlayer.setVisibility(View.GONE);
        });
        binding.viewSoundPlayer.soundStart.setOnClickListener(v -> {
            // Toggles on the player state. Before starting, stopAll() is run in the page so web
            // media and the voice track do not play together. The icon is then switched to match.
            if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                videoPlayer.pause();
                stopVoiceUI();
            } else {
                mWebView.evaluateJavascript("javascript:stopAll()", null);
                videoPlayer.start();
                startVoiceUI();
            }
        });

        binding.playClose.setOnClickListener(view -> {
            // Releases every Jzvd player and hides both the inline player and its close button;
            // postMessage shows them again for the next "video" message.
            Jzvd.releaseAllVideos();
            view.setVisibility(View.GONE);
            binding.playView.setVisibility(View.GONE);
        });

        // Assigns mWebView and all header views. The two following lines and every observer depend
        // on those fields being set.
        initRecycleView();
        mWebView.setVisibility(View.VISIBLE);
        // Applies the eye-mode background at start-up. mHtmlData is still null here, so no reload
        // happens yet.
        onEyeModelChange();

        // When the shared audio controller asks other sources to stop, the page's own media is
        // paused through stopAll(). The null check covers callbacks that arrive after onDestroy.
        AudioControl.INSTANCE.addAudioListener(new AudioControlListener() {
            @Override
            public void onCloseOther() {
                if (mWebView != null) {
                    mWebView.evaluateJavascript("javascript:stopAll()", null);
                }
            }
        });
    }

    /**
     * Builds the comment list and inflates the header that holds the article. The header's child
     * views are looked up here and stored in fields that the observers and the JavaScript bridge
     * use later.
     */
    public void initRecycleView() {
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recycleView.setLayoutManager(layoutManager);
        mAdapter = new DetailCommentAdapter(this, viewModel, newEntity);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts disabled, including when the list does not fill the screen. The
        // listener below only requests the next page using the current page counter.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMoreDiscuss();
        });
        binding.recycleView.setAdapter(mAdapter);
        binding.recycleView.setFocusableInTouchMode(false);
        // Change animations are switched off first, and then the item animator is removed
        // completely, so item updates such as comment additions redraw without animation.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.recycleView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        binding.recycleView.setHasFixedSize(true);
        binding.recycleView.setItemAnimator(null);

        //add headView
        View headView = getLayoutInflater().inflate(R.layout.detail_item_header, null);

        mWebView = headView.findViewById(R.id.wv_content);
        mTvTitle = headView.findViewById(R.id.tv_title);
        rvFile = headView.findViewById(R.id.rv_file);
        llBlockchain = headView.findViewById(R.id.iv_qkl);
        llReporters = headView.findViewById(R.id.ll_reporter);
        llReporterChild = headView.findViewById(R.id.ll_reporter2);
        ivReportersHead = headView.findViewById(R.id.iv_reporterHead);
        tvReporterName = headView.findViewById(R.id.tv_reporterName);
        tvReporterDes = headView.findViewById(R.id.tv_reporterDes);
        tvReporterFollow = headView.findViewById(R.id.tv_reporterFollow);
        rvReporter = headView.findViewById(R.id.rv_reporter);
        tvEditor = headView.findViewById(R.id.tv_editor);
        tvCommentCount = headView.findViewById(R.id.tv_commentCount);
        rvRecommendNews = headView.findViewById(R.id.rv_recommendNews);

        // Must follow the lookup of wv_content, because initWebView configures the mWebView
        // assigned just above.
        initWebView();

        // Tapping the title clears any text selection still active in the article page.
        mTvTitle.setOnClickListener(v -> mWebView.evaluateJavascript("javascript:window.getSelection().removeAllRanges();", null));

        mTvTime = headView.findViewById(R.id.tv_time);
        mTvSource = headView.findViewById(R.id.tv_source);
        mTvFollow = headView.findViewById(R.id.tv_follow);
        mTvLongTime = headView.findViewById(R.id.tv_time_long);
        llDetailShare = headView.findViewById(R.id.ll_detail_share);
        rvSpecial = headView.findViewById(R.id.rv_special);
        llGroup = headView.findViewById(R.id.ll_group);
        ivGroupHead = headView.findViewById(R.id.iv_groupHead);
        tvGroupName = headView.findViewById(R.id.tv_groupName);
        tvGroupDes = headView.findViewById(R.id.tv_groupDes);
        tvGroupFollow = headView.findViewById(R.id.tv_groupFollow);

        tvAudio = headView.findViewById(R.id.tv_audio);

        ivReward = headView.findViewById(R.id.iv_reward);
        llReward = headView.findViewById(R.id.ll_reward);
        llRewardCount = headView.findViewById(R.id.ll_rewardCount);
        tvRewardCount = headView.findViewById(R.id.tv_rewardCount);
        rvRewardHeader = headView.findViewById(R.id.rv_rewardHeader);

        ivFirstPage = headView.findViewById(R.id.iv_firstPage);
        tvOriginal = headView.findViewById(R.id.tv_original);

        ivlogo = headView.findViewById(R.id.iv_logo);
        ivCall = headView.findViewById(R.id.iv_call);

        // Fires after getShareUrl returns a link. The link is stored on newEntity, and the share
        // is sent to the platform held in shareMedia.
        viewModel.shareInfoLiveData.observe(this, shareInfo -> {
            newEntity.setShareUrl(shareInfo.getUrl());
            DialogUtils.getITEM().shareToUM(getActivity(), newEntity, null, shareMedia);
        });

        // Each share button first requests a share URL and then records its target platform. The
        // actual share happens in the shareInfoLiveData observer above.
        headView.findViewById(R.id.ll_share_pyq).setOnClickListener(v -> {
            viewModel.getShareUrl(newEntity);
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        });
        headView.findViewById(R.id.ll_share_wx).setOnClickListener(v -> {
            viewModel.getShareUrl(newEntity);
            shareMedia = SHARE_MEDIA.WEIXIN;
        });
        headView.findViewById(R.id.ll_share_qq).setOnClickListener(v -> {
            viewModel.getShareUrl(newEntity);
            shareMedia = SHARE_MEDIA.QQ;
        });
        headView.findViewById(R.id.iv_share_more).setOnClickListener(v -> DialogUtils.getITEM().showShareDialog(getActivity(), newEntity));

        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header becomes the adapter's header item, so the article body, its extras and the
        // comments scroll as one list.
        mAdapter.addHeaderView(headView);
    }


    /**
     * Configures the article WebView and installs the bridge and the two clients. Text zoom
     * follows the font size stored in the shared preload object.
     */
    private void initWebView() {
        WebViewManager.init(getActivity(), mWebView);
        mWebView.setFocusable(false);
        WebSettings settings = mWebView.getSettings();
        settings.setTextZoom(ResourcePreloadUtil.getPreload().getFontSize());
        // 设置了mixMode,
        // 如果页面内容是https，图片或者视频是http的也可以正常加载
        // 在Android 5.0以上，WebView默认不允许加载Mixed Content
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setPluginState(WebSettings.PluginState.ON); // 支持插件
        settings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are stale and goes to the
        // network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Registers the bridge under the name "app_call". Page scripts call postMessage with a
        // typed DTO, and hideBack lets the page hide the native top bar.
        mWebView.addJavascriptInterface(new WebJsInterface(new WebJsInterface.WebInterface() {

            @Override
            public String hideBack() {
                binding.viewTopBar.headLayout.setVisibility(View.GONE);
                binding.progressBar.requestLayout();
                binding.progressBar.invalidate();
                return "";
            }

            @Override
            public String postMessage(WebViewClickDto webViewClickDto) {
                // Dispatches on the message type. Each branch returns "" except getArticleInfo,
                // which also returns the article as JSON.
                if (webViewClickDto.getType().equals("video")) {
                    // Bridge methods are not called on the UI thread, so the inline video player
                    // is set up inside runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (webViewClickDto.getUrl() != null && !webViewClickDto.getUrl().startsWith("http")) {
                                webViewClickDto.setUrl("https:" + webViewClickDto.getUrl());
                            }
                            binding.playView.setVertical(false);
                            try {
                                // Switches the player to vertical mode only when a video in the
                                // detail has the same URL and is taller than it is wide, such as
                                // 720x1280. Any failure leaves it horizontal.
                                if (mNewDetailData.getVideos() != null && mNewDetailData.getVideos().size() > 0) {
                                    for (VideoInfo videoInfo : mNewDetailData.getVideos()) {
                                        if (videoInfo.getUrl().equals(webViewClickDto.getUrl())) {
                                            if (videoInfo.getHeight() > videoInfo.getWidth()) {
                                                binding.playView.setVertical(true);
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {

                            }
                            binding.playView.setVisibility(View.VISIBLE);
                            binding.playView.setUp(webViewClickDto.getUrl(), "", 0, JZMediaAliyun.class);
                            binding.playView.startVideo();
                            binding.playClose.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (webViewClickDto.getType().equals("image_click")) {
                    // Opens the photo viewer with every article image. Only the image at the
                    // tapped index is marked selected; with 3 images and index 1 the flags are
                    // false, true, false. An index out of range selects none.
                    if (mNewDetailData.getImageModels().size() > 0) {
                        List<NewsImageModel> list = new ArrayList<>();
                        for (int i = 0; i < mNewDetailData.getImageModels().size(); i++) {
                            NewsImageModel newsImageModel = new NewsImageModel();
                            newsImageModel.setSelected(i == webViewClickDto.getIndex());
                            newsImageModel.setImageUrl(mNewDetailData.getImageModels().get(i).getImageUrl());
                            list.add(newsImageModel);
                        }
                        startActivity(DetailUtils.getPhotoActivityIntent(list));
                    }
                } else if (webViewClickDto.getType().equals("videoplay")) {
                    // Page-side play buttons toggle the same voice player as the native sound bar.
                    // Unlike that button, these branches do not call stopAll() first.
                    if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                        videoPlayer.pause();
                        stopVoiceUI();
                    } else {
                        videoPlayer.start();
                        startVoiceUI();
                    }
                } else if (webViewClickDto.getType().equals("audio_play")) {
                    if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                        videoPlayer.pause();
                        stopVoiceUI();
                    } else {
                        videoPlayer.start();
                        startVoiceUI();
                    }
                } else if (webViewClickDto.getType().equals("url")) {
                    if (!TextUtils.isEmpty(webViewClickDto.getUrl())) {
                        // Links containing this host string open in an in-app H5 detail page and
                        // do not reach the external fallback below.
                        if (webViewClickDto.getUrl().contains("weimob.com")) {
                            NewsModel newsModel = new NewsModel(1);
                            newsModel.setUrl(webViewClickDto.getUrl());
                            newsModel.setLinkUrl(webViewClickDto.getUrl());
                            newsModel.setType(Constant.Type.H5);
                            DetailUtils.goNewsDetail(newsModel);
                            return "";
                        } else if (webViewClickDto.getUrl().contains("OpenActivitieWithinApp=1")) {
                            NewsModel newsModel = new NewsModel(1);
                            newsModel.setTitle(webViewClickDto.name);
                            newsModel.setType(Constant.Type.ACTIVITY_DETAIL);
                            newsModel.setUrl(webViewClickDto.getUrl());
                            DetailUtils.goNewsDetail(newsModel);
                            return "";

                        } else if (webViewClickDto.getUrl().contains("OpenTopicWithinApp=1")) {
                            Map<String, String> map = WebViewManager.getParameter(webViewClickDto.getUrl());
                            startActivity(DetailUtils.getSubjectDetailActivityIntent(map.get("id")));
                            return "";
                        } else if (webViewClickDto.getUrl().contains("OpenTopicPublishWithinApp=1")) {
                            Map<String, String> map = WebViewManager.getParameter(webViewClickDto.getUrl());
                            if (AccountManger.INSTANCE.checkLogin(true)) {
                                DetailUtils.goPublishWithSubject(map.get("id"), requireContext());
                            }
                            return "";

                        } else if (webViewClickDto.getUrl().contains("OpenDynamicDetailWithinApp=1")) {
                            Map<String, String> map = WebViewManager.getParameter(webViewClickDto.getUrl());
                            if (AccountManger.INSTANCE.checkLogin(true)) {
                                startActivity(DetailUtils.getDetailActivityIntent(map.get("id")));
                            }
                            return "";

                        } else if (webViewClickDto.getUrl().contains("OpenExtLinkWithinApp=1")) {
                            // External links open in the in-app browser. Sharing is on unless the
                            // URL contains "isshare=0".
                            boolean isShare = true;
                            if (webViewClickDto.getUrl().contains("isshare=0")) {
                                isShare = false;
                            }
                            DetailUtils.showOtherWeb(webViewClickDto.getUrl(), webViewClickDto.name, isShare);
                            return "";
                        } else {
                            try {
                                // Any other link goes to the system as a browsable VIEW intent.
                                // Component and selector are cleared so resolution depends only on
                                // the data URI, and failures such as a missing handler are logged
                                // and ignored.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(webViewClickDto.getUrl()));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                                Log.e("bs6660", "ss");
                            }
                        }
                    }
                } else if (webViewClickDto.getType().equals("getArticleInfo")) {
                    // Pushes the article data into the page through returnDataForJs and also
                    // returns it to the caller as a JSON string.
                    WebJsInterface.Companion.returnDataForJs(requireActivity(), mWebView, webViewClickDto.getType(), mNewDetailData);
                    return JSON.toJSONString(mNewDetailData);
                }
                return "";
            }
        }, requireActivity(), mWebView), "app_call");

        mWebView.setWebChromeClient(new MyWebChromeClient());

        mWebView.setWebViewClient(new CompoWebViewClient(getContext()));
        mWebView.setLongClickable(true);
    }

    /**
     * Last HTML passed to loadWebView, kept so onEyeModelChange can reload the page after changing
     * the background.
     */
    private String mHtmlData;


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, newsDetailModel -> {
            LogUtils.d("接收数据新闻详情");
            if (newsDetailModel != null) {
                // Stores the detail and copies its fields into newEntity before newEntity is
                // handed to the tools fragment and used by later requests.
                mNewDetailData = newsDetailModel;
                convertNewsDetailModelToNewsModel(newEntity, mNewDetailData);
                // The tools fragment comes from an ARouter route and is added into fl_content. It
                // is null when the route does not resolve, in which case only the comment-count
                // listener is skipped.
                toolsFragment = (DetailToolsFragment) ARouter.getInstance()
                        .build("/tools/detail/fgt")
                        .withSerializable("param", newEntity)
                        .navigation();
                if (toolsFragment != null) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, toolsFragment)
                            .commit();
                    toolsFragment.setBehavioralDataListener(new DetailToolsFragment.BehavioralDataListener() {
                        @Override
                        public void onChange(BehaviorDataInfo behaviorDataInfo) {
                            // Waits 1000 ms before updating. Counts above 99 show as "99+", so 150
                            // gives "99+", 7 gives "7", and 0 hides the label.
                            tvCommentCount.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (behaviorDataInfo.getAcountdiscuss() > 0) {
                                        String countStr;
                                        if (behaviorDataInfo.getAcountdiscuss() > 99) {
                                            countStr = "99+";
                                        } else {
                                            countStr = String.valueOf(behaviorDataInfo.getAcountdiscuss());
                                        }
                                        tvCommentCount.setText(Html.fromHtml("评论  <font color=\"#9496A1\" style=\"font-size:28px\">" + countStr + "</font>"));
                                        tvCommentCount.setVisibility(View.VISIBLE);
                                    } else {
                                        tvCommentCount.setVisibility(View.GONE);
                                    }
                                }
                            }, 1000);

                        }
                    });
                }

                // Builds the body HTML and loads it. This starts the progress callbacks that
                // trigger the second stage of requests.
                if (mWebView != null) {
                    String htmlStringWithContent = getHtmlStringWithContent(newsDetailModel);
                    loadWebView(htmlStringWithContent);
                }

                binding.flContent.setVisibility(View.VISIBLE);
                mTvTitle.setText(newsDetailModel.getTitle());
                mTvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
                mTvTime.setText(newsDetailModel.getCreatedTime());
                mTvLongTime.setText(newsDetailModel.getCreatedTime());

                initAttachedFile(mNewDetailData.getAttachedFiles());

                // Requests the article source; the answer drives the source label in
                // articleSourceRespLiveData.
                viewModel.getSource(newEntity.getId());

                // Records the page-entry time. onDestroy passes it back to pageViewNewsDetailOut.
                userJoinTime = UserEventReportUtil.INSTANCE.pageViewNewsDetailIn(mNewDetailData.getId(), mNewDetailData.getTitle());
            }
        });
        // Picks the source label in this order: entry info (opens its container page), then the
        // member reporter (opens the reporter page), then the detail's plain source text. Time and
        // source become visible even when the response is null.
        viewModel.articleSourceRespLiveData.observe(this, articleSourceResp -> {
            mTvTime.setVisibility(View.VISIBLE);
            mTvSource.setVisibility(View.VISIBLE);
            if (articleSourceResp == null) {
                return;
            }
            if (articleSourceResp.getEntryInfo() != null) {
                mTvSource.setText(articleSourceResp.getEntryInfo().getEntryname());
                mTvSource.setOnClickListener(v -> {
                    NewsColumnModel newsColumnModel = new NewsColumnModel();
                    newsColumnModel.setId(articleSourceResp.getEntryInfo().getUuid());
                    newsColumnModel.setTitle(articleSourceResp.getEntryInfo().getEntryname());
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.JHH_INFO)
                            .withSerializable("model", newsColumnModel)
                            .navigation();
                });
            } else if (articleSourceResp.getMember() != null) {
                mTvSource.setText(articleSourceResp.getMember().getReportername());
                mTvSource.setOnClickListener(v -> {
                    AuthorModel authorModel = new AuthorModel();
                    authorModel.setId(articleSourceResp.getMember().getReporterid());
                    authorModel.setName(articleSourceResp.getMember().getReportername());
                    NewsModel newsModel = new NewsModel(1);
                    newsModel.setId(mNewDetailData.getId());
                    newsModel.setTitle(mNewDetailData.getTitle());
                    newsModel.setAuthorModel(authorModel);

                    ARouter.getInstance().build("/person/activity/act")
                            .withSerializable("key", Constant.ActivityType.WORKER)
                            .withSerializable("model", newsModel)
                            .navigation();
                });
            } else if (mNewDetailData != null && mNewDetailData.getSource() != null) {
                mTvSource.setText(mNewDetailData.getSource());
                // Only the plain-source branch checks the width. If the source text is wider than
                // 150 dp in pixels (450 px at density 3), the short time view is hidden and the
                // long time row is shown instead.
                if (mTvSource.getPaint().measureText(mNewDetailData.getSource()) > DensityUtil.dip2px(getContext(), 150.0F)) {
                    mTvTime.setVisibility(View.GONE);
                    mTvLongTime.setVisibility(View.VISIBLE);
                } else {
                    mTvTime.setVisibility(View.VISIBLE);
                    mTvLongTime.setVisibility(View.GONE);
                }
            }

        });

        // Shows the listen button and prepares the voice player only when a voice URL exists.
        // play() reads that URL back from this LiveData's current value.
        binding.getViewModel().newsVoiceLiveData.observe(this, info -> {
            if (info == null || info.getVoiceUrl() == null) {
                tvAudio.setVisibility(View.GONE);
            } else {
                tvAudio.setVisibility(View.VISIBLE);
                play();
            }
            // Podcast articles that already carry audio files hide the listen button, even if a
            // voice URL was found.
            if (newEntity.getProperties() != null && newEntity.getProperties().getB_podcast() && newEntity.getAudios() != null && newEntity.getAudios().size() > 0) {
                tvAudio.setVisibility(View.GONE);
            }
            // Debounced to 1000 ms. It hands a one-item list holding this article to the shared
            // audio manager, starting at index 0.
            CommonExpendKt.setOnSingleClickListener(tvAudio, 1000, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    List<NewsModel> list = new ArrayList<>();
                    list.add(newEntity);
                    AudioPlayManger.Companion.getInstance().startPlayAudio(list, 0, 0);
                    return null;
                }
            });
        });

        // The received list is changed in place. Two entries built with 1000 and 1001 are inserted
        // at positions 0 and 1, and the second carries the section title, before the real items.
        viewModel.mRecommendEvent.observe(this, list -> {
            LogUtils.d("接收数据相关新闻");
            if (list != null && !list.isEmpty()) {
                list.add(0, new NewsModel(1000));
                NewsModel about = new NewsModel(1001);
                about.setTitle(getString(R.string.about_news));
                list.add(1, about);

                NewsListItemAdapter newsListItemAdapter = new NewsListItemAdapter(list);
                rvRecommendNews.setVisibility(View.VISIBLE);
                rvRecommendNews.setLayoutManager(new LinearLayoutManager(requireContext()));
                rvRecommendNews.setAdapter(newsListItemAdapter);
                newsListItemAdapter.notifyDataSetChanged();

                newsListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        DetailUtils.goNewsDetail(newsListItemAdapter.getItem(position));
                    }
                });
            }
        });

        // The blockchain mark is shown only when a certificate storage number exists. Nothing here
        // hides it again.
        viewModel.blockchainLiveData.observe(this, model -> {
            if (model != null && model.getCertificateStorageNo() != null) {
                llBlockchain.setVisibility(View.VISIBLE);
                llBlockchain.setOnClickListener(v -> {
                    ARouter.getInstance().build("/activity/detail/block/chain").withString("id", newEntity.getId()).navigation();
                });
            }
        });
        // An empty list hides the reporter area. One reporter uses the single card, and more than
        // one hides that card and shows a horizontal list.
        viewModel.reportersLiveData.observe(this, list -> {
            if (list == null || list.size() == 0) {
                llReporters.setVisibility(View.GONE);
            } else {
                if (list.size() == 1) {
                    llReporters.setVisibility(View.VISIBLE);
                    rvReporter.setVisibility(View.GONE);
                    final ReporterDetailInfo info = list.get(0);

                    // The follow button is hidden when the logged-in user's reporter id matches
                    // this reporter.
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID() != null && ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID().equals(info.getReporterid())) {
                        tvReporterFollow.setVisibility(View.GONE);
                    }
                    llReporters.setOnClickListener(v -> {
                        NewsModel newsModel = new NewsModel(1);
                        newsModel.setId(mNewDetailData.getId());
                        newsModel.setTitle(mNewDetailData.getTitle());
                        AuthorModel authorModel = new AuthorModel();
                        authorModel.setId(info.getReporterid());
                        authorModel.setName(info.getReportername());
                        newsModel.setAuthorModel(authorModel);

                        ARouter.getInstance().build("/person/activity/act")
                                .withSerializable("key", Constant.ActivityType.WORKER)
                                .withSerializable("model", newsModel)
                                .navigation();
                    });
                    tvReporterName.setText(info.getReportername());
                    tvReporterDes.setText(info.getReporterinfo());
                    ImageLoadUtile.getInstance().headImageDisplay(ivReportersHead, info.getReporterpic());

                    if (info.getFocus()) {
                        tvReporterFollow.setSelected(true);
                        tvReporterFollow.setText("已关注");
                    } else {
                        tvReporterFollow.setSelected(false);
                        tvReporterFollow.setText("+ 关注");
                    }
                    tvReporterFollow.setOnClickListener(v -> {
                        // Users without a token are sent to the login screen, and nothing changes
                        // locally.
                        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                            ARouter.getInstance().build("/container/activity/act")
                                    .withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                            return;
                        }
                        // The flag passed to followSubscribe is the follow state before the tap.
                        // The label, selection and the info's focus flag flip at once, without
                        // waiting for the request.
                        if (info.getFocus()) {
                            binding.getSettingModel().followSubscribe(info.getReporterid(), true, 1);
                            tvReporterFollow.setText("+ 关注");
                            tvReporterFollow.setSelected(false);
                            info.setFocus(false);
                        } else {
                            binding.getSettingModel().followSubscribe(info.getReporterid(), false, 1);
                            tvReporterFollow.setText("已关注");
                            tvReporterFollow.setSelected(true);
                            info.setFocus(true);
                        }
                    });
                }
                if (list.size() > 1) {
                    llReporterChild.setVisibility(View.GONE);
                    llReporters.setVisibility(View.VISIBLE);
                    rvReporter.setVisibility(View.VISIBLE);
                    rvReporter.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                    rvReporter.setAdapter(detailReporterAdapter);

                    detailReporterAdapter.setList(list);
                    detailReporterAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            final ReporterDetailInfo item = detailReporterAdapter.getItem(position);
                            NewsModel newsModel = new NewsModel(1);
                            newsModel.setId(mNewDetailData.getId());
                            newsModel.setTitle(mNewDetailData.getTitle());
                            AuthorModel authorModel = new AuthorModel();
                            authorModel.setId(item.getReporterid());
                            authorModel.setName(item.getReportername());
                            newsModel.setAuthorModel(authorModel);

                            ARouter.getInstance().build("/person/activity/act")
                                    .withSerializable("key", Constant.ActivityType.WORKER)
                                    .withSerializable("model", newsModel)
                                    .navigation();
                        }
                    });

                    // Same toggle for list items. Only the tapped row is redrawn afterwards,
                    // through notifyItemChanged.
                    detailReporterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            final ReporterDetailInfo item = detailReporterAdapter.getItem(position);
                            if (view.getId() == R.id.tv_reporterFollow) {
                                if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                                    ARouter.getInstance().build("/container/activity/act")
                                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                                    return;
                                }
                                if (item.getFocus()) {
                                    binding.getSettingModel().followSubscribe(item.getReporterid(), true, 1);
                                    item.setFocus(false);
                                } else {
                                    binding.getSettingModel().followSubscribe(item.getReporterid(), false, 1);
                                    item.setFocus(true);
                                }
                                detailReporterAdapter.notifyItemChanged(position);
                            }
                        }
                    });

                }
            }
        });

        // Page 0 replaces the list and, after 100 ms, restores the saved scroll position, but only
        // if the last saved news id equals this article's id. Later pages append to the list.
        viewModel.commentLiveData.observe(this, respDiscuss -> {
            List<DiscussInfo> discussInfos = respDiscuss.getContent();
            if (page == 0) {
                mAdapter.getData().clear();
                mAdapter.addData(discussInfos);
                binding.recycleView.postDelayed(() -> {
                    if (newEntity.getId().equals(SPUtil.getString(SpKeys.LAST_BACK_NEWS_ID, ""))) {
                        int position = SPUtil.getInt(SpKeys.LAST_BACK_NEWS_POSITION, 0);
                        int offset = SPUtil.getInt(SpKeys.LAST_BACK_NEWS_OFFSET, 0);
                        // The saved offset is negated. With an offset of 120, the item is placed
                        // 120 px above the list top, which is where it was when saved.
                        layoutManager.scrollToPositionWithOffset(position, -offset);
                    }
                }, 100);
            } else {
                mAdapter.addData(discussInfos);
            }
            // A non-empty page advances the counter. An empty page marks the end of load-more, so
            // no further pages are requested.
            if (!discussInfos.isEmpty()) {
                page++;
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });

        // A new adapter is created for each delivery. An empty list leaves the section hidden.
        viewModel.newsDetailSpecials.observe(this, newsDetailSpecials -> {
            if (newsDetailSpecials.size() > 0) {
                rvSpecial.setVisibility(View.VISIBLE);
                rvSpecial.setLayoutManager(new LinearLayoutManager(requireContext()));
                DetailSpecialAdapter detailSpecialAdapter = new DetailSpecialAdapter();
                rvSpecial.setAdapter(detailSpecialAdapter);

                detailSpecialAdapter.setList(newsDetailSpecials);
                detailSpecialAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        DetailUtils.goNewsDetail(detailSpecialAdapter.getItem(position));
                    }
                });
            }
        });

        // Shows the reward avatars and a count text such as "3人已打赏" only when the count is above
        // zero; otherwise the row stays hidden.
        viewModel.rewardLiveDta.observe(this, resp -> {
            if (resp.getCountReward() > 0) {
                rvRewardHeader.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                ArticleRewardHeaderAdapter adapter = new ArticleRewardHeaderAdapter();
                rvRewardHeader.setAdapter(adapter);
                rvRewardHeader.setVisibility(View.VISIBLE);
                adapter.setList(resp.getHeaders());
                llRewardCount.setVisibility(View.VISIBLE);
                tvRewardCount.setText(resp.getCountReward() + "人已打赏");
            }
        });
    }

    /**
     * Restarts comment paging at page 0, so the observer clears the list before adding results.
     */
    private void getAllDiscuss() {
        page = 0;
        binding.getViewModel().getNewsDiscussDetail(newEntity, page);
    }

    private void loadMoreDiscuss() {
        binding.getViewModel().getNewsDiscussDetail(newEntity, page);
    }

    /**
     * The outline and AI summary come from the detail's property and are null when it has none;
     * they go to showContent with the body, source, abstract and id.
     */
    private String getHtmlStringWithContent(NewsDetailModel newDetailData) {
        String des = null;
        String s_aiSub = null;
        if (newDetailData.getProperty() != null) {
            des = newDetailData.getProperty().getS_outline();
            s_aiSub = newDetailData.getProperty().getS_aiSub();
        }
        String html = ResourcePreloadUtil.getPreload().showContent(newDetailData.getContent(), newDetailData.getSource(), null, null, newDetailData.getaAbstract(), des, s_aiSub, newDetailData.getId());
        return html;
    }

    /**
     * Hides the WebView while it loads. MyWebChromeClient makes it visible again once progress
     * reaches 100.
     */
    private void loadWebView(String htmlStringWithContent) {
        mHtmlData = htmlStringWithContent;
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.loadDataWithBaseURL(null, htmlStringWithContent, MIME_TYPE, HTML_ENCODING, null);
    }

    /**
     * Resets the player, installs the state listener again, and then prepares the stream with
     * fixed request headers. It is called each time a voice URL arrives.
     */
    private void play() {
        videoPlayer.reset();
        initAudioPlayer();
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "audio/mp3");
        header.put("Accept-Ranges", "bytes");
        header.put("Status", "206");
        header.put("Cache-control", "no-cache");
        videoPlayer.setDataSource(getContext(), viewModel.newsVoiceLiveData.getValue().getVoiceUrl(), header);
        videoPlayer.prepare();
    }

    private void initAudioPlayer() {
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onProgressUpdate(float progress) {
                // Shows the played time and the total time, both formatted by DateUtil, separated
                // by "/".
                binding.viewSoundPlayer.tvTimeSound.setText(DateUtil.longTimeToStrTime(videoPlayer.getCurrentPosition()) + "/" + DateUtil.longTimeToStrTime(videoPlayer.getDuration()));
            }

            @Override
            public void onRenderingStart() {
                binding.viewSoundPlayer.tvTimeSound.setText("00:00/" + DateUtil.longTimeToStrTime(videoPlayer.getDuration()));

            }

            @Override
            public void onSizeChange() {

            }

            @Override
            public void onPause() {
                stopVoiceUI();
            }

            @Override
            public void onStop() {
                stopVoiceUI();
            }

            @Override
            public void onComplete() {
                // Pause, stop and completion all return the button to its play icon, so the icon
                // also follows changes that do not come from this screen's buttons.
                stopVoiceUI();
            }

            @Override
            public void onReset() {

            }
        });
    }

    public void startVoiceUI() {
        binding.viewSoundPlayer.soundStart.setImageResource(R.drawable.news_detail_audio_pause);
    }

    public void stopVoiceUI() {
        binding.viewSoundPlayer.soundStart.setImageResource(R.drawable.news_detail_audio_start);
    }

    /**
     * Shows the attachments list only for a non-empty list and hides it for null or empty.
     */
    private void initAttachedFile(List<FileInfo> attachedFiles) {
        if (attachedFiles != null && attachedFiles.size() > 0) {
            rvFile.setVisibility(View.VISIBLE);
            rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
            AttachedFileAdapter adapter = new AttachedFileAdapter();
            rvFile.setAdapter(adapter);
            adapter.setList(attachedFiles);
        } else {
            rvFile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, the current user info is pushed into the article page and, when a
        // reward dialog exists, into its WebView too. Failures on the dialog side are ignored.
        if (requestCode == 10005) {
            WebJsInterface.returnUserInfoForJS(getActivity(), mWebView);
            if (rewardDialog != null) {
                try {
                    WebJsInterface.returnUserInfoForJS(getActivity(), rewardDialog.webView);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * toolsFragment is set by the mEvent observer and refreshed in onResume. rewardDialog is
     * created on each reward tap and read by onActivityResult.
     */
    DetailToolsFragment toolsFragment;
    RewardDialog rewardDialog;

    private OrientationEventListener orientationListener;
    /**
     * Creates a new listener on each resume; onPause disables it. It rotates the inline player
     * only when auto-rotate is on and the player's state field is 5.
     */
    private void startOrientationListener() {
        orientationListener = new OrientationEventListener(getContext(),
                2) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (!isAutoRotateEnabled()) {
                    return;
                }

                SpeedVideoPlayer currentJzvd = binding.playView;
                if (binding.playView.state != 5) {
                    return;
                }

                // Angles between 45 and 135 or between 225 and 315 count as landscape, and 315 or
                // more or under 45 count as portrait. For example, 90 goes fullscreen and 350
                // returns to normal. 180 and the exact value 45 match neither, so nothing changes.
                boolean isLandscape = orientation > 45 && orientation < 135 || orientation > 225 && orientation < 315;//划分横竖屏
                boolean isPortrait = orientation >= 315 || orientation < 45;
                try {
                    if (isLandscape && binding.playView.screen != 1) {
                        binding.playView.gotoFullscreen();
                    } else if (isPortrait && binding.playView.screen == 1) {
                        binding.playView.gotoNormalScreen();
                    }
                } catch (Exception e) {

                }
            }
        };

        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /**
     * Reads the system ACCELEROMETER_ROTATION setting, where 1 means auto-rotate is on. Any
     * failure leaves the status at 0, which counts as off.
     */
    private boolean isAutoRotateEnabled() {
        int status = 0;
        try {
            status = Settings.System.getInt(getContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
        } catch (Exception e) {
        }

        return status == 1;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the tools fragment's data on every resume, then starts page tracking and the
        // orientation listener.
        if (toolsFragment != null) {
            toolsFragment.requestData();
        }
        TRSCustom.TRSOnPageStart(this.getClass().getSimpleName());
        startOrientationListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends page tracking for the current detail, which may still be null, and stops
        // orientation callbacks while paused.
        TRSCustom.TRSOnPageEnd(mNewDetailData, "查看新闻详情", this.getClass().getSimpleName());
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }


    /**
     * Target type for parsing the JSON that getCurrentVideoSize returns in onShowCustomView. Only
     * width and height are read.
     */
    public static class VideoSizeResp {
        public int width;
        public int height;
    }


    /**
     * Saves the scroll position for this article, reports the page exit, and then releases the
     * players and the WebView.
     */
    @Override
    public void onDestroy() {
        //得到第一个项目可见的位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        //得到偏移量
        int offset = 0;
        if (firstView != null) {
            // Offset is how far the first visible item has scrolled above the padding. With
            // padding 0 and top -120, the saved offset is 120.
            offset = binding.recycleView.getPaddingTop() - firstView.getTop();
        }
        SPUtil.putString(SpKeys.LAST_BACK_NEWS_ID, newEntity.getId());
        SPUtil.putInt(SpKeys.LAST_BACK_NEWS_POSITION, firstVisibleItemPosition);
        SPUtil.putInt(SpKeys.LAST_BACK_NEWS_OFFSET, offset);
        // The exit report is sent only when an entry time was recorded and the detail was loaded,
        // and errors are swallowed.
        if (userJoinTime != null && userJoinTime != 0 && mNewDetailData != null) {
            try {
                UserEventReportUtil.INSTANCE.pageViewNewsDetailOut(mNewDetailData.getId(), mNewDetailData.getTitle(), userJoinTime);
            } catch (Exception e) {

            }
        }
        try {
            binding.playView.reset();
        } catch (Exception e) {

        }
        super.onDestroy();
        // The voice player is stopped and released only when it is in the PLAYING state.
        if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
            videoPlayer.stop();
            videoPlayer.release();
        }
        if (mWebView != null) {
            // Destroyed and then set to null, so later callbacks that check mWebView for null skip
            // it.
            mWebView.destroy();
            mWebView = null;
        }
    }


    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> msg) {
        super.eventMessage(msg);
        // Only eye-mode changes are handled; other event types go no further than the base class.
        switch (msg.getType()) {
            case EYE_MODE_CHANGE:
                onEyeModelChange();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops page media only while the app is still in the foreground, that is, when another
        // screen of the app covers this one.
        if (com.fenvinia.common.base.AppManager.isAppOnForeground(getContext())) {
            if (mWebView != null) {
                mWebView.evaluateJavascript("javascript:stopAll()", null);
            }
        }
    }

    /**
     * Acts only when the eye-mode switch value is "1" and a chosen colour exists. It paints the
     * WebView and the head layout and reloads any loaded HTML, which hides the page until it loads
     * again.
     */
    private void onEyeModelChange() {
        //护眼模式
        EyeModeInfo eyeModeInfo = SPUtil.getBean(SpKeys.SP_KEY_EYE_MODE, EyeModeInfo.class);
        if (eyeModeInfo != null && "1".equals(eyeModeInfo.getValue())) {
            //护眼模式
            EyeModeInfo select_eyeModeInfo = SPUtil.getBean(SpKeys.SP_KEY_EYE_MODE_SELECT, EyeModeInfo.class);
            if (select_eyeModeInfo == null || select_eyeModeInfo.getValue() == null) {
                return;
            }
            try {
                // Color.parseColor throws on a malformed value. The catch below then leaves the
                // colours as they were.
                mWebView.setBackgroundColor(Color.parseColor(select_eyeModeInfo.getValue()));
                if (mHtmlData != null) {
                    loadWebView(mHtmlData);
                }
                binding.headLayout.setBackgroundColor(Color.parseColor(select_eyeModeInfo.getValue()));
            } catch (Exception e) {
                Log.e("bs000", "s");
            }
        }
    }

    /**
     * Handles load progress, the fullscreen HTML5 video container and location prompts. The
     * fullscreen state lives in mCustomView and mFullscreenContainer.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private FrameLayout mFullscreenContainer;
        private CustomViewCallback mCustomViewCallback;
        private final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("bs666", String.valueOf(newProgress));
            // Undoes the INVISIBLE set by loadWebView as soon as the page completes.
            if (newProgress >= 100 && mWebView.getVisibility() != View.VISIBLE) {
                mWebView.setVisibility(View.VISIBLE);
            }
            if (newProgress == 100) {
                // The first time progress reaches 100, the progress bar is hidden and, 500 ms
                // later, the extras are filled and the remaining data is requested:
                // recommendations, reporters, specials, comments, blockchain and rewards.
                if (!isLoad) {
                    isLoad = true;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.recycleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(CompoDetailFragment.this.getContext()).load("https://static.example/dams-res/share/img/inner_share.jpg").into(ivlogo);
                            Glide.with(CompoDetailFragment.this.getContext()).load("https://static.example/dams-res/share/img/jbrx.png").into(ivCall);
                            // Opens the dialer with a fixed number. FLAG_ACTIVITY_NEW_TASK is
                            // added because the intent is started from the fragment's context.
                            ivCall.setOnClickListener(v -> {
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));//跳转到拨号界面
                                dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(dialIntent);
                            });

                            llDetailShare.setVisibility(View.VISIBLE);
                            binding.getViewModel().getNewsRecommendDetail(newEntity.getId());
                            // Reporters are requested from the authors in the loaded detail, so
                            // mNewDetailData must be set before this runnable runs.
                            binding.getViewModel().getReporters(mNewDetailData.getAuthors());
                            binding.getViewModel().getNewsSpecial(newEntity.getId());
                            getAllDiscuss();
                            if (mNewDetailData.getEditor() != null && mNewDetailData.getEditor().length() > 0) {
                                tvEditor.setText("编辑：" + mNewDetailData.getEditor());
                                tvEditor.setVisibility(View.VISIBLE);
                            }
                            if (mNewDetailData.isOriginal()) {
                                tvOriginal.setVisibility(View.VISIBLE);
                            }
                            binding.getViewModel().getBlockchainData(newEntity.getId());

                            // Reward features appear only when the detail's property allows
                            // rewards. Tapping opens a new RewardDialog each time, after a
                            // successful login check.
                            if (mNewDetailData.getProperty() != null && mNewDetailData.getProperty().getB_canReward()) {
                                viewModel.getArticleRewordHistory(newEntity.getId());
                                llReward.setVisibility(View.VISIBLE);
                                ivReward.setVisibility(View.VISIBLE);
                                ivReward.setOnClickListener(v -> {
                                    if (AccountManger.INSTANCE.checkLogin(true)) {
                                        rewardDialog = new RewardDialog(getActivity(), viewModel.detailInfo);
                                        rewardDialog.show();
                                    }

                                });

                            }
                        }
                    }, 500);
                }
            } else {
                // Partial progress is shown only before the first full load; later reloads keep
                // the bar hidden.
                if (!isLoad) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (getActivity() == null) {
                callback.invoke(origin, false, false);
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setCancelable(false)
                    .show();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
            mWebView.evaluateJavascript("getCurrentVideoSize()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.e(value);
                    try {
                        if (value != null) {
                            VideoSizeResp videoSizeResp = JSON.parseObject(value, VideoSizeResp.class);
                            if (videoSizeResp.height > videoSizeResp.width) {
                                //竖屏
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }

                        } else {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    } catch (Exception e) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });
        }

        @Override
        public void onHideCustomView() {
            // Restores portrait before removing the fullscreen container.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideCustomView();

        }

        private void showCustomView(View view, CustomViewCallback callback) {
            // If a custom view is already showing, the new request is refused at once by calling
            // its callback, and the current view stays.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
            mFullscreenContainer = new FullscreenHolder(getActivity());
            mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decorView.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
            mCustomView = view;
            setStatusBarVisibility(false);
            mCustomViewCallback = callback;
        }

        private void hideCustomView() {
            // Does nothing when no custom view is shown. Otherwise it restores the status bar,
            // detaches the container and notifies the stored callback.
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

        private void setStatusBarVisibility(boolean visible) {
            // 1024 is the fullscreen window flag
            int flag = visible ? 0 : 1024;
            getActivity().getWindow().setFlags(flag, 1024);
        }

        /**
         * Black fullscreen host. Its onTouchEvent returns true, so touches never reach the views
         * under it.
         */
        class FullscreenHolder extends FrameLayout {
            public FullscreenHolder(Context ctx) {
                super(ctx);
                setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
            }

            @Override
            public boolean onTouchEvent(MotionEvent evt) {
                return true;
            }
        }
    }


    /**
     * Serves page images from the local image cache where possible and passes all other requests
     * to BaseWebViewClient.
     */
    class CompoWebViewClient extends BaseWebViewClient {

        public CompoWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (null != request && null != request.getRequestHeaders() && null != request.getUrl() && null != request.getUrl().getPath()) {
                String url = request.getUrl().toString();
                if (TextUtils.indexOf(request.getRequestHeaders().get("Accept"), "image") > -1) {
                    try {
                        FileInputStream location = ImageLoadUtile.getLocation(getActivity(), url);
                        if (location != null) {
                            return new WebResourceResponse(request.getRequestHeaders().get("Accept"), "utf-8", location);
                        } else {
                            ImageLoadUtile.download(view.getContext(), url);
                            return super.shouldInterceptRequest(view, request);
                        }
                    } catch (Exception e) {
                        ImageLoadUtile.download(view.getContext(), url);
                    }
                    return super.shouldInterceptRequest(view, request);
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
