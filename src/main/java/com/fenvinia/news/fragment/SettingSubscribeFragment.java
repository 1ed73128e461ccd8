/*
 * Shows the signed-in user's subscribed entries as a pull-to-refresh list and lets each row be
 * followed or unfollowed in place. initData sets the texts and listeners and sends the first
 * request through refreshNewsList, then initAdapter wires up the RecyclerView. Results come back
 * only through the view model's jhhListLiveData, whose observer merges them into asItems, the same
 * list the adapter was built over. The page field is shared by the request methods and that
 * observer: a refresh resets it to 0 and every response advances it by one. The spinner is driven
 * separately by the subscribe-state observer.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.AppManager;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.databinding.FragmentSettingFollowBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingSubscribeFragment extends BaseFragment<FragmentSettingFollowBinding, SettingLoginViewModel> {

    /**
     * Index of the page to request next; 0 means the next response replaces the list rather than
     * appending to it.
     */
    private int page = 0;

    /**
     * Read once in initData; requests are sent only when it is non-null and holds a non-empty
     * token, so a signed-out user never triggers a load.
     */
    private UserInfoModel mUserInfoModel;

    /**
     * Backing list for mItemAdapter; the observer edits it directly and then calls
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private final List<JhhInfo> asItems = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_follow;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The argument is compared by reference with the enum constant, so only the exact NO_BAR
        // value hides the header; with no arguments the header stays.
        if(getArguments()!=null && Constant.ConsoleWin.NO_BAR==getArguments().getSerializable("console_win")){
            binding.viewTopBar.headLayout.setVisibility(View.GONE);
        }
        binding.viewTopBar.topTitle.setText( getString(R.string.setting_my_title,getString(R.string.setting_subscribe_title)));
        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one,getString(R.string.setting_subscribe_title)));
        binding.loadLayout.nodataTvTwo.setText(getString(R.string.no_follow_data_two_title,getString(R.string.setting_subscribe_title)));
        binding.loadLayout.nodataTvTwo.setVisibility(View.VISIBLE);
        binding.loadLayout.gotoDefaultPage.setText(R.string.subscribe_button_title);
        // From the empty state, posts an event asking the main screen for tab 0, then closes every
        // open ActivityContainerDetails through AppManager and finally the host activity.
        binding.loadLayout.gotoDefaultPage.setOnClickListener(v -> {
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
            AppManager.getAppManager().finishActivity(ActivityContainerDetails.class);
            getActivity().finish();
        });
        binding.loadLayout.gotoDefaultPage.setVisibility(View.VISIBLE);
        mUserInfoModel=ResourcePreloadUtil.getPreload().getUserInfoModel();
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
        // The first request goes out before the adapter is attached; its result reaches the screen
        // only through the jhhListLiveData observer.
        refreshNewsList();
        initAdapter();
    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(layoutManager);
        // Load-more is switched off here, also for lists shorter than a screen.
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the container activity in JHH_INFO mode; the row's uuid, focus flag, logo
                // and entry name are copied into a NewsColumnModel passed as the serializable
                // "model" extra.
                JhhInfo item = (JhhInfo) adapter.getData().get(position);
                NewsColumnModel newsColumnModel = new NewsColumnModel();
                newsColumnModel.setId(item.getUuid());
                newsColumnModel.setSubscribed(item.getFocus());
                newsColumnModel.setImageUrl(item.getLogo());
                newsColumnModel.setTitle(item.getEntryname());
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key",  Constant.ActivityType.JHH_INFO)
                        .withSerializable("model", newsColumnModel)
                        .navigation();
            }
        });
        binding.newsList.setAdapter(mItemAdapter);

    }

    private void loadMore() {

        if(mUserInfoModel!=null) {
            if(!TextUtils.isEmpty(mUserInfoModel.getToken())) {//已登录
                // Sends the current page and advances it afterwards through the post-increment;
                // for example, page 1 requests page 1 and leaves page at 2.
                binding.getViewModel().getSubscribe(mUserInfoModel.getToken(), page++);
            }
        }
    }

    private void refreshNewsList() {
        // Resetting to 0 before the request makes the observer clear asItems when the response
        // lands; without a token, page is still reset but nothing is requested.
        page=0;
        if(mUserInfoModel!=null) {
            if(!TextUtils.isEmpty(mUserInfoModel.getToken())) {//已登录
                binding.getViewModel().getSubscribe(mUserInfoModel.getToken(), page);
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.jhhListLiveData.observe(this, resp -> {
            // A response that arrives while page is still 0 is the first page of a refresh, so
            // the old list is dropped, whether or not the response holds entries; later pages only
            // append.
            if (page == 0) {
                asItems.clear();
            }
            if (resp.getContent() == null || resp.getContent().size() == 0) {
                // A null or empty page marks load-more as ended, so the footer stops asking for
                // further pages.
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                for (JhhInfo content : resp.getContent()) {
                    // Each returned entry is recorded as subscribed under a key made of
                    // "subscribed_", the current user's id and the entry's uuid; here the user
                    // model is fetched fresh rather than taken from mUserInfoModel.
                    RxDataStoreUtil.getRxDataStoreUtil().put("subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(content.getUuid()), true);
                    asItems.add(content);
                }
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // Advances after every response, empty or not; for example, a refresh response moves
            // page from 0 to 1, so the next response appends.
            page = page + 1;
            mItemAdapter.notifyDataSetChanged();
            // With nothing to show, the empty-state layout replaces the whole SwipeRefreshLayout,
            // so pull-to-refresh is unavailable until the list fills again.
            if (asItems.isEmpty()) {
                binding.loadLayout.layout2.setVisibility(View.VISIBLE);
                binding.swipeRefresh.setVisibility(View.GONE);
            } else {
                binding.loadLayout.layout2.setVisibility(View.GONE);
                binding.swipeRefresh.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Idle starts the spinner; Error and NoNet fall through to Success, so any finished
            // request, failed or not, stops it.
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


    /**
     * Non-static inner class, so the follow toggle can reach the fragment's binding and its view
     * model.
     */
    class ListItemSelectAdapter extends BaseQuickAdapter<JhhInfo, BaseViewHolder> implements LoadMoreModule {
        public ListItemSelectAdapter(List<JhhInfo> asItems) {
            super(R.layout.news_subscribe_item, asItems);
        }
        @Override
        protected void convert(BaseViewHolder helper, JhhInfo jhhInfo) {
            helper.setText(R.id.service_list_item_title, jhhInfo.getEntryname());
            helper.setText(R.id.item_description,jhhInfo.getIntroduction());
            ImageView imageView=helper.getView(R.id.service_follow);
            if (jhhInfo.getFocus()) {
                ImageLoadUtile.display(imageView, R.mipmap.icon_follow);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle flips the row's own focus flag before the call, so a later rebind
                    // of the same item shows the new state; removeSubscribe receives true when
                    // unfollowing and false when following.
                    if(jhhInfo.getFocus()){
                        ImageLoadUtile.display(imageView, R.mipmap.icon_no_follow);
                        jhhInfo.setFocus(false);
                        binding.getViewModel().removeSubscribe(jhhInfo.getUuid(),true);
                    }else{
                        ImageLoadUtile.display(imageView, R.mipmap.icon_follow);
                        jhhInfo.setFocus(true);
                        binding.getViewModel().removeSubscribe(jhhInfo.getUuid(),false);
                    }
                }
            });
            ImageView newsImg = helper.findView(R.id.iv_image);
            ImageLoadUtile.getInstance().subscribeImageDisplay(newsImg, jhhInfo.getLogo());
        }
    }

}
