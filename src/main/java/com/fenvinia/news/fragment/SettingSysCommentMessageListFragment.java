/*
 * Lists the user's comment notifications, both replies and likes, with paging, and opens the
 * related content when a row is tapped. initData reads an optional NewsModel from the host intent
 * for the title and empty-state text, sends the first request and builds the adapter. Requests go
 * through getSysCommentMessage with the page counter, and both request methods advance it right
 * after sending. That lets the messageInfoLiveData observer tell a first-page response (page is 1
 * when it arrives) from a later one. The refresh spinner follows the view model's subscribe state.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.MessageInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingMessageDetailBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingSysCommentMessageListFragment extends BaseFragment<FragmentSettingMessageDetailBinding, SettingLoginViewModel> {
    private NewsModel mNewsModel;
    /**
     * Next page to request; after each request it is one past the page just sent, so a value of 1
     * when a response arrives means page 0 was fetched.
     */
    private int page = 0;

    private final List<MessageInfo> asItems = new ArrayList<>();
    private final ListcommentItemSelectAdapter mItemAdapter = new ListcommentItemSelectAdapter(asItems);

    private UserInfoModel mUserInfoModel;
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_message_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewTopBar.line.setVisibility(View.VISIBLE);

        // The title comes from the host activity's intent rather than fragment arguments; without
        // a "model" extra, the top bar title and empty text keep their layout defaults.
        if(getActivity() !=null && getActivity() .getIntent()!=null && getActivity() .getIntent().hasExtra("model")){
            mNewsModel=(NewsModel) getActivity() .getIntent().getSerializableExtra("model");
            if(mNewsModel!=null){
                binding.viewTopBar.topTitle.setText(mNewsModel.getTitle());
                binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one,mNewsModel.getTitle()));
                binding.loadLayout.nodataTvTwo.setVisibility(View.GONE);
            }
        }

        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();

        binding.viewTopBar.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });
        refreshNewsList();
        initAdapter();
    }

    private void loadMore() {
        // Requests the current page and then moves the counter on; for example, page 2 requests
        // page 2 and leaves page at 3.
        binding.getViewModel().getSysCommentMessage(page);
        page = page + 1;
    }

    private void refreshNewsList() {
        page = 0;
        // For example, a pull sets page to 0, requests page 0 and leaves page at 1, which the
        // observer reads as a first-page response and uses to clear the old rows.
        binding.getViewModel().getSysCommentMessage(page);
        page = page + 1;
    }
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(layoutManager);
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more is on even when the first page does not fill the screen, so the footer can
        // call loadMore right after a short first page.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageInfo newsData = mItemAdapter.getItem(position);
                // Types 12 and 13 open a SHOT news detail built from the message source id, type 5
                // opens nothing, and every other type opens the detail for that source id.
                if(newsData.getType()==12 ||newsData.getType()==13){
                    NewsModel mNewsModel=new NewsModel(4);
                    mNewsModel.setType(Constant.Type.SHOT);
                    mNewsModel.setId(newsData.getMessageSourceId());
                    DetailUtils.goNewsDetail(mNewsModel);
                }else{
                    if(newsData.getType()!=5){
                        DetailUtils.goDetailWithId(newsData.getMessageSourceId());
                    }
                }
            }
        });

    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.messageInfoLiveData.observe(this, resp -> {
            if(resp!=null){
                // page - 1 is the page just requested, so only a response to page 0 replaces the
                // list; later pages append.
                if(page-1==0 && !asItems.isEmpty()){
                    asItems.clear();
                }
                if(resp.getContent() !=null && !resp.getContent().isEmpty()) {
                    asItems.addAll(resp.getContent());
                }
                // An empty or missing page ends load-more so the footer stops requesting; a null
                // response is handled the same way in the else branch.
                if(resp.getContent() ==null || resp.getContent().isEmpty()) {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                }
                mItemAdapter.notifyDataSetChanged();
            }else{
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                mItemAdapter.notifyDataSetChanged();
            }
            // Only the empty-state layout toggles here; the SwipeRefreshLayout stays visible, so
            // an empty list can still be pulled to refresh.
            if(asItems.isEmpty()) {
                binding.loadLayout.layout2.setVisibility(View.VISIBLE);
            }else{
                binding.loadLayout.layout2.setVisibility(View.GONE);
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Idle shows the spinner; Error and NoNet fall through to Success and hide it.
            switch (stateEnum) {
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;

                case Error:

                case NoNet:

                case Success:
                    binding.swipeRefresh.setRefreshing(false);
                    break;

                default:
                    break;
            }
        });

    }
    class ListcommentItemSelectAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> implements LoadMoreModule {
        public ListcommentItemSelectAdapter(List<MessageInfo> asItems) {
            super(R.layout.fragment_setting_comment_message, asItems);
        }
        @Override
        protected void convert(BaseViewHolder helper, MessageInfo dataBean) {
            helper.setText(R.id.user_name, dataBean.getReplierNickName());
            helper.setText(R.id.user_time, dataBean.getNewField1());
            helper.setText(R.id.user_text, dataBean.getNewField2());
            helper.setText(R.id.service_text_first, dataBean.getNewField3());
            // Types 10 and 12 get the "replied to your comment" label, type 5 gets "replied to
            // your message", and any other type gets "liked your comment".
            if(dataBean.getType()==10 || dataBean.getType()==12){
                helper.setText(R.id.user_names,"回复了你的评论");
            }else if(dataBean.getType()==5){
                helper.setText(R.id.user_names,"回复了你的留言");
            }else{
                helper.setText(R.id.user_names,"点赞了你的评论");
            }
            ImageView newsImg = helper.findView(R.id.iv_image_left);
            // The replier's avatar is loaded as a round image, with icon_default passed in both
            // drawable slots.
            ImageLoadUtile.displayRoundImgByFile(newsImg,dataBean.getReplierHead(), R.drawable.icon_default,  R.drawable.icon_default);
        }
    }
}
