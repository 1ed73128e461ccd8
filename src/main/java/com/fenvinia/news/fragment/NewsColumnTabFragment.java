/*
 * Hosts the home news screen, made of a scrollable column tab strip over a ViewPager2 of column
 * pages, plus a header with logo, search box, scan, service and AI buttons, a floating ad banner
 * and a rolling hot-search banner. initData wires the click handlers, registers a local broadcast
 * receiver and asks the view model for ads and columns. The observers in initViewObservable build
 * the adapter, tabs and theme colours once data arrives. A target column can come from the
 * fragment arguments, a bus event, a shortcut broadcast, the data store or the column manager
 * result. If the column list is not loaded yet, the target is held in a field until the next list
 * is applied.
 */
package com.fenvinia.news.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.recorder.util.RecordCommon;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lorronex.view.ActionSheetView;
import com.lorronex.view.FloatingButton;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.AccountManger;
import com.fenvinia.common.util.CommonExpendKt;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.PermissionUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.network.entity.HomeAdInfo;
import com.fenvinia.network.entity.ThemeInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.AdBannerAdapter;
import com.fenvinia.news.adapter.HomeHotNewsAdapter;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentNewsColumnBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.AliQuVideoUtils;
import com.fenvinia.news.utils.AppThemeManager;
import com.fenvinia.news.utils.CommonTabLayoutMediator;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.UserEventReportUtil;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SearchNewsViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewsColumnTabFragment extends BaseTabFragment<FragmentNewsColumnBinding, NewsColumnViewModel> implements ActionSheetView.OnActionSheetSelected, DialogInterface.OnCancelListener {

    /**
     * Created in initData and used by onClick to start recording or editing, so onClick must not
     * run before initData.
     */
    private AliQuVideoUtils aliQuVideoUtils;
    /**
     * Column list shown as tabs and pages; tab positions, pager positions and the keys of the
     * fragments map all index into it, so it must only be replaced inside the column observer,
     * which rebuilds the adapter right after.
     */
    private final List<NewsColumnModel> asColumnEntitiy = new ArrayList<>();
    /**
     * Column returned by the column manager screen; applied and cleared by the next column list
     * update, which is requested in the same result branch.
     */
    NewsColumnModel mNewsColumnModel;
    private LocalBroadcastManager broadcastManager;

    private static final int PERMISSION_REQUEST_CODE = 1009;
    /**
     * Request code for the login screen opened from an ad banner; onActivityResult checks the same
     * value to open the web page after a successful login.
     */
    private final int AI_PEOPLE_LOGIN = 10086;
    /**
     * Tab index to select once the tabs exist; -1 means no pending selection, and it goes back to
     * -1 after each use.
     */
    private int showTab = -1;
    private static final int SCAN_NUMBER2 = 2;
    /**
     * Base request code for the column manager screen; the REQUEST_CODE case of onActivityResult
     * reloads the columns and reads the chosen column.
     */
    private final int REQUEST_CODE = 15;

    /**
     * Cached user from the preload store, refreshed on resume, on login or logout events and when
     * the theme is applied.
     */
    private UserInfoModel mUserInfoModel = null;


    //热点
    HomeHotNewsAdapter homeHotNewsAdapter = new HomeHotNewsAdapter(new ArrayList<>());
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_news_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Arguments are optional; without them no initial column target is set.
        if (getArguments() != null) {
            // Column requested by whoever created the fragment, kept until the first non-empty
            // column list is applied.
            eventColumnModel = (NewsColumnModel) getArguments().getSerializable("column_model");
        }
    }

    /**
     * Pending jump target from the arguments or from a MAIN_COLUMN_ID event that came before the
     * columns loaded; it matches by id first, then by code, and is set to null once used.
     */
    private NewsColumnModel eventColumnModel;

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here so a login or logout done on another screen shows up when the user
        // returns.
        reloadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is only registered in initData, so the null check covers a fragment
        // destroyed before initData ran.
        if (broadcastManager != null){
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    private void reloadUserInfo() {
        // May yield null when nobody is logged in; callers check for null before using the token.
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
    }

    @Override
    public void initData() {
        super.initData();
        Glide.with(this).load(R.drawable.ic_home_logo).into(binding.ivLogo);
        // Starts the home ad request; the result arrives through homeAdLiveData, observed in
        // initViewObservable.
        viewModel.getHomeAd();
        NewsColumnViewModel.addLoginScore();
        loadHead();
        aliQuVideoUtils = new AliQuVideoUtils(getActivity());
        RecordCommon.copyRace(getActivity());

        showHotNewsStyle(false);

        // Three extra view models are bound to the layout here; the scan result later uses the
        // settings one, and the hot-search LiveData lives on the search one.
        binding.setSettingLoginModel(new SettingLoginViewModel(getActivity().getApplication()));
        binding.setSearchModel(new SearchNewsViewModel(BaseApplication.getInstance()));
        binding.setPersonModel(new PersonDetailViewModel(getActivity().getApplication()));
        reloadUserInfo();
        // Person info is only fetched for a logged-in user with a non-empty token.
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getPersonModel().getPersonInfoData(mUserInfoModel.getId(), mUserInfoModel.getToken(), 1);
        }


        binding.addColumn.setVisibility(View.VISIBLE);
        // The column manager is opened for the column on the current page; with an empty list the
        // click does nothing, which keeps get() from failing on an empty list.
        binding.addColumn.setOnClickListener(view->{
            if (asColumnEntitiy.size() > 0) {
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.COLUMN_MANAGER)
                        .withSerializable("model", asColumnEntitiy.get(binding.newsPager.getCurrentItem()))
                        .navigation(getActivity(), getResult() + REQUEST_CODE);

            }
        });

        // Opens the search screen with no preset hint; the hot-news banner opens the same route
        // with a hint.
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/news/search/act")
                        .navigation();
            }
        });
        // Results come through hotNewsLiveData, which feeds the vertical hot-news banner.
        binding.getSearchModel().getHotSearch();

        // checkLogin(true) gates the service page, so only a logged-in user opens it and is
        // counted in the click report.
        binding.ivService.setOnClickListener(v -> {
            if (AccountManger.INSTANCE.checkLogin(true)){
                DetailUtils.showOtherWeb("https://gov.news.example/jmopen_files/webapp/html5/serviceapp/index.html", "苏服办", false);
                UserEventReportUtil.INSTANCE.clickSfb();
            }
        });

        // Camera and media image permissions are both requested through PermissionUtil; only the
        // success callback starts scanning, and a refusal does nothing.
        binding.ivScan.setOnClickListener(v -> {
            new PermissionUtil(getContext(),this ,"相机权限申请说明,为了您使用扫码功能，需要您授权相机权限。使用相册扫码功能，需要读取存储权限。", new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES }, new PermissionUtil.PermissionResult() {
                @Override
                public void permissionSuccess() {
                    // Only QR and DataMatrix codes are decoded, with error checking on.
                    HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                            .setViewType(1)
                            .setErrorCheck(true)
                            .create();
                    // Request code 10001 ties this scan to the 10001 case of onActivityResult,
                    // which reads the decoded value.
                    ScanUtil.startScan(getActivity(), 10001, options);
                }

                @Override
                public void permissionFail() {

                }
            });
        });

        onContentReload();

        //主页快捷方式
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Listens for the shortcut redirect action, so another part of the app can jump this
        // screen to a column by id; unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_shortcut_middle_redirect");
        broadcastManager.registerReceiver(receiver, filter);

        //改变viewpager2滑动速度
        DetailUtils.changeViewPager2Speed(binding.newsPager, 100);

        // Loads all columns; the list is delivered through mEvent, whose observer builds the pager
        // and tabs.
        binding.getViewModel().getAllCloumnList();

        // Applies the current theme once at start; later changes come through the theme LiveData
        // observer.
        initAppTheme();
    }


    @Override
    public void onContentReload() {
        super.onContentReload();
    }

    /**
     * Handles the in-app shortcut broadcast: finds the column whose id matches the columnId extra,
     * ignoring case, scrolls the tab strip near it and switches the pager.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_shortcut_middle_redirect")) {//接收跳转频道广播
                String columnId = intent.getStringExtra("columnId");
                // An empty or missing id is ignored, and then the stored shortcut id is left as it
                // is.
                if (!TextUtils.isEmpty(columnId)) {
                    if (asColumnEntitiy != null && asColumnEntitiy.size() > 0) {
                        for (int i = 0; i < asColumnEntitiy.size(); i++) {
                            if (columnId.equalsIgnoreCase(asColumnEntitiy.get(i).getId())) {

                                //累加前面各个tab的宽度，计算滚动距离
                                if (i > 0){
                                    // Sums the measured widths of the tabs before the target, e.g.
                                    // widths 150 and 180 for i = 2 give 330, and then scroll to
                                    // 330 - 200 = 130 px, so the target lands a little right of
                                    // the left edge.
                                    int temp = 0;
                                    for (int i1 = 0; i1 < i; i1++) {
                                        temp = temp + binding.newsColumnListView.getTabAt(i1).view.getMeasuredWidth();
                                    }
                                    int scrollWidth = temp - 200;
                                    // The scroll is posted so it runs after the current layout
                                    // pass on the tab strip.
                                    binding.newsColumnListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.newsColumnListView.smoothScrollTo(scrollWidth, 0);
                                        }
                                    });
                                }
                                // Switching the page also moves the selected tab, as the mediator
                                // links pager and tabs.
                                binding.newsPager.setCurrentItem(i);

                                binding.newsPager.getAdapter().notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    // The stored shortcut id is cleared after a broadcast, so the column observer
                    // does not apply the same jump again on the next list load.
                    RxDataStoreUtil.getRxDataStoreUtil().put("app_shortcut_column_id", "");
                }
            }
        }
    };


    /**
     * The column list observer rebuilds the whole pager and tab strip each time it gets a
     * non-empty list, so a full notifyDataSetChanged is used.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        ((NewsColumnViewModel) viewModel).mEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> newsColumnModels) {
                // A null or empty list shows the empty layout instead, leaving the old adapter as
                // it was.
                if (newsColumnModels != null && !newsColumnModels.isEmpty()) {
                    asColumnEntitiy.clear();
                    ((NewsColumnViewModel) viewModel).sortColumnModel(newsColumnModels);
                    asColumnEntitiy.addAll(newsColumnModels);

                    if (eventColumnModel != null && !TextUtils.isEmpty(eventColumnModel.getId())) {
                        // A target column the user has not subscribed to is taken from the
                        // unsubscribed list and appended at the end, so it still gets a tab; if it
                        // is in neither list, no tab is added.
                        if (columnContain(asColumnEntitiy, eventColumnModel) == null) {
                            if (columnContain(((NewsColumnViewModel) viewModel).mNoSelectColumnEvent.getValue(), eventColumnModel) != null) {
                                asColumnEntitiy.add(columnContain(((NewsColumnViewModel) viewModel).mNoSelectColumnEvent.getValue(), eventColumnModel));//把未关注的加进去
                            }
                        }

                        // Looks for the target by id first, then by code, both ignoring case; the
                        // first matching column sets showTab.
                        int size = asColumnEntitiy.size();
                        for (int i = 0; i < size; i++) {
                            if (eventColumnModel.getId().equalsIgnoreCase(asColumnEntitiy.get(i).getId())) {
                                showTab = i;
                                break;
                            } else if (eventColumnModel.getCode() != null && eventColumnModel.getCode().equalsIgnoreCase(asColumnEntitiy.get(i).getCode())) {
                                showTab = i;
                                break;
                            }
                        }
                        // The target is used once; later list reloads do not jump again.
                        eventColumnModel = null;
                    }

                    // A new adapter clears the fragments map in its constructor, so pages are
                    // rebuilt for the new column order and not taken from old positions.
                    ColumnFragmentAdapter adapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
                    binding.newsPager.setAdapter(adapter);
                    binding.ivAi.setVisibility(View.VISIBLE);
                    binding.ivAi.setOnClickListener(view->{
                        DetailUtils.goWebUrl("https://app.news.example/jth5/aidd/index.html#/");
                        UserEventReportUtil.INSTANCE.clickAiDiandian();
                    });

                    //改变tablayout 自适应宽度
                    binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);

                    // Each tab gets a custom view with a text title and an image title; when the
                    // column has a banner image URL, the image replaces the text.
                    new CommonTabLayoutMediator(binding.newsColumnListView, binding.newsPager, new CommonTabLayoutMediator.TabConfigurationStrategy() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            tab.setCustomView(R.layout.tab_column_home);
                            TextView tv = tab.getCustomView().findViewById(R.id.tv_title);
                            ImageView ivTitle = tab.getCustomView().findViewById(R.id.iv_title);

                            NewsColumnModel newsColumnModel = asColumnEntitiy.get(position);
                            tv.setText(newsColumnModel.getTitle());
                            // The selected state must come before the empty state, because
                            // ColorStateList uses the first state set that matches and the empty
                            // set matches every state.
                            int[][] states = new int[][]{
                                    new int[]{android.R.attr.state_selected}, // 被选中时的状态
                                    new int[]{} // 默认状态
                            };
                            @SuppressLint("ResourceType") int[] textColors = new int[]{
                                    Color.parseColor(AppThemeManager.INSTANCE.getCurTheme().getColumnSelectedFontColor()),
                                    Color.parseColor(AppThemeManager.INSTANCE.getCurTheme().getColumnDefaultFontColor())
                            };
                            tv.setTextColor(new ColorStateList(states, textColors));
                            if (newsColumnModel.getExtBannerUrl() != null && !newsColumnModel.getExtBannerUrl().isEmpty()){
                                tv.setVisibility(View.GONE);
                                ivTitle.setVisibility(View.VISIBLE);
                                Glide.with(ivTitle).load(newsColumnModel.getExtBannerUrl()).into(ivTitle);
                            }
                        }
                    }).attach();

                    // On selection, the header is recoloured for the column, the selection is
                    // posted on the bus and reported, and the go-to-top button is updated.
                    binding.newsColumnListView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            try {
                                TextView tv = tab.getCustomView().findViewById(R.id.tv_title);
                                ImageView iv = tab.getCustomView().findViewById(R.id.iv_title);
                                ImageView ivDown = tab.getCustomView().findViewById(R.id.iv_down);
                                NewsColumnModel newsColumnModel = asColumnEntitiy.get(tab.getPosition());
                                // Columns that can become a desktop shortcut show the down arrow
                                // on their tab; the share panel is hidden in both cases and only
                                // opened by reselecting the tab.
                                if (newsColumnModel.canCreateShortCutOnDesk()) {
                                    ivDown.setVisibility(View.VISIBLE);
                                    binding.columnShare.setVisibility(View.GONE);
                                } else {
                                    binding.columnShare.setVisibility(View.GONE);
                                }

                                // Mode "2" switches the header to a white logo, white tab text and
                                // white tints; any other mode goes back to the theme logo and
                                // colours.
                                if ("2".equals(newsColumnModel.getMode())){
                                    Glide.with(binding.ivLogo).load(R.drawable.ic_home_logo_white).error(R.drawable.ic_home_logo_white).into(binding.ivLogo);
                                    upTabTextColor("#ffffff","#a8ffffff");
                                    binding.ivLogo.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                                    binding.addColumn.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                                }else{
                                    Glide.with(binding.ivLogo).load(AppThemeManager.INSTANCE.getCurTheme().getExtensionField13()).error(R.drawable.ic_home_logo).into(binding.ivLogo);
                                    upTabTextColor(AppThemeManager.INSTANCE.getCurTheme().getColumnSelectedFontColor(),AppThemeManager.INSTANCE.getCurTheme().getColumnDefaultFontColor());
                                    binding.ivLogo.setImageTintList(null);
                                    binding.addColumn.setImageTintList(ColorStateList.valueOf(Color.parseColor(AppThemeManager.INSTANCE.getCurTheme().getColumnDefaultFontColor())));
                                }

                                // All of the work above runs inside a try block whose catch is
                                // empty, so a failure, e.g. a tab without a custom view or a
                                // colour that does not parse, skips the rest of the steps, but
                                // loadHead still runs.
                                EventBus.getDefault().post(EventFactory.getEventFactory().newsColumnSelect(asColumnEntitiy.get(tab.getPosition()).getTitle(),asColumnEntitiy.get(tab.getPosition()).getId()));
                                TRSCustom.TRSOnEvent(asColumnEntitiy.get(tab.getPosition()), "点击栏目");

                                changeGoTopState();
                            } catch (Exception e) {

                            }
                            loadHead();
                        }

                        // Hides the down arrow on the tab being left; the arrow only shows on the
                        // selected shortcut-capable tab.
                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            TextView tv = tab.getCustomView().findViewById(R.id.tv_title);
                            ImageView ivTitle = tab.getCustomView().findViewById(R.id.iv_down);
                            ivTitle.setVisibility(View.INVISIBLE);
                        }

                        // Tapping the selected shortcut-capable tab again toggles the share panel,
                        // after giving it the current column when it opens.
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            if (asColumnEntitiy.get(tab.getPosition()).canCreateShortCutOnDesk()) {
                                if (binding.columnShare.getVisibility() == View.VISIBLE) {
                                    binding.columnShare.setVisibility(View.GONE);
                                } else {
                                    binding.columnShare.setCurColumn(asColumnEntitiy.get(tab.getPosition()));
                                    binding.columnShare.setVisibility(View.VISIBLE);
                                }

                            }
                        }

                    });



                    // With no other target, the column whose code equals the configured first-page
                    // tag is selected by default; there is no break, so the last match wins.
                    if (showTab < 0 && mNewsColumnModel == null) {
                        for (int i = 0; i < asColumnEntitiy.size(); i++) {
                            NewsColumnModel c = newsColumnModels.get(i);
                            if (c != null && ServiceConfig.getFirstPageTag().equals(c.getCode())) {
                                showTab = i;
                            }
                        }

                    }
                    // Column chosen on the column manager screen: matched by exact id, not
                    // ignoring case, and switched to without animation.
                    if (mNewsColumnModel != null) {//跳转栏目
                        int size = asColumnEntitiy.size();
                        for (int i = 0; i < size; i++) {
                            if (!TextUtils.isEmpty(mNewsColumnModel.getId()) && mNewsColumnModel.getId().equals(asColumnEntitiy.get(i).getId())) {
                                switchToTab(i);
                                break;
                            }
                        }
                        mNewsColumnModel = null;
                    }
                    // Runs after the adapter was set, and before the pending tab is selected.
                    binding.newsPager.getAdapter().notifyDataSetChanged();

                    // Selecting the tab moves the pager through the mediator; showTab is reset so
                    // the next list load does not select it again.
                    if (showTab >= 0) {
                        binding.newsColumnListView.getTabAt(showTab).select();
                        showTab = -1;
                    }

                    // Column id stored by a desktop shortcut opened while the list was not loaded
                    // yet; it is applied here after any other target and then cleared so it only
                    // acts once.
                    String shortcutColumnId = RxDataStoreUtil.getRxDataStoreUtil().getString("app_shortcut_column_id");
                    if (!TextUtils.isEmpty(shortcutColumnId) ){
                        if (asColumnEntitiy != null && asColumnEntitiy.size() > 0) {
                            for (int i = 0; i < asColumnEntitiy.size(); i++) {
                                if (shortcutColumnId.equalsIgnoreCase(asColumnEntitiy.get(i).getId())) {
                                    switchToTab(i);
                                    break;
                                }
                            }
                        }
                        RxDataStoreUtil.getRxDataStoreUtil().put("app_shortcut_column_id", "");
                    }

                    // Shows the pager, replacing any empty or loading layout drawn before.
                    showNormalLayout(binding.newsPager);
                } else {
                    showEmptyLayout(binding.newsPager, "暂无数据", R.drawable.no_data_pic_collection, true);
                }
            }
        });

        // Re-applies header colours, logo and search box layout whenever the app theme changes.
        AppThemeManager.INSTANCE.getAppThemeLiveData().observe(this, new Observer<ThemeInfo>() {
            @Override
            public void onChanged(ThemeInfo themeInfo) {
                initAppTheme();
            }
        });

        ((NewsColumnViewModel) viewModel).homeAdLiveData.observe(this,list ->{
            // An empty or null ad list hides the floating ad panel; the close button only hides it
            // for this view, with no request made.
            if (list != null && list.size() > 0){
                binding.paiFab.setVisibility(View.VISIBLE);
                binding.ivAdClose.setOnClickListener(view->{
                    binding.paiFab.setVisibility(View.GONE);
                });
                // A new adapter is built on each emission, and the click handler is set on the new
                // adapter every time.
                AdBannerAdapter adBannerAdapter = new AdBannerAdapter(list);
                binding.bannerAd.setTouchSlop(5);
                binding.bannerAd.setAdapter(adBannerAdapter);
                binding.bannerAd.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
                adBannerAdapter.setOnBannerListener(new OnBannerListener<HomeAdInfo>() {
                    @Override
                    public void OnBannerClick(HomeAdInfo data, int position) {
                        // The link target is read from the image URL field for every link type: a
                        // web address, a column id, a news id or a module flag.
                        switch (data.getLinkType()) {
                            case "webview":
                                // Sharing is turned off only when the description equals one fixed
                                // text.
                                if ("禁止分享".equals(data.getDescription())) {
                                    DetailUtils.showOtherWeb(data.getImageUrl(), data.getName(), false);
                                } else {
                                    DetailUtils.showOtherWeb(data.getImageUrl(), data.getName(), true);
                                }
                                break;
                            // Posts a main-column event with the given id; this fragment's own
                            // eventMessage handles it as MAIN_COLUMN_ID and switches to that
                            // column.
                            case "app":
                                EventBus.getDefault().post(EventFactory.getEventFactory().getMainColumn(data.getImageUrl()));
                                break;
                            case "text":
                                DetailUtils.goDetailWithId(data.getImageUrl());
                                break;
                            // Built-in module flags are matched against fixed strings; an unknown
                            // flag does nothing.
                            case "builtInModules":
                                if ("isJHDAiDianDian=true".equals(data.getImageUrl())) {
                                    // Without a logged-in user the login screen opens with
                                    // AI_PEOPLE_LOGIN, and onActivityResult opens the page once
                                    // login succeeds.
                                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null){
                                        ARouter.getInstance()
                                                .build("/container/activity/act")
                                                .withSerializable("key", Constant.ActivityType.LOGIN)
                                                .navigation(getActivity(), AI_PEOPLE_LOGIN);
                                    } else if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                                        DetailUtils.goWebUrl("https://app.news.example/h5/idd/#/");
                                    } else {
                                        ARouter.getInstance()
                                                .build("/container/activity/act")
                                                .withSerializable("key", Constant.ActivityType.LOGIN)
                                                .navigation(getActivity(), AI_PEOPLE_LOGIN);
                                    }
                                }
                                // Checked on its own, so a flag that matches neither string falls
                                // through with no action.
                                if ("isDailyQuestion=true".equals(data.getImageUrl())) {
                                    ARouter.getInstance()
                                            .build("/user/info/daily/question/def")
                                            .navigation();
                                }
                                break;
                        }
                    }
                });

            }else{
                binding.paiFab.setVisibility(View.GONE);
            }
        });

        // The hot-news banner only starts once data arrives; a null response leaves it as it was.
        binding.getSearchModel().hotNewsLiveData.observe(this,data->{
            if (data != null && data.getData() != null){
                homeHotNewsAdapter.setDatas(data.getData());
                // Scrolls the hot items vertically and loops on its own in the search box.
                binding.hotNewsBanner.setAdapter(homeHotNewsAdapter)
                        .setOrientation(Banner.VERTICAL)
                        .isAutoLoop(true)
                        .start();

                // Tapping an item opens search with that title as the hint.
                homeHotNewsAdapter.setOnBannerListener(new OnBannerListener<NewsModel>() {
                    @Override
                    public void OnBannerClick(NewsModel data, int position) {
                        ARouter.getInstance()
                                .build("/news/search/act")
                                .withString("searchHint", data.getTitle())
                                .navigation();
                    }
                });

            }
        });
    }

    /**
     * Returns the list element whose id matches, ignoring case, or null for a null or empty list,
     * a null column or no match; columns must have a non-null id.
     */
    private NewsColumnModel columnContain(List<NewsColumnModel> list, NewsColumnModel columnModel) {
        if (list == null || list.size() == 0 || columnModel == null) {
            return null;
        }

        for (NewsColumnModel temp : list) {
            if (temp.getId().equalsIgnoreCase(columnModel.getId())) {
                return temp;
            }
        }
        return null;
    }


    /**
     * Sets the indicator colour and rebuilds the text colour list and arrow tint of every tab;
     * with no tabs yet only the indicator changes.
     */
    private void upTabTextColor(String selectColor, String defaultColor ) {
        binding.newsColumnListView.setSelectedTabIndicatorColor(Color.parseColor(selectColor));
        //切换tab
        if (binding.newsColumnListView.getTabCount() > 0) {
            // Every tab is expected to carry the custom view set in onConfigureTab, so this must
            // run after the mediator has attached.
            for (int i = 0; i < binding.newsColumnListView.getTabCount(); i++) {
                TextView tv = binding.newsColumnListView.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected}, // 被选中时的状态
                        new int[]{} // 默认状态
                };
                int[] textColors = new int[]{
                        Color.parseColor(selectColor),
                        Color.parseColor(defaultColor)
                };
                tv.setTextColor(new ColorStateList(states, textColors));
                ImageView ivDown = binding.newsColumnListView.getTabAt(i).getCustomView().findViewById(R.id.iv_down);
                ivDown.setImageTintList(ColorStateList.valueOf(Color.parseColor(selectColor)));
            }
        }
    }

    /**
     * Applies the current theme to the header: grey mode, hot-search text colour, logo, service
     * and AI icons, tab colours and one of two search box layouts.
     */
    private void initAppTheme(){
        binding.rlHead.showGray(AppThemeManager.INSTANCE.isGrey());
        binding.paiFab.showGray(AppThemeManager.INSTANCE.isGrey());
        binding.rlHomeTab.showGray(AppThemeManager.INSTANCE.isGrey());
        // Corner radius of 15 dp turned into pixels and filled into an 8-entry radius array.
        float rad = CommonExpendKt.dp2px(15f,getContext());
        float[] f = new float[8];
        for (int i = 0; i < 8; i ++){
            f[i] = rad;
        }
        // The hot-search text colour is only set when the theme gives a non-empty value; otherwise
        // the adapter keeps its own.
        if (AppThemeManager.INSTANCE.getCurTheme().getSearchBoxFontColor() != null && !AppThemeManager.INSTANCE.getCurTheme().getSearchBoxFontColor().isEmpty()){
            homeHotNewsAdapter.setTextColor(AppThemeManager.INSTANCE.getCurTheme().getSearchBoxFontColor());
        }

        // Each Glide load falls back to a bundled drawable on error, so a missing or bad theme URL
        // still shows an icon.
        Glide.with(binding.ivLogo).load(AppThemeManager.INSTANCE.getCurTheme().getExtensionField13()).error(R.drawable.ic_home_logo).into(binding.ivLogo);

        Glide.with(binding.ivService).load(AppThemeManager.INSTANCE.getCurTheme().getExtensionField12()).error(R.drawable.ic_home_service_def).into(binding.ivService);

        reloadUserInfo();

        Glide.with(binding.ivAi).load(AppThemeManager.INSTANCE.getCurTheme().getAiAvatar()).error(R.drawable.ic_home_ai).into(binding.ivAi);
        upTabTextColor(AppThemeManager.INSTANCE.getCurTheme().getColumnSelectedFontColor(),AppThemeManager.INSTANCE.getCurTheme().getColumnDefaultFontColor());
        binding.addColumn.setImageTintList(ColorStateList.valueOf(Color.parseColor(AppThemeManager.INSTANCE.getCurTheme().getColumnDefaultFontColor())));
        // Extension field 6 equal to "2" selects the compact header: no hot-news banner and no
        // search box background, and the search icon sits left of the scan icon with a 15 dp
        // margin and 4 dp padding.
        if ("2".equals(AppThemeManager.INSTANCE.getCurTheme().getExtensionField6())){
            binding.hotNewsBanner.setVisibility(View.GONE);
            binding.ivSearchBg.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivSearch.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF,binding.ivScan.getId());
            layoutParams.rightMargin = CommonExpendKt.dp2px(15f, getContext());
            binding.ivSearch.setLayoutParams(layoutParams);
            int padding = CommonExpendKt.dp2px(4f, getContext());
            binding.ivSearch.setPadding(padding,padding,padding,padding);
            binding.ivScan.setPadding(padding,padding,padding,padding);
            Glide.with(binding.ivSearch).load(AppThemeManager.INSTANCE.getCurTheme().getExtensionField7()).error(R.drawable.icon_search).into(binding.ivSearch);
            Glide.with(binding.ivScan).load(AppThemeManager.INSTANCE.getCurTheme().getExtensionField8()).error(R.drawable.ic_scren).into(binding.ivScan);
        }else{
            // Otherwise the full search box is shown: a rounded rectangle whose fill and 0.5 dp
            // stroke come from the theme, with 7 dp icon padding.
            binding.hotNewsBanner.setVisibility(View.VISIBLE);
            binding.ivSearchBg.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // If a theme colour does not parse, the rest of the colours are skipped but the box is
            // still drawn with the 15 dp radius set below.
            try {
                gradientDrawable.setColor(Color.parseColor(AppThemeManager.INSTANCE.getCurTheme().getExtensionField14()));
                gradientDrawable.setStroke(CommonExpendKt.dp2px(0.5f,getContext()),Color.parseColor(AppThemeManager.INSTANCE.getCurTheme().getExtensionField15()));
            }catch (Exception e){}
            gradientDrawable.setCornerRadius(CommonExpendKt.dp2px(15f, getContext()));
            binding.ivSearchBg.setBackground(gradientDrawable);
            // The LEFT_OF rule and margin set by the compact branch are undone, so switching
            // themes back and forth keeps the layout right.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivSearch.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.LEFT_OF);
            layoutParams.rightMargin = 0;
            binding.ivSearch.setLayoutParams(layoutParams);
            int padding = CommonExpendKt.dp2px(7f, getContext());
            binding.ivSearch.setPadding(padding,padding,padding,padding);
            binding.ivScan.setPadding(padding,padding,padding,padding);

            Glide.with(binding.ivSearch).load(AppThemeManager.INSTANCE.getCurTheme().getExtensionField7()).error(R.drawable.icon_search).into(binding.ivSearch);
            Glide.with(binding.ivScan).load(AppThemeManager.INSTANCE.getCurTheme().getExtensionField8()).error(R.drawable.ic_scren).into(binding.ivScan);
        }

    }

    /**
     * Handles bus events: column jumps by id or by code, scroll state for the floating ad button,
     * login changes and shortcut openings; several checks are separate if blocks, so more than one
     * may run for a single event.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventMessage) {
        if (EventMessage.EventType.MAIN_COLUMN_ID == eventMessage.getType() && asColumnEntitiy != null) {
            // Before the columns load, the id is saved as the pending target that the column
            // observer applies.
            if (asColumnEntitiy.isEmpty()) {//栏目列表未初始化
                if (eventMessage != null && eventMessage.getModel() != null && !TextUtils.isEmpty(eventMessage.getModel().getId())) {
                    eventColumnModel = new NewsColumnModel();
                    eventColumnModel.setId(eventMessage.getModel().getId());
                }
            } else {
                // Once loaded, the first column whose id matches, ignoring case, is switched to
                // without animation.
                if (eventMessage.getModel() != null && !TextUtils.isEmpty(eventMessage.getModel().getId())) {
                    for (int i = 0; i < asColumnEntitiy.size(); i++) {
                        if (eventMessage.getModel().getId().equalsIgnoreCase(asColumnEntitiy.get(i).getId())) {
                            switchToTab(i);
                            break;
                        }
                    }
                }
            }

        } else if (EventMessage.EventType.SCROLL_STATE_STOP == eventMessage.getType()) {
            // When scrolling stops, the ad button snaps back and the go-to-top state is checked
            // for the current page.
            stopFloatingButton(binding.paiFab);

            changeGoTopState();
        } else if (EventMessage.EventType.SCROLL_STATE_MOVE == eventMessage.getType()) {
            // While scrolling, the ad button is pushed half off the screen edge.
            moveFloatingButton(binding.paiFab);
        }
        if (EventMessage.EventType.LOGOUT == eventMessage.getType() || EventMessage.EventType.LOGIN == eventMessage.getType()) {
            reloadUserInfo();

        }
        // Here the event id is compared with the column code, not the column id.
        if (EventMessage.EventType.JUMP_COLUMN_WITH_CODE == eventMessage.getType()) {
            if (!TextUtils.isEmpty(eventMessage.getModel().getId())) {
                if (asColumnEntitiy != null && asColumnEntitiy.size() > 0) {
                    for (int i = 0; i < asColumnEntitiy.size(); i++) {
                        if (eventMessage.getModel().getId().equalsIgnoreCase(asColumnEntitiy.get(i).getCode())) {
                            switchToTab(i);
                            break;
                        }
                    }
                }
            }
        }
        // Only value 0 is handled; every column is checked by id and by tag against code, with no
        // break, so the last matching tab ends up selected.
        if (EventMessage.EventType.ShortCutOpen == eventMessage.getType()) {
            if (eventMessage.getModel().getValue() == 0){
                for (int i =0;i < asColumnEntitiy.size();i++){
                    if (asColumnEntitiy.get(i).getId().equals(eventMessage.getModel().getId())){
                        binding.newsColumnListView.getTabAt(i).select();
                    }
                    if (eventMessage.getModel().tag != null){
                        if (eventMessage.getModel().tag.equals(asColumnEntitiy.get(i).getCode())){
                            binding.newsColumnListView.getTabAt(i).select();
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches pages without animation, then scrolls the tab strip so the target tab sits centred.
     */
    private void switchToTab(int index) {
        binding.newsPager.setCurrentItem(index, false);

        // Posted so the tab's left and width are read after layout.
        binding.newsColumnListView.post(new Runnable() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void run() {
                TabLayout.Tab tab = binding.newsColumnListView.getTabAt(index);
                if (tab != null && tab.view != null) {
                    View tabView = tab.view;
                    // Centres the tab, e.g. left 600, strip 1080, tab 200 gives 600 - (1080 - 200)
                    // / 2 = 160; a tab near the start gives a negative value, clamped to 0 below.
                    int scrollX = tabView.getLeft() - (binding.newsColumnListView.getWidth() - tabView.getWidth()) / 2;

                    // 确保不会滚动出界限
                    scrollX = Math.max(0, scrollX);

                    binding.newsColumnListView.smoothScrollTo(scrollX, 0);
                }
            }
        });
    }

    /**
     * Tells the rest of the app over the bus whether to show the go-to-top button for the current
     * page.
     */
    private void changeGoTopState() {
        // The fragments map is keyed by pager position, so it only holds pages the adapter has
        // created.
        Fragment fragment = fragments.get(binding.newsColumnListView.getSelectedTabPosition());
        // The show event is only posted for a HomeColumnFragment whose child is a
        // NewsRefreshFragment that asks for it; every other case posts hide.
        if (fragment instanceof HomeColumnFragment) {
            Fragment childFragment = ((HomeColumnFragment) fragment).getChildFragment();
            if (childFragment instanceof NewsRefreshFragment) {
                NewsRefreshFragment child = (NewsRefreshFragment) childFragment;
                if (child.isNeedShowGoTop()) {
                    EventBus.getDefault().post(EventFactory.getEventFactory().showGoTopView());
                } else {
                    EventBus.getDefault().post(EventFactory.getEventFactory().showGoTopHide());
                }
            } else {
                EventBus.getDefault().post(EventFactory.getEventFactory().showGoTopHide());
            }
        } else {
            EventBus.getDefault().post(EventFactory.getEventFactory().showGoTopHide());
        }
    }

    /**
     * Snaps a visible button flush to the nearest side: the right edge when its x passes half the
     * parent width or the parent width is still 0, else x = 0.
     */
    private void stopFloatingButton(FloatingButton floatingButton) {
        if (floatingButton.getVisibility() == View.VISIBLE) {
            if (floatingButton.getParentWidth() == 0 || (floatingButton.getParentWidth() / 2) < floatingButton.getX()) {
                // Example: parent 1080 and width 160 at x 900 sends it to 1080 - 160 = 920.
                float toX = floatingButton.getX() - floatingButton.getWidth() / 2 - SizeUtils.dp2px(0);
                if (floatingButton.getX() != toX) {
                    floatingButton.animate().setInterpolator(new OvershootInterpolator())
                            .setDuration(200).x(floatingButton.getParentWidth() - floatingButton.getWidth()).start();
                }
            } else {
                // On the left side it only animates when not already at 0.
                if (floatingButton.getX() != 0) {
                    floatingButton.animate().setInterpolator(new OvershootInterpolator())
                            .setDuration(200).x(0).start();
                }

            }
        }
    }


    /**
     * Pushes a visible button half off the nearest side, using the same half-parent test as
     * stopFloatingButton.
     */
    private void moveFloatingButton(FloatingButton floatingButton) {
        if (floatingButton.getVisibility() == View.VISIBLE) {

            if (floatingButton.getParentWidth() == 0 || (floatingButton.getParentWidth() / 2) < floatingButton.getX())  {

                // Right side target is parent width minus half the button, e.g. 1080 - 80 = 1000
                // for a 160 px button.
                if (floatingButton.getX() != floatingButton.getParentWidth() - floatingButton.getWidth() / 2) {
                    floatingButton.animate().setInterpolator(new OvershootInterpolator())
                            .setDuration(200).x(floatingButton.getParentWidth() - floatingButton.getWidth() / 2).start();
                }
            } else {

                // Left side target is measured width minus one and a half widths, which is minus
                // half a width when both are equal, e.g. 160 - 240 = -80.
                if (floatingButton.getX() != floatingButton.getMeasuredWidth() - floatingButton.getWidth() * 3 / 2) {

                    floatingButton.animate().setInterpolator(new OvershootInterpolator())
                            .setDuration(200).x(floatingButton.getMeasuredWidth() - floatingButton.getWidth() * 3 / 2).start();
                }
            }
        }
    }

    /**
     * Handles the results of the column manager, the login screen and the scanner, then passes
     * every result on to the current page fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads columns and keeps any returned column in mNewsColumnModel, which the column
            // observer then switches to; a null binding or view model skips both steps.
            case REQUEST_CODE:
                if (binding != null && binding.getViewModel() != null) {
                    binding.getViewModel().getAllCloumnList();
                    if (data != null && data.hasExtra("key")) {
                        mNewsColumnModel = (NewsColumnModel) data.getSerializableExtra("key");
                    }
                }
                break;
            // Same value as AI_PEOPLE_LOGIN; the page opens only if a user is now logged in.
            case 10086:
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    DetailUtils.goWebUrl("https://app.news.example/h5/idd/#/");
                }
                break;
            case 10001:
                // A cancelled scan returns no data, and return also skips passing the result on to
                // the page fragment.
                if (data == null) {
                    return;
                }
                // A result code of 0 with a decoded object hands the raw scanned text to the
                // shared scan handler, along with the settings login view model.
                final int resultCode1 = data.getIntExtra("SCAN_RESULT_CODE", 0);
                if (resultCode1 == 0) {
                    final HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                    if (obj != null) {
                        final String result = obj.getOriginalValue();
                        MineTabFragment.Companion.onScanSuccess(result, binding.getSettingLoginModel());
                    }
                }
                break;
            default:
        }
        // Any exception while passing the result on, e.g. no fragment cached for the current page,
        // is caught and only logged.
        try {
            fragments.get(binding.newsPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Log.e("bs777", "asd");
        }

    }


    /**
     * Action sheet choice: record and edit call the short video tool with empty arguments, and the
     * third option posts an event to switch the main tab to index 2.
     */
    @Override
    public void onClick(String event) {
        if (event.equals("bt_record")){
            aliQuVideoUtils.setRecord(null, null, null, false);
        } else if (event.equals("bt_edit")) {
            aliQuVideoUtils.setEdit(null, null, null, false);
        } else if (event.equals("bt_pai_ke")) {
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(2));

        }
    }

    @Override
    public void loadHead() {
    }


    /**
     * Only requests made with PERMISSION_REQUEST_CODE are checked; the loop stops at the first
     * grant result that is not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isCheck = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isCheck = false;
                    break;
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void showHotNewsStyle(boolean state){
    }

    /**
     * Static, so one view pool is shared by every instance of this fragment and anything that
     * reads it.
     */
    public static final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();
    /**
     * Page fragments keyed by pager position; filled by createFragment, cleared by each new
     * adapter and read by changeGoTopState and onActivityResult.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * 栏目页适配器
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {
        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
            // Clearing here drops fragments built for an older column list, as positions may now
            // map to other columns.
            fragments.clear();
        }

        /**
         * 显示哪个Fragment
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            NewsColumnModel newsColumnModel = asColumnEntitiy.get(position);
            // A cached fragment for this position is returned as is, so its column model is the
            // one set when it was first created.
            if (fragments.get(position) != null) {
                return fragments.get(position);
            }
            // New pages are HomeColumnFragment instances bound to their column and cached by
            // position.
            HomeColumnFragment fragment = new HomeColumnFragment();
            fragment.setColumnModel(newsColumnModel);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return asColumnEntitiy.size();
        }

        /**
         * Returns null for positions not created yet.
         */
        public Fragment getFragment(int position) {
            return fragments.get(position);
        }
    }

}
