/*
 * Shows a paged list of the users who follow the current account, each row with a follow toggle
 * and a tap-through to a profile screen. `refreshNewsList` and `loadMore` ask the view model for a
 * page with the cached token. Results come back asynchronously through `mNewsList`, whose observer
 * rebuilds or extends `asItems` and advances `page`. `asItems` is the adapter's backing list, so
 * it is changed in place and then the adapter is notified. A separate state LiveData drives the
 * swipe-refresh spinner.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingFollowBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 关注我的
 *
 */
public class SettingFollowFansFragment extends BaseFragment<FragmentSettingFollowBinding, SettingLoginViewModel> {

    /**
     * Added to `getResult()` to form the request code when a profile screen is opened from a row.
     */
    private static final int WORKER_RESULT = 3;

    /**
     * Read once in `initData`. Without a user or token, both fetch methods send nothing and the
     * list stays empty.
     */
    private UserInfoModel mUserInfoModel ;

    /**
     * The next page to request. Refresh resets it to 0, and each `mNewsList` emission increments
     * it, including a null one.
     */
    private int page = 0;
    private final List<NewsModel> asItems = new ArrayList<>();
    /**
     * The adapter holds `asItems` itself, so the observer edits that list and calls
     * `notifyDataSetChanged` instead of replacing the data.
     */
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_follow;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();

        binding.viewTopBar.line.setVisibility( View.VISIBLE );

        if( getArguments() != null ){
            // A `NO_BAR` value under `console_win` hides the title bar, for hosts that draw their
            // own header.
            if( Constant.ConsoleWin.NO_BAR == getArguments().getSerializable("console_win") ){
                binding.viewTopBar.headLayout.setVisibility(View.GONE);
            }
        }
        binding.viewTopBar.topTitle.setText(getString(R.string.setting_my_title,getString(R.string.follow_fans_title)));
        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one,getString(R.string.follow_fans_title)));
        binding.loadLayout.nodataTvTwo.setVisibility(View.GONE);

        // Snapshot of the signed-in user, taken before the first fetch so the token is ready.
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        binding.viewTopBar.imgBack.setOnClickListener(view->{
            if( SettingFollowFansFragment.this.getActivity() != null ){
                SettingFollowFansFragment.this.getActivity().finish();
            }
        });

        binding.swipeRefresh.setOnRefreshListener(()-> refreshNewsList() );

        // Runs before `initAdapter`. The reply only arrives later through the observer, by which
        // point the adapter is attached.
        refreshNewsList();

        initAdapter();
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(layoutManager );
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts switched off, including for short first pages. The listener below
        // requests the page held in `page`.
        mItemAdapter.getLoadMoreModule().setEnableLoadMore( false);
        mItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mItemAdapter.getLoadMoreModule().setOnLoadMoreListener(()-> loadMore() );
        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsModel newsModel= (NewsModel) adapter.getData().get(position);
            // Only items with a type below 1000 and an author open the profile, and the whole
            // model is passed along.
            if( newsModel!=null && newsModel.getItemType() < 1000 && newsModel.getAuthorModel() != null  ){
                ARouter.getInstance()
                        .build("/person/activity/act")
                        .withSerializable("key", Constant.ActivityType.PAIKE)
                        .withSerializable("model", newsModel)
                        .navigation(getActivity(), getResult()+WORKER_RESULT);
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
    }

    /**
     * Uses the current `page` without changing it, because the observer advances `page` after each
     * response.
     */
    private void loadMore(){
        if( mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())){
            binding.getViewModel().getFollowFans(mUserInfoModel.getToken(), page);
        }
    }

    private void refreshNewsList(){
        page = 0 ;
        if( mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())){
            binding.getViewModel().getFollowFans(mUserInfoModel.getToken(), page);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The `page` increment comes first for every emission. So after page 0 is handled, the
        // next `loadMore` asks for page 1.
        viewModel.mNewsList.observe(this, newsCommentEntity -> {
            page ++ ;
            if (newsCommentEntity != null) {
                // A page-0 reply replaces the whole list. Any later page is merged in, with ids
                // already shown skipped.
                if( newsCommentEntity.getCurrentPage() == 0 ){
                    asItems.clear();
                    if( newsCommentEntity.getData() != null ){
                        for (NewsModel entity : newsCommentEntity.getData()){
                            // Marks each fan as subscribed under the key "subscribed_" + current
                            // user id + item id, joined with no separator. For example, user "7"
                            // and item "42" give "subscribed_742".
                            RxDataStoreUtil.getRxDataStoreUtil().put("subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(entity.getId()),true);
                            asItems.add(entity);
                        }
                    }

                }else{
                    if( newsCommentEntity.getData() != null ){
                        List<NewsModel> asReporterArrayList = new ArrayList<>(newsCommentEntity.getData().size());
                        for (NewsModel entity : newsCommentEntity.getData()){
                            // This dedupe guards against rows shifting between pages and showing
                            // twice.
                            if( !isHaveEntity(entity) ){
                                RxDataStoreUtil.getRxDataStoreUtil().put("subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(entity.getId()),true);
                                asReporterArrayList.add(entity);
                            }
                        }
                        asItems.addAll(asReporterArrayList);
                    }
                }
                // When the current page equals the total page count, load-more is marked finished.
                // Otherwise the footer is reset for the next fetch.
                if (newsCommentEntity.getCurrentPage() == newsCommentEntity.getTotalPage()) {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                }
                mItemAdapter.notifyDataSetChanged();

            } else {
                // A null reply ends paging so the footer stops asking for more.
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                mItemAdapter.notifyDataSetChanged();
            }

            // An empty list, whether from an empty reply or no user, swaps the list for the
            // no-data layout.
            if( asItems.isEmpty() ){
                binding.loadLayout.layout2.setVisibility(View.VISIBLE);
                binding.swipeRefresh.setVisibility(View.GONE);
            }else{
                binding.loadLayout.layout2.setVisibility(View.GONE);
                binding.swipeRefresh.setVisibility(View.VISIBLE);
            }

        });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            // `Idle` shows the spinner, while `Error`, `Success` and `NoNet` hide it. Other states
            // leave it as it is.
            switch (stateEnum) {
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                case Error:
                case Success:
                case NoNet:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Linear scan of `asItems` by id. An entity with a null id is never treated as a duplicate, so
     * it is always added.
     */
    private boolean isHaveEntity(NewsModel entity ){
        if( entity.getId() != null ){
            if( !asItems.isEmpty() ){
                for (NewsModel modelEntity : asItems){
                    if( entity.getId().equals(modelEntity.getId()) ){
                        return true;
                    }
                }
                return false;
            }else{
                return false;
            }

        }else{
            return false;
        }
    }


    /**
     * Row adapter for fan entries. It also implements `LoadMoreModule`, which gives `initAdapter`
     * its load-more footer.
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule{

        public ListItemSelectAdapter(List<NewsModel> newsItemEntities) {
            super(newsItemEntities);
            // Only item type 1 has a layout, so fan models are expected to report that type.
            addItemType(1, R.layout.news_user_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsModel item) {
            helper.setText(R.id.service_list_item_title, item.getTitle());
            helper.setText(R.id.item_description, item.getDescription());


            final TextView  tvFollow = helper.getView(R.id.service_follow);
            if( item.getAuthorModel() != null ){
                // An `is_follow` of 1 shows the followed label and gray outline. Any other value,
                // or a missing author, shows the follow label on blue.
                if( 1 == item.getAuthorModel().getIs_follow() ){
                    tvFollow.setText(R.string.follow_status_on);
                    tvFollow.setBackgroundResource(R.drawable.button_round_line_normal_gray);
                }else{
                    tvFollow.setText(R.string.follow_status_off);
                    tvFollow.setBackgroundResource(R.drawable.button_round_nomal_blue);
                }
            }else{
                tvFollow.setText(R.string.follow_status_off);
                tvFollow.setBackgroundResource(R.drawable.button_round_nomal_blue);
            }
            tvFollow.setOnClickListener(v -> {
                // The current label decides which state to flip to. Each branch sends followMember
                // the state before the tap (false follows, true unfollows) and updates the label.
                if (v.getContext().getResources().getString(R.string.follow_status_off).equals(tvFollow.getText().toString())) {
                    tvFollow.setText(R.string.follow_status_on);
                    tvFollow.setBackgroundResource(R.drawable.button_round_line_normal_gray);
                    binding.getViewModel().followMember(item.getId(), false,2);
                } else {
                    tvFollow.setText(R.string.follow_status_off);
                    tvFollow.setBackgroundResource(R.drawable.button_round_nomal_blue);
                    binding.getViewModel().followMember(item.getId(), true,2);
                }

            });

            // 设置头像
            ImageView ivPortrait = helper.findView(R.id.iv_image);
            // A thumbnail URL is used for the avatar when one exists. Otherwise a bundled default
            // icon is shown.
            if( NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)){
                ImageLoadUtile.getInstance().headImageDisplay(ivPortrait, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item) );
            }else{
                ImageLoadUtile.display(ivPortrait,R.drawable.icon_default);
            }

        }
    }

}
