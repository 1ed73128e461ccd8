/*
 * Shows a video news article: a Jzvd player at the top, and below it a comment list whose header
 * holds the article HTML in a WebView plus title, time, source, reporters, blockchain badge and
 * related news. initData asks CompoDetailViewModel for the detail, blockchain data and the first
 * comment page, and the LiveData observers in initViewObservable fill the views as results arrive.
 * The detail observer adds the tools fragment, plays either a pre-roll ad or the article video,
 * and loads the HTML. When that page first reaches full progress, the chrome client requests the
 * ad page, related news and reporters. Two self-repeating Handlers poll the player state to end
 * the pre-roll and to show a closing ad, while ScreenRotateUtils drives automatic fullscreen from
 * device orientation.
 */
package com.fenvinia.news.fragment.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorronex.code.utils.ScreenRotateUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.lorronex.media.JZMediaExo;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.util.DensityUtil;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.network.entity.ReporterDetailInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.DetailCommentAdapter;
import com.fenvinia.news.adapter.DetailReporterAdapter;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentVideoDetailLayoutBinding;
import com.fenvinia.news.fragment.compo.DetailToolsFragment;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.WebViewClickDto;
import com.fenvinia.news.utils.BaseWebViewClient;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Most header views are not in the binding: they are looked up from the inflated comment header in
 * initRecycleView, so they stay null until that method has run.
 */
public class VideoDetailFragment extends BaseDetailFragment<FragmentVideoDetailLayoutBinding, CompoDetailViewModel> {
    /**
     * Article body WebView from the comment header; onDestroy destroys it and sets it to null,
     * which is why later callbacks null-check it.
     */
    private WebView mWebView;
    private TextView mTvTitle;
    private ImageView llBlockchain;
    private TextView tvCommentCount;
    private RecyclerView rvRecommendNews;
    private View llReporters;
    private View llReporterChild;
    private ImageView ivReportersHead;
    private TextView tvReporterName;
    private TextView tvReporterDes;
    private TextView tvReporterFollow;
    private RecyclerView rvReporter;
    private ImageView ivlogo;
    private ImageView ivCall;
    private ImageView ivGroupHead;
    private TextView mTvTime;
    private TextView mTvLongTime;
    private TextView mTvSource;
    private TextView mTvFollow;

    /**
     * Comment page counter: getAllDiscuss resets it to 0, and each request sends the current value
     * and then post-increments it.
     */
    private int page = 0;

    private static final int LOGIN_RESULT = 1;
    private static final int CHILD_RESULT = 2;
    private static final int WORKER_RESULT = 3;

    /**
     * Compared by id in the multi-reporter follow handler so the header follow button can be kept
     * in step with the list.
     */
    AuthorModel mAuthorModel;
    /**
     * Set by the detail observer before loadWebView runs, so the chrome client and the ad code can
     * read it once the page has loaded.
     */
    NewsDetailModel mNewDetailData;
    NewsColumnModel mNewsColumnModel;
    /**
     * Created through ARouter when the detail arrives; onResume asks it to reload its data
     * whenever it exists.
     */
    DetailToolsFragment toolsFragment;
    List<NewsModel> hotData = new ArrayList<>();
    /**
     * Set on the first 100% progress event so the reveal animation and the follow-up requests run
     * only once per fragment.
     */
    boolean isLoad = false;
    private final String MIME_TYPE = "text/html";
    private final String HTML_ENCODING = "utf-8";
    int index = 0;
    private final int MOBILE_QUERY_ONCE = 1;
    private final int MOBILE_QUERY_SECOND = 2;
    /**
     * A single adapter instance reused for every multi-reporter result; setList replaces its items
     * each time.
     */
    DetailReporterAdapter detailReporterAdapter = new DetailReporterAdapter();

    public VideoDetailFragment() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_video_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

        // Sensor-driven rotation is switched on only when ScreenRotateUtils reports that the
        // system setting applies; the listener below is registered either way.
        if (ScreenRotateUtils.getInstance(getContext()).getEffectSysSetting()) {
            ScreenRotateUtils.getInstance(getContext()).setSenor(true);
        }

        ScreenRotateUtils.getInstance(getContext()).setOrientationChangeListener(new ScreenRotateUtils.OrientationChangeListener() {
            @Override
            public void orientationChange(int orientation) {
                // Orientation changes are ignored while no Jzvd player is current.
                if (Jzvd.CURRENT_JZVD == null) {
                    return;
                }
                // Auto-rotation acts only while the player state is 5 or 6 and its screen value is
                // not 2.
                if ((binding.player.state == 5 || binding.player.state == 6) && binding.player.screen != 2) {
                    // For example, orientation 90 with screen 0 calls changeScreenFullLandscape,
                    // and orientation 10 with screen 1 calls changeScrenNormal; 45 to 315 with
                    // screen 1 does nothing.
                    if (orientation >= 45 && orientation <= 315 && binding.player.screen == 0) {
                        // 普通屏幕 -> 全屏幕
                        changeScreenFullLandscape(ScreenRotateUtils.orientationDirection);
                    } else if (((orientation >= 0 && orientation < 45) || orientation > 315) && binding.player.screen == 1) {
                        // 全屏幕 -> 普通窗口
                        changeScrenNormal();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);
        // All data requests need the inherited newEntity; without it only the top bar and the
        // comment list are wired.
        if (newEntity != null) {
            if (userInfoModel != null) {
                token = userInfoModel.getToken();
            }
            // These extra view models are bound because later code reaches them through the
            // binding: getVModel for the detail ad page and getSettingModel for following
            // reporters.
            binding.setVModel(new SearchNewsViewModel(this.getActivity().getApplication()));
            binding.setSettingModel(new SettingLoginViewModel(this.getActivity().getApplication()));
            binding.getViewModel().getNewsDetail(newEntity);
            binding.getViewModel().getBlockchainData(newEntity.getId());
        }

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

        // Must run before the next lines, since mWebView is looked up inside initRecycleView.
        initRecycleView();

        // The WebView starts transparent but visible so it can lay out and load; MyWebChromeClient
        // fades it to alpha 1 at full progress.
        mWebView.setAlpha(0f);
        mWebView.setVisibility(View.VISIBLE);
        getAllDiscuss();
    }

    /**
     * Comment adapter that also owns the article header view added in initRecycleView.
     */
    DetailCommentAdapter mAdapter;
    public void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recycleView.setLayoutManager(linearLayoutManager);
        mAdapter = new DetailCommentAdapter(VideoDetailFragment.this, viewModel, newEntity);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts disabled, for full and partial pages alike; loadMoreDiscuss is reached
        // only through the listener below.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreDiscuss());
        binding.recycleView.setAdapter(mAdapter);
        binding.recycleView.setFocusableInTouchMode(false);

        // Change animations are turned off and then the animator is removed entirely, so item
        // updates rebind in place without cross-fades.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.recycleView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        binding.recycleView.setHasFixedSize(true);
        binding.recycleView.setItemAnimator(null);

        // Inflating with a null parent drops the root's layout attributes, which is why explicit
        // MATCH_PARENT/WRAP_CONTENT params are set before the view is added as the header.
        View view = getLayoutInflater().inflate(R.layout.detail_item_header, null);
        mWebView = view.findViewById(R.id.wv_content);
        mTvTitle = view.findViewById(R.id.tv_title);
        llBlockchain = view.findViewById(R.id.iv_qkl);
        tvCommentCount = view.findViewById(R.id.tv_commentCount);
        rvRecommendNews = view.findViewById(R.id.rv_recommendNews);
        llReporters = view.findViewById(R.id.ll_reporter);
        llReporterChild = view.findViewById(R.id.ll_reporter2);
        ivReportersHead = view.findViewById(R.id.iv_reporterHead);
        tvReporterName = view.findViewById(R.id.tv_reporterName);
        tvReporterDes = view.findViewById(R.id.tv_reporterDes);
        tvReporterFollow = view.findViewById(R.id.tv_reporterFollow);
        rvReporter = view.findViewById(R.id.rv_reporter);
        ivlogo = view.findViewById(R.id.iv_logo);
        ivCall = view.findViewById(R.id.iv_call);
        // Tapping or long-pressing the title clears any text selection inside the WebView; the
        // long-click handler returns false so default long-press handling still runs.
        mTvTitle.setOnClickListener(v -> mWebView.evaluateJavascript("javascript:window.getSelection().removeAllRanges();", null));

        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mWebView.evaluateJavascript("javascript:window.getSelection().removeAllRanges();", null);
                return false;
            }
        });
        mTvTime = view.findViewById(R.id.tv_time);
        mTvSource = view.findViewById(R.id.tv_source);
        mTvFollow = view.findViewById(R.id.tv_follow);
        mTvLongTime = view.findViewById(R.id.tv_time_long);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(view);
    }

    /** 获取评论的第一页数据*/
    private void getAllDiscuss() {
        // Sends page 0; the post-increment leaves page at 1 for the next loadMoreDiscuss.
        page = 0;
        binding.getViewModel().getNewsDiscussDetail(newEntity, page++);
    }

    /** 加载更多评论数据*/
    private void loadMoreDiscuss() {
        // Requests whatever page the counter holds and advances it, so it relies on getAllDiscuss
        // having started the count from 0.
        binding.getViewModel().getNewsDiscussDetail(newEntity, page++);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires with the loaded article. newEntity and the detail go through
        // convertNewsDetailModelToNewsModel before the tools fragment is built from newEntity.
        viewModel.mEvent.observe(this, NewDetailData -> {
            LogUtils.d("接收数据" + "新闻详情");
            if (NewDetailData != null) {
                mNewDetailData = NewDetailData;
                convertNewsDetailModelToNewsModel(newEntity, mNewDetailData);
                // The tools fragment is resolved through ARouter by path and receives newEntity as
                // "param"; if routing yields null, the tools bar and the comment-count listener
                // are skipped.
                toolsFragment = (DetailToolsFragment) ARouter.getInstance()
                        .build("/tools/detail/fgt")
                        .withSerializable("param", newEntity)
                        .navigation();

                if (null != toolsFragment) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, toolsFragment).commit();
                    toolsFragment.setBehavioralDataListener(new DetailToolsFragment.BehavioralDataListener() {
                        @Override
                        public void onChange(BehaviorDataInfo behaviorDataInfo) {
                            // The count is applied one second after each behavior update. Counts
                            // above 100 show "99+" (150 gives "99+", 40 gives "40"), and zero or
                            // less hides the label.
                            tvCommentCount.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (behaviorDataInfo.getAcountdiscuss() > 0) {
                                        String _count;
                                        if (behaviorDataInfo.getAcountdiscuss() > 100) {
                                            _count = "99+";
                                        } else {
                                            _count = String.valueOf(behaviorDataInfo.getAcountdiscuss());
                                        }
                                        tvCommentCount.setText(Html.fromHtml("评论  <font color=\"#9496A1\" style=\"font-size:28px\">" + _count + "</font>"));
                                        tvCommentCount.setVisibility(View.VISIBLE);
                                    } else {
                                        tvCommentCount.setVisibility(View.GONE);
                                    }
                                }
                            }, 1000);
                        }
                    });
                }
                // The answer arrives in articleSourceRespLiveData, which replaces the source label
                // set further down.
                viewModel.getSource(newEntity.getId());
                binding.player.setVisibility(View.VISIBLE);
                // Logo and call-button images load from fixed remote paths; ACTION_DIAL only opens
                // the dialer with the number filled in and does not place the call.
                Glide.with(getContext()).load("https://static.newsapp.example/dams-res/share/img/inner_share.jpg").into(ivlogo);
                Glide.with(getContext()).load("https://static.newsapp.example/dams-res/share/img/jbrx.png").into(ivCall);

                ivCall.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                });
                // With a pre-roll ad stored by the start-ad observer, the ad's description is the
                // stream URL. The 30-second skip countdown starts, and StartADHandler begins 500
                // ms polling that later swaps in the article video. Pending polls are removed
                // first so only one chain runs.
                if (mCurrentStartVideoAD != null) {
                    binding.player.setUp(mCurrentStartVideoAD.getDescription(), "", 0, JZMediaExo.class);
                    binding.player.startVideo();
                    startSkipTimer();
                    if (mStartADHandler == null) {
                        mStartADHandler = new StartADHandler();
                    }
                    mStartADHandler.removeMessages(1);
                    Message msg = mStartADHandler.obtainMessage(1);
                    mStartADHandler.sendMessageDelayed(msg, 500);
                } else {
                    // Without an ad the article video plays directly, and ismobile 1 switches the
                    // player to vertical layout. The poster is the first video's first frame when
                    // videos exist, else the article image.
                    if (mNewDetailData.getIsmobile() == 1) {
                        binding.player.setVertical(true);
                    }
                    binding.player.setUp(mNewDetailData.getVideoUrl(), "", 0, JZMediaExo.class);
                    binding.player.startVideo();
                    if (mNewDetailData.getVideos() != null && mNewDetailData.getVideos().size() > 0) {
                        ImageLoadUtile.display(binding.player.posterImageView, mNewDetailData.getVideos().get(0).getFirstFrameUrl());
                    } else {
                        ImageLoadUtile.display(binding.player.posterImageView, mNewDetailData.getImageUrl());
                    }
                }

                // After onDestroy mWebView is null, so a late detail result loads no HTML into a
                // destroyed view.
                if (mWebView != null) {
                    loadWebView(getHtmlStringWithContent(mNewDetailData));
                }

                binding.flContent.setVisibility(View.VISIBLE);
                mTvTitle.setText(mNewDetailData.getTitle());
                binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
                mTvTime.setText(mNewDetailData.getCreatedTime());
                mTvLongTime.setText(mNewDetailData.getCreatedTime());
                // A missing source hides the label. Otherwise the time view is picked by width:
                // source text wider than 150dp, as DensityUtil.dip2px converts it, shows the
                // long-time view and hides the short one.
                if (TextUtils.isEmpty(mNewDetailData.getSource())) {
                    mTvSource.setVisibility(View.GONE);
                } else {
                    if (mNewDetailData == null || mNewDetailData.getSource() == null) {
                        return;
                    }
                    mTvSource.setText(mNewDetailData.getSource());
                    float textLength = mTvSource.getPaint().measureText(mNewDetailData.getSource());
                    if (textLength > DensityUtil.dip2px(getContext(), 150.0f)) {
                        mTvTime.setVisibility(View.GONE);
                        mTvLongTime.setVisibility(View.VISIBLE);
                    } else {
                        mTvTime.setVisibility(View.VISIBLE);
                        mTvLongTime.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Related news arrive after the page has loaded. An empty or null list returns without
        // touching the section.
        viewModel.mRecommendEvent.observe(this, newsModels -> {
            LogUtils.d("接收数据" + "相关新闻");
            if (newsModels == null || newsModels.isEmpty()) {
                return;
            }

            // Two synthetic items with codes 1000 and 1001 go in front of the received list, the
            // second titled with R.string.about_news, so the adapter draws them above the
            // articles.
            newsModels.add(0, new NewsModel(1000));
            NewsModel horizontalModel = new NewsModel(1001);
            horizontalModel.setTitle(getString(R.string.about_news));
            newsModels.add(1, horizontalModel);

            NewsListItemAdapter newsListItemAdapter = new NewsListItemAdapter(newsModels);
            rvRecommendNews.setVisibility(View.VISIBLE);
            rvRecommendNews.setLayoutManager(new LinearLayoutManager(requireContext()));
            rvRecommendNews.setAdapter(newsListItemAdapter);
            newsListItemAdapter.notifyDataSetChanged();
            newsListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    DetailUtils.goNewsDetail(newsListItemAdapter.getItem(position));
                }
            });
        });

        // Page 0 replaces the list and any other page appends. A non-empty page marks load-more
        // complete; an empty one marks the end, so the adapter stops asking for more.
        viewModel.commentLiveData.observe(this, respBaseListResp -> {
            if (page == 0) {
                mAdapter.setList(respBaseListResp.getContent());
            } else {
                mAdapter.addData(respBaseListResp.getContent());
            }
            if (respBaseListResp.getContent().size() > 0) {
                page++;
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });

        // Both labels are made visible first. The source text and its tap target then come from,
        // in order of preference, the entry info (opens a column page), the member (opens the
        // reporter page), or the article's own source with the width-based time layout. A null
        // response just shows the article source.
        viewModel.articleSourceRespLiveData.observe(this, articleSourceResp -> {
            mTvTime.setVisibility(View.VISIBLE);
            mTvSource.setVisibility(View.VISIBLE);

            if (articleSourceResp != null) {
                if (null != articleSourceResp.getEntryInfo()) {
                    mTvSource.setText(articleSourceResp.getEntryInfo().getEntryname());
                    mTvSource.setOnClickListener((view -> {
                        NewsColumnModel newsColumnModel = new NewsColumnModel();
                        newsColumnModel.setId(articleSourceResp.getEntryInfo().getUuid());
                        newsColumnModel.setTitle(articleSourceResp.getEntryInfo().getEntryname());
                        ARouter.getInstance()
                                .build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.JHH_INFO)
                                .withSerializable("model", newsColumnModel)
                                .navigation();
                    }));
                } else if (articleSourceResp.getMember() != null) {
                    mTvSource.setText(articleSourceResp.getMember().getReportername());
                    mTvSource.setOnClickListener((view -> {
                        AuthorModel authorModel = new AuthorModel();
                        authorModel.setId(articleSourceResp.getMember().getReporterid());
                        authorModel.setName(articleSourceResp.getMember().getReportername());
                        // The reporter page receives a NewsModel built with code 1 that carries
                        // the article id, the title and the author.
                        NewsModel newsModel = new NewsModel(1);
                        newsModel.setId(mNewDetailData.getId());
                        newsModel.setTitle(mNewDetailData.getTitle());
                        newsModel.setAuthorModel(authorModel);
                        ARouter.getInstance()
                                .build("/person/activity/act")
                                .withSerializable("key", Constant.ActivityType.WORKER)
                                .withSerializable("model", newsModel)
                                .navigation();
                    }));
                } else {
                    if (mNewDetailData == null || mNewDetailData.getSource() == null) {
                        return;
                    }
                    mTvSource.setText(mNewDetailData.getSource());
                    float textLength = mTvSource.getPaint().measureText(mNewDetailData.getSource());
                    if (textLength > DensityUtil.dip2px(getContext(), 150.0f)) {
                        mTvTime.setVisibility(View.GONE);
                        mTvLongTime.setVisibility(View.VISIBLE);
                    } else {
                        mTvTime.setVisibility(View.VISIBLE);
                        mTvLongTime.setVisibility(View.GONE);
                    }
                }
            } else {
                mTvSource.setText(mNewDetailData.getSource());
            }
        });

        // 片头
        viewModel.mListVideoStartAdNewsModel.observe(this, newsModels -> {
            // Stores the first pre-roll ad, if any, then reloads the detail so the detail observer
            // sees mCurrentStartVideoAD and plays the ad first.
            if (newsModels.size() > 0) {
                mCurrentStartVideoAD = newsModels.get(0);
            }
            if (newEntity != null) {
                binding.getViewModel().getNewsDetail(newEntity);
            }
        });

        // 片尾
        viewModel.mListVideoStopAdNewsModel.observe(this, newsModels -> {
            // A closing ad starts StopADHandler polling once per second, and checkStopAD shows the
            // overlay when the player reaches state 6. Message 2 is cleared first so each result
            // keeps a single poll chain.
            if (newsModels.size() > 0) {
                mCurrentStopVideoAD = newsModels.get(0);
                if (mStopADHandler == null) {
                    mStopADHandler = new StopADHandler();
                }
                mStopADHandler.removeMessages(2);
                Message msg = mStopADHandler.obtainMessage(2);
                mStopADHandler.sendMessageDelayed(msg, 1000);

                String imgURL = mCurrentStopVideoAD.getDescription();
                String adURL = mCurrentStopVideoAD.getUrl();

                if (!TextUtils.isEmpty(imgURL)) {
                    ImageLoadUtile.getInstance().dynamicImageDisplay(binding.ivMainAdPic, imgURL);
                }

                // Closing hides the overlay, resets isOpenStopAD so a later state-6 poll can show
                // it again, and triggers the player's start button.
                binding.adClose.setOnClickListener(v -> {
                    if (isOpenStopAD) {
                        binding.relativeStopAd.setVisibility(View.GONE);
                        binding.adClose.setVisibility(View.GONE);
                        isOpenStopAD = false;
                        binding.player.startButton.callOnClick();
                    }
                });

                binding.ivMainAdPic.setOnClickListener(v-> DetailUtils.goNewsDetail(mCurrentStopVideoAD));
                // An empty click listener makes the overlay clickable, so it consumes taps instead
                // of passing them to the player beneath.
                binding.relativeStopAd.setOnClickListener(v -> {});
            }
        });

        // 区块链
        viewModel.blockchainLiveData.observe(this, blockchainModel -> {
            // The badge appears only when a certificate storage number exists, and tapping it
            // opens the blockchain page for this article id.
            if (blockchainModel != null && blockchainModel.getCertificateStorageNo() != null) {
                llBlockchain.setVisibility(View.VISIBLE);
                llBlockchain.setOnClickListener(view -> {
                    ARouter.getInstance()
                            .build("/activity/detail/block/chain")
                            .withString("id", newEntity.getId())
                            .navigation();
                });
            }
        });

        // 视频通讯员状态类型
        viewModel.reportersLiveData.observe(this, reporterDetailInfos -> {
            // Null or empty reporter data hides the whole reporter section; one reporter gets the
            // detailed block, and several get the horizontal list.
            if (null == reporterDetailInfos || reporterDetailInfos.size() == 0) {
                llReporters.setVisibility(View.GONE);
                return;
            }
            //如果是一个通讯员
            if (reporterDetailInfos.size() == 1) {
                llReporters.setVisibility(View.VISIBLE);
                rvReporter.setVisibility(View.GONE);

                ReporterDetailInfo reporterDetailInfo = reporterDetailInfos.get(0);
                //如果当前用户是作者本人  不显示按钮
                if (null != ResourcePreloadUtil.getPreload().getUserInfoModel()
                        && null != ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID()
                        && ResourcePreloadUtil.getPreload().getUserInfoModel().getReporterID().equals(reporterDetailInfo.getReporterid())) {
                    tvReporterFollow.setVisibility(View.GONE);
                }

                llReporters.setOnClickListener(v -> {
                    NewsModel newsModel = new NewsModel(1);
                    newsModel.setId(mNewDetailData.getId());
                    newsModel.setTitle(mNewDetailData.getTitle());
                    AuthorModel authorModel = new AuthorModel();
                    authorModel.setId(reporterDetailInfo.getReporterid());
                    authorModel.setName(reporterDetailInfo.getReportername());
                    newsModel.setAuthorModel(authorModel);
                    ARouter.getInstance()
                            .build("/person/activity/act")
                            .withSerializable("key", Constant.ActivityType.WORKER)
                            .withSerializable("model", newsModel)
                            .navigation();
                });

                tvReporterName.setText(reporterDetailInfo.getReportername());
                tvReporterDes.setText(reporterDetailInfo.getReporterinfo());
                //通讯员头像
                ImageLoadUtile.getInstance().headImageDisplay(ivReportersHead, reporterDetailInfo.getReporterpic());
                //是否关注
                if (reporterDetailInfo.getFocus()) {
                    tvReporterFollow.setSelected(true);
                    tvReporterFollow.setText("已关注");
                } else {
                    tvReporterFollow.setSelected(false);
                    tvReporterFollow.setText("+ 关注");
                }

                tvReporterFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Following needs a stored token; without one the login page opens. The
                        // current focus flag is passed as followSubscribe's second argument, and
                        // the label and flag flip at once, without waiting for the request.
                        if (null != ResourcePreloadUtil.getPreload().getUserInfoModel()
                                && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                            //通讯员关注
                            if (reporterDetailInfo.getFocus()) {
                                binding.getSettingModel().followSubscribe(reporterDetailInfo.getReporterid(), true, 1);
                                tvReporterFollow.setText("+ 关注");
                                tvReporterFollow.setSelected(false);
                                reporterDetailInfo.setFocus(false);
                            } else {
                                binding.getSettingModel().followSubscribe(reporterDetailInfo.getReporterid(), false, 1);
                                tvReporterFollow.setText("已关注");
                                tvReporterFollow.setSelected(true);
                                reporterDetailInfo.setFocus(true);
                            }
                        } else {
                            ARouter.getInstance()
                                    .build("/container/activity/act")
                                    .withSerializable("key", Constant.ActivityType.LOGIN)
                                    .navigation();
                        }
                    }
                });
            }

            //如果是多个通讯员
            if (reporterDetailInfos.size() > 1) {
                // With several reporters the single-reporter block is hidden and the horizontal
                // list shows them all.
                llReporterChild.setVisibility(View.GONE);
                llReporters.setVisibility(View.VISIBLE);
                rvReporter.setVisibility(View.VISIBLE);
                rvReporter.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                rvReporter.setAdapter(detailReporterAdapter);
                detailReporterAdapter.setList(reporterDetailInfos);
                // 设置一些回调
                detailReporterAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        ReporterDetailInfo reporterDetailInfo = detailReporterAdapter.getItem(i);
                        NewsModel newsModel = new NewsModel(1);
                        newsModel.setId(mNewDetailData.getId());
                        newsModel.setTitle(mNewDetailData.getTitle());
                        AuthorModel authorModel = new AuthorModel();
                        authorModel.setId(reporterDetailInfo.getReporterid());
                        authorModel.setName(reporterDetailInfo.getReportername());
                        newsModel.setAuthorModel(authorModel);
                        ARouter.getInstance()
                                .build("/person/activity/act")
                                .withSerializable("key", Constant.ActivityType.WORKER)
                                .withSerializable("model", newsModel)
                                .navigation();
                    }
                });

                detailReporterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        ReporterDetailInfo reporterDetailInfo = detailReporterAdapter.getItem(i);
                        // Only taps on the follow view toggle follow, under the same login check.
                        // If the toggled reporter matches mAuthorModel, the header follow button
                        // and its is_follow value change too, and notifyItemChanged redraws just
                        // that row.
                        if (view.getId() == R.id.tv_reporterFollow) {
                            //通讯员关注
                            if (null != ResourcePreloadUtil.getPreload().getUserInfoModel()
                                    && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                                if (reporterDetailInfo.getFocus()) {
                                    binding.getSettingModel().followSubscribe(reporterDetailInfo.getReporterid(), true, 1);
                                    reporterDetailInfo.setFocus(false);
                                    if (mAuthorModel != null && reporterDetailInfo.getReporterid().equals(mAuthorModel.getId())) {
                                        mTvFollow.setBackgroundResource(R.drawable.button_follow);
                                        mTvFollow.setText(R.string.follow_status_off);
                                        mTvFollow.setTextColor(ContextCompat.getColor(getActivity(), R.color.setting_message_blue_button));
                                        mAuthorModel.setIs_follow(0);
                                    }
                                } else {
                                    binding.getSettingModel().followSubscribe(reporterDetailInfo.getReporterid(), false, 1);
                                    reporterDetailInfo.setFocus(true);
                                    if (mAuthorModel != null && reporterDetailInfo.getReporterid().equals(mAuthorModel.getId())) {
                                        mTvFollow.setBackgroundResource(R.drawable.button_round30_white_normal);
                                        mTvFollow.setText(R.string.follow_status_on);
                                        mTvFollow.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_66));
                                        mAuthorModel.setIs_follow(1);
                                    }
                                }
                               detailReporterAdapter.notifyItemChanged(i);
                            } else {
                                ARouter.getInstance()
                                        .build("/container/activity/act")
                                        .withSerializable("key", Constant.ActivityType.LOGIN)
                                        .navigation();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the page HTML through ResourcePreloadUtil.showContent. An empty or null editor
     * becomes null, and topic and overview come from getS_outline and getS_aiSub only when a
     * property object exists.
     */
    private String getHtmlStringWithContent(NewsDetailModel NewDetailData) {
        String editor = null;
        if (null != NewDetailData.getEditor() && !TextUtils.isEmpty(NewDetailData.getEditor())) {
            editor = NewDetailData.getEditor();
        }
        String topic = null;
        String overview = null;
        if (NewDetailData.getProperty() != null) {
            topic = NewDetailData.getProperty().getS_outline();
            overview = NewDetailData.getProperty().getS_aiSub();
        }


        return ResourcePreloadUtil.getPreload().showContent(NewDetailData.getContent(),
                NewDetailData.getSource(), editor, null, null, topic, overview, NewDetailData.getId());
    }

    /**
     * The parameter holds HTML, not a URL. loadDataWithBaseURL renders it with the service base
     * URL as origin, so relative resources resolve there. Text zoom follows the stored font size,
     * and "app_call" exposes Js2JavaInterface to page scripts.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadWebView(String url) {
        WebViewManager.init(getActivity(), mWebView);
        mWebView.getSettings().setTextZoom(ResourcePreloadUtil.getPreload().getFontSize());
        mWebView.addJavascriptInterface(new Js2JavaInterface(), "app_call");
        mWebView.loadDataWithBaseURL(ServiceConfig.getBaseUrl(), url, "text/html", "utf-8", null);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new CompoWebViewClient(getContext()));
    }

    class Js2JavaInterface {
        private Context context;

        private final String TAG = "Js2JavaInterface";

        Js2JavaInterface() {
        }

        @JavascriptInterface
        public void jsToOcWithPrams(String paramsDict) {
            Log.e(TAG, "jsToOcWithPrams: " + paramsDict);

            WebViewClickDto clickDto;
            Gson gson = new Gson();
            // An empty payload yields a default WebViewClickDto instead of a Gson parse.
            if (!TextUtils.isEmpty(paramsDict)) {
                Type clickType = new TypeToken<WebViewClickDto>() {
                }.getType();
                clickDto = gson.fromJson(paramsDict, clickType);
            } else {
                clickDto = new WebViewClickDto();
            }
            if (clickDto.getType().equals("video")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (clickDto.getType().equals("image_click")) {
                // Builds one image model per file URL and marks only the one at the clicked index
                // as selected: files [a, b, c] with index 1 make b the selected image. An empty
                // file list opens nothing.
                if (clickDto.getFile().size() > 0) {
                    List<NewsImageModel> newsImageModels = new ArrayList<>();
                    for (int i = 0; i < clickDto.getFile().size(); i++) {
                        NewsImageModel newsImageModel = new NewsImageModel();
                        newsImageModel.setSelected(i == clickDto.getIndex());
                        newsImageModel.setImageUrl(clickDto.getFile().get(i));
                        newsImageModels.add(newsImageModel);
                    }
                    startActivity(DetailUtils.getPhotoActivityIntent(newsImageModels));
                }
            } else if (clickDto.getType().equals("videoplay")) {

            } else if (clickDto.getType().equals("url")) {
                // "url" clicks open the link as an H5 news detail.
                NewsModel newsModel = new NewsModel(1);
                newsModel.setUrl(clickDto.getUrl());
                newsModel.setType(Constant.Type.H5);
                DetailUtils.goNewsDetail(newsModel);
            }
        }
    }

    class CompoWebViewClient extends BaseWebViewClient {

        public CompoWebViewClient(Context context) {
            super(context);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Image requests, recognized by an Accept header containing "image", are served from
            // ImageLoadUtile's local file when one exists, with the Accept header as the MIME
            // type. Otherwise, or on any exception, a download starts and the request falls
            // through to the default handling, so the WebView fetches it itself.
            if (request != null && request.getRequestHeaders() != null && request.getUrl() != null && request.getUrl().getPath() != null) {
                String url = request.getUrl().toString();
                if (TextUtils.indexOf(request.getRequestHeaders().get("Accept"), "image") > -1) {
                    try {
                        FileInputStream fis = ImageLoadUtile.getLocation(getActivity(), url);
                        if (fis != null) {
                            return new WebResourceResponse(request.getRequestHeaders().get("Accept"), "utf-8", fis);
                        } else {
                            ImageLoadUtile.download(view.getContext(), url);
                        }
                    } catch (Exception e) {
                        ImageLoadUtile.download(view.getContext(), url);
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Handles page-load progress and HTML5 fullscreen for videos embedded in the article.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        private FrameLayout mFullscreenContainer;

        private final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The first 100% event reveals the page and requests the data tied to the loaded
            // article: the detail ad page by column id, related news, and the reporters from the
            // authors. mNewDetailData is set before loadWebView, so it is present here.
            if (newProgress == 100) {
                if (!isLoad) {
                    isLoad = true;
                    binding.progressBar.setVisibility(View.GONE);
                    // Fades from the alpha 0 set in initData to fully opaque over 300 ms.
                    mWebView.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (mWebView != null) {
                                mWebView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    binding.getVModel().getAdPage("detail", mNewDetailData.getaColumnID()); // 新闻广告
                    binding.getViewModel().getNewsRecommendDetail(newEntity.getId()); // 相关新闻
                    binding.getViewModel().getReporters(mNewDetailData.getAuthors());
                }
            } else {
                // Before the first completion the bar shows live progress; after it, later
                // progress events leave the bar hidden.
                if (!isLoad) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public View getVideoLoadingProgressView() {

            // An empty full-size frame replaces the default indicator shown while an embedded
            // video buffers.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Embedded fullscreen video covers the window and forces landscape; onHideCustomView
            // restores portrait before removing it.
            showCustomView(view, callback);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideCustomView();
        }

        private void showCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            View decorView = getActivity().getWindow().getDecorView();
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            // The video goes into a FullscreenHolder added directly to the decor view, so it
            // covers the whole window, fragment layout included. The callback is kept to tell the
            // WebView when fullscreen ends.
            mFullscreenContainer = new FullscreenHolder(getActivity());
            mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
            mCustomView = view;
            setStatusBarVisibility(false);
            mCustomViewCallback = callback;
        }

        private void hideCustomView() {
            // Does nothing unless a custom view is showing; after removal, the stored callback
            // tells the WebView that fullscreen ended.
            if (mCustomView == null) {
                return;
            }
            setStatusBarVisibility(true);
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            decor.removeView(mFullscreenContainer);
            mFullscreenContainer = null;
            mCustomView = null;
            mCustomViewCallback.onCustomViewHidden();
        }

        private void setStatusBarVisibility(boolean visible) {
            // FLAG_FULLSCREEN is the mask: visible=true writes 0 and clears the flag, false sets
            // it and hides the status bar.
            int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * Black container whose onTouchEvent returns true, so touches the video view leaves
         * unhandled stop here instead of reaching the views underneath.
         */
        class FullscreenHolder extends FrameLayout {
            public FullscreenHolder(Context ctx) {
                super(ctx);
                setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
            }

            @Override
            public boolean onTouchEvent(MotionEvent evt) {
                return true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sensor listening restarts on each resume, and onPause stops it again.
        ScreenRotateUtils.getInstance(getContext()).start(getActivity());
        if (toolsFragment != null) {
            // The tools fragment reloads on each resume, so counts changed on another screen show
            // up when the user returns.
            toolsFragment.requestData();
        }
        TRSCustom.TRSOnPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        ScreenRotateUtils.getInstance(getActivity()).stop();
        // Releasing all Jzvd players on pause stops playback, ad included, and the page-end event
        // records the loaded detail.
        Jzvd.releaseAllVideos();
        TRSCustom.TRSOnPageEnd(mNewDetailData,"查看视频详情",getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ScreenRotateUtils.getInstance returns the object holding the listener; clearing it drops
        // that object's reference to this fragment's binding.
        ScreenRotateUtils.getInstance(getContext()).setOrientationChangeListener(null);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }

        // Removing all pending messages ends both self-repeating polls, so no delayed check runs
        // against the binding after destruction.
        if (mStartADHandler != null) {
            mStartADHandler.removeCallbacksAndMessages(null);
            mStartADHandler = null;
        }

        if (mStopADHandler != null) {
            mStopADHandler.removeCallbacksAndMessages(null);
            mStopADHandler = null;
        }
    }

    private void changeScrenNormal() {
        // Leaves fullscreen only from screen value 1.
        if (binding.player != null && binding.player.screen == 1) {
            binding.player.autoQuitFullscreen();
        }
    }

    private void changeScreenFullLandscape(float x) {
        if (binding.player != null && binding.player.screen != 1) {
            // Throttled through the static Jzvd.lastAutoFullscreenTime: a request 1500 ms after
            // the last auto-fullscreen is ignored, and one 2500 ms after goes ahead. x is
            // ScreenRotateUtils.orientationDirection, passed on to autoFullscreen.
            if ((System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime) > 2000) {
                binding.player.autoFullscreen(x);
                Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Pre-roll skip countdown; started in startSkipTimer and cancelled by stopHandleStartAD or
     * onDestroy.
     */
    private CountDownTimer skipTimer;

    private StartADHandler mStartADHandler;
    private StopADHandler mStopADHandler;

    /**
     * Its description is used as the ad's video URL in the detail observer.
     */
    private NewsModel mCurrentStartVideoAD = null;// 视频前置广告
    /**
     * Its description is the overlay image URL, and tapping the image opens it through
     * DetailUtils.goNewsDetail.
     */
    private NewsModel mCurrentStopVideoAD = null;// 视频后置广告

    /**
     * Self-repeating poll: each message 1 schedules the next one 500 ms later before checking, so
     * polling continues until stopHandleStartAD or onDestroy removes the messages. The no-argument
     * Handler constructor ties it to the creating thread's looper, here the main thread, since
     * LiveData observers run there.
     */
    private class StartADHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sendMessageDelayed(obtainMessage(1), 500);
                    checkStartADStatus();
                    break;
            }
        }
    }

    /**
     * Same pattern as StartADHandler with message 2 every 1000 ms; it keeps polling until
     * onDestroy removes its messages.
     */
    private class StopADHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    sendMessageDelayed(obtainMessage(2), 1000);
                    checkStopAD();
                    break;
            }
        }
    }

    private void startSkipTimer() {
        binding.videoLayoutSum.setVisibility(View.VISIBLE);
        // Counts 30 seconds in one-second ticks. Expiry and a tap on skip both hide the overlay
        // and end the ad through stopHandleStartAD.
        skipTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label rounds up: 29400 ms remaining gives 29 + 1 = 30 seconds.
                binding.adSkip.setText(" 跳过 " + String.valueOf(millisUntilFinished / 1000 + 1) + "秒 ");
            }

            @Override
            public void onFinish() {
                binding.videoLayoutSum.setVisibility(View.GONE);
                stopHandleStartAD();
            }
        }.start();
        binding.adSkip.setOnClickListener(v -> {
            binding.videoLayoutSum.setVisibility(View.GONE);
            stopHandleStartAD();
        });
    }

    private void checkStartADStatus() {
        // The pre-roll ends when the player state becomes 7 or 8, which swaps in the article
        // video.
        if (binding.player.state == 7
                || binding.player.state == 8) {
            stopHandleStartAD();
        }
    }

    /**
     * Stops the polling and swaps the pre-roll for the article video. Every path that ends the ad
     * calls it, and it also cancels skipTimer.
     */
    private void stopHandleStartAD() {
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        if (mStartADHandler != null) {
            mStartADHandler.removeMessages(1);
            mStartADHandler.removeCallbacksAndMessages(null);
            mStartADHandler = null;
        }
        // The swap happens only once the detail exists. All players are released first so the ad
        // stops before the article video is set up on the same player view.
        if (mNewDetailData != null) {
            Jzvd.releaseAllVideos();
            if (mNewDetailData.getIsmobile() == 1) {
                binding.player.setVertical(true);
            }
            binding.player.setUp(mNewDetailData.getVideoUrl(), "", 0, JZMediaExo.class);
            binding.player.startVideo();
            if (mNewDetailData.getVideos() != null && mNewDetailData.getVideos().size() > 0) {
                ImageLoadUtile.display(binding.player.posterImageView, mNewDetailData.getVideos().get(0).getFirstFrameUrl());
            } else {
                ImageLoadUtile.display(binding.player.posterImageView, mNewDetailData.getImageUrl());
            }
        }
    }

    /**
     * True while the closing-ad overlay is shown; checkStopAD sets it and the close button clears
     * it.
     */
    private boolean isOpenStopAD = false;

    private void checkStopAD() {
        // Shows the closing-ad overlay the first time the player reaches state 6; the flag stops
        // repeated polls from showing it again until it is closed.
        if (binding.player.state == 6 && !isOpenStopAD) {
            binding.relativeStopAd.setVisibility(View.VISIBLE);
            binding.adClose.setVisibility(View.VISIBLE);
            isOpenStopAD = true;
        }
    }

    /**
     * Filled from userInfoModel in initData when a user is present, and left empty otherwise.
     */
    String token = "";
}
