/*
 * Shows a live room: a RecyclerView of room messages under a header WebView that renders the live
 * item's HTML plus a credits line. Messages load a page at a time through LiveCommonViewModel;
 * refreshList and loadMore set the page and sort order, and the mRoomEvent observer merges each
 * result into mList, dropping duplicates by uuid. The order can be toggled from the header or set
 * by a local broadcast, and both reload from page 0. While resumed, a live item whose status is 1
 * is reloaded every minute by a self-restarting timer that onPause cancels.
 */
package com.fenvinia.news.fragment.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;

import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.LiveMasterMessageInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.RoomListAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentLiveDetailRoomLayoutBinding;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.network.entity.WebViewClickDto;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.WebJsInterface;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.LiveCommonViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveDetailRoomFragment extends BaseDetailFragment<FragmentLiveDetailRoomLayoutBinding, LiveCommonViewModel> {
    /**
     * Zero-based page index; refreshList resets it and loadMore increments it before each request.
     */
    private int page = 0;
    private RoomListAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<LiveMasterMessageInfo> mList = new ArrayList<>();
    private View headerView;
    private WebView wv_content;
    private RelativeLayout rl_type;
    private TextView tv_type;
    private LocalBroadcastManager broadcastManager;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_live_detail_room_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initAdapter();
        // Show the spinner for the first load; the state observer hides it when the request ends.
        binding.swipeRefresh.setRefreshing(true);
        refreshList();
        binding.swipeRefresh.setOnRefreshListener(() -> {
            refreshList();
        });
        // Sort changes sent by other screens as a local broadcast arrive in receiver, which
        // onDestroy unregisters.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_live_sort");
        broadcastManager.registerReceiver(receiver, filter);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mRoomEvent.observe(this, liveMasterMessageInfos -> {
            LogUtils.d("接收数据直播间记录");
            // Page 0 means a refresh, so earlier rows are discarded before the new page is merged.
            if (page == 0) {
                mList.clear();
            }
            if (liveMasterMessageInfos != null && liveMasterMessageInfos.size() > 0) {
                ArrayList<LiveMasterMessageInfo> entities = new ArrayList(liveMasterMessageInfos.size());
                for (LiveMasterMessageInfo entity : liveMasterMessageInfos) {
                    // Rows whose uuid is already in the list are skipped, so overlapping pages add
                    // no duplicates.
                    if (!isHaveEntity(entity)) {
                        entities.add(entity);
                    }
                }
                if (entities.size() > 0) {
                    mList.addAll(entities);
                }
                // Any non-empty response keeps paging on, even if every row was a duplicate; only
                // an empty or null page stops further loads.
                isMore = true;
            } else {
                isMore = false;
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mAdapter.notifyDataSetChanged();
            // The sort toggle in the header is shown only when there is at least one message.
            if (mList != null && mList.size() > 0) {
                rl_type.setVisibility(View.VISIBLE);
            } else {
                rl_type.setVisibility(View.INVISIBLE);
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // The spinner stops on any finished request, successful or not; other states leave it
            // as it is.
            switch (stateEnum) {
                case Error:
                case Success:
                case NoNet:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });
    }

    private void initAdapter() {
        // detailModel must already be set here, since its head URL is read before any null check.
        mAdapter = new RoomListAdapter(mList, getContext(), detailModel.getLiveHeadUrl());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rvList.setLayoutManager(manager);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load more may fire even when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!isMore) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                loadMore();
            }
        });
        mAdapter.addChildClickViewIds(R.id.iv);
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            List<NewsImageModel> imgModels = new ArrayList<>();
            // The attachment field holds comma-separated image URLs; for "a.jpg,b.jpg" two image
            // models are built and only the first is marked selected, so the viewer opens on it.
            List<String> listImgs = Arrays.asList(mList.get(position).getAtturl().split(","));
            for (int i = 0; i < listImgs.size(); i++) {
                NewsImageModel imgModel = new NewsImageModel();
                if (i == 0) {
                    imgModel.setSelected(true);
                } else {
                    imgModel.setSelected(false);
                }
                imgModel.setImageUrl(listImgs.get(i));
                imgModels.add(imgModel);
            }
            startActivity(DetailUtils.getPhotoActivityIntent(imgModels));
        });
        binding.rvList.setAdapter(mAdapter);

        // Inflated without a parent, so the view gets no layout params from XML; they are set
        // explicitly below to fill the width and wrap the height.
        headerView = getLayoutInflater().inflate(R.layout.detail_live_item_header, null);
        wv_content = headerView.findViewById(R.id.wv_content);
        rl_type = headerView.findViewById(R.id.rl_type);
        tv_type = headerView.findViewById(R.id.tv_type);
        rl_type.setOnClickListener(v -> {
            // Flip the order, set the label to match and reload from page 0.
            sort = !sort;
            if (sort) {
                tv_type.setText("正序");
            } else {
                tv_type.setText("倒序");
            }
            refreshList();
        });
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headerView);
        if (null != detailModel) {
            // Header HTML is the live info's HTML content, or empty when absent, followed by a
            // credits block.
            String heml = "";
            if (detailModel.getLiveInfo() != null && detailModel.getLiveInfo().getHtmlContent() != null) {
                heml = detailModel.getLiveInfo().getHtmlContent();
            }
            String editor = "";
            // Each non-null role is appended as its label and name followed by two non-breaking
            // spaces; with only the first two roles set, editor holds those two labelled names in
            // this order.
            if (detailModel.getJiZheUser() != null) {
                editor += "记者：" + detailModel.getJiZheUser() + "&nbsp;&nbsp;";
            }
            if (detailModel.getBianjiUser() != null) {
                editor += "编辑：" + detailModel.getBianjiUser() + "&nbsp;&nbsp;";
            }
            if (detailModel.getDaoBoUser() != null) {
                editor += "导播：" + detailModel.getDaoBoUser() + "&nbsp;&nbsp;";
            }
            if (detailModel.getHeZuoZheUser() != null) {
                editor += "合作者：" + detailModel.getHeZuoZheUser() + "&nbsp;&nbsp;";
            }
            if (detailModel.getSheYingUser() != null) {
                editor += "摄影：" + detailModel.getSheYingUser() + "&nbsp;&nbsp;";
            }
            if (detailModel.getSheXiangUser() != null) {
                editor += "摄像：" + detailModel.getSheXiangUser() + "&nbsp;&nbsp;";
            }
            if (detailModel.getMeiBianUser() != null) {
                editor += "美编：" + detailModel.getMeiBianUser() + "&nbsp;&nbsp;";
            }
            if (detailModel.getShiXiShengUser() != null) {
                editor += "实习生：" + detailModel.getShiXiShengUser() + "&nbsp;&nbsp;";
            }
            // The credits block, in grey 14px text, is added only when at least one role was
            // present.
            if (!editor.equals("")) {
                heml += "<div class=\"editorName\"><p style=\"font-size: 14px !important; color:#999999; \">" + editor + "</p ></div>";

            }
            // The WebView is configured and given its script interface before any content is
            // loaded.
            initWebview();
            loadWebView(getHtmlStringWithContent(heml));
        }
    }

    // 用预加载的模板包装正文内容
    private String getHtmlStringWithContent(String content) {
        // The preloaded template wraps the body; every other argument is passed empty or null.
        String html = ResourcePreloadUtil.getPreload().showContent(content, "", "", null, null, null, null, null);
        return html;
    }

    private void initWebview() {
        WebViewManager.init(getActivity(), wv_content);
        // Exposes a bridge to page scripts under the name app_call; both callbacks here do nothing
        // and return an empty string.
        wv_content.addJavascriptInterface(new WebJsInterface(new WebJsInterface.WebInterface() {
            @Override
            public String hideBack() {
                return "";
            }

            @Override
            public String postMessage(WebViewClickDto webViewClickDto) {
                return "";
            }
        }, requireActivity(), wv_content), "app_call");
    }

    /**
     * 加载 HTML 内容
     */
    private void loadWebView(String url) {
        wv_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The argument is HTML markup loaded against the server base URL so relative links resolve
        // there.
        wv_content.loadDataWithBaseURL(ServiceConfig.getBaseUrl(), url, "text/html", "utf-8", null);
    }

    private void refreshList() {
        page = 0;
        // Requests page 0 in the current order for this item's id; results come back through
        // mRoomEvent.
        binding.getViewModel().getRoomListById(detailModel.getOriginalId(), page, sort);
    }

    private void loadMore() {
        // The page is advanced before the request, so the first load-more asks for page 1.
        page++;
        binding.getViewModel().getRoomListById(detailModel.getOriginalId(), page, sort);
    }

    CountDownTimer timer;

    private void refreshData() {
        // One-shot 60-second timer with an unused one-second tick; onFinish reloads page 0 and
        // starts a new timer, so this repeats once a minute until cancelled.
        timer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                binding.swipeRefresh.setRefreshing(true);
                refreshList();
                // The new timer replaces the field, so onPause cancels the latest one.
                refreshData();
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts only when live info exists with status 1, and each resume starts a fresh
        // timer.
        if(detailModel.getLiveInfo() != null && detailModel.getLiveInfo().getStatus()==1) {
            refreshData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here means no timed reloads run while the fragment is paused.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(broadcastManager!=null) {
            // The receiver and WebView are released here, along with any Jzvd video players.
            broadcastManager.unregisterReceiver(receiver);
        }
        if(wv_content!=null){
            wv_content.destroy();
        }
        Jzvd.releaseAllVideos();
    }

    private boolean isHaveEntity(LiveMasterMessageInfo entity) {
        // Entries without a uuid are never treated as duplicates, so they are always added.
        if (entity == null || entity.getUuid() == null) {
            return false;
        }
        if (!mList.isEmpty()) {
            // Linear scan of the current list, so each incoming page costs its size times the list
            // size.
            for (LiveMasterMessageInfo temp : mList) {
                if (entity.getUuid().equals(temp.getUuid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set from each response; the load-more listener reads it to either request the next page or
     * end loading.
     */
    boolean isMore = false;
    /**
     * Order sent with every request; starts true and is changed by the header toggle or the
     * broadcast.
     */
    boolean sort = true;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_live_sort")) {
                binding.swipeRefresh.setRefreshing(true);
                // The extra defaults to true when missing; the list then reloads from page 0 in
                // that order.
                sort = intent.getBooleanExtra("sort", true);
                refreshList();
            }
        }
    };
}
