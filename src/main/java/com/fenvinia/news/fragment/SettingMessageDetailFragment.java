/*
 * Shows one private-message conversation, taken from the "model" extra of the hosting activity's
 * intent, as a chat list with avatars on the left or right. initData reads that extra, wires the
 * back button and pull-to-refresh, adds a routed tools fragment into fl_content, attaches the
 * adapter and requests page 0. The list observer in initViewObservable consumes each page. The
 * page counter and the asItems list are shared by the request methods, that observer and
 * onSendMessageBack: a page 0 result replaces the list, later pages are prepended as older
 * history, and sent messages are appended at the bottom.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentSettingMessageDetailBinding;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingMessageDetailFragment extends BaseFragment<FragmentSettingMessageDetailBinding, SettingLoginViewModel> {
    private NewsModel mNewsModel;
    /**
     * Next page number to request. refreshNewsList resets it to 0, and the list observer adds one
     * for every non-null result, whatever page that result reports.
     */
    private int page = 0;
    // 消息数据源
    private final List<NewsModel> asItems = new ArrayList<>();
    /**
     * The adapter is built on asItems, and its getItemCount reads asItems directly, so every
     * change made here is only drawn after notifyDataSetChanged.
     */
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);
    // 用户模型
    private UserInfoModel mUserInfoModel;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        if (getActivity() != null) {
            if (getActivity().getIntent() != null) {
                // The title and empty-state text are set only when the intent carries a non-null
                // "model". Otherwise mNewsModel stays null, and neither loadMore nor
                // refreshNewsList sends a request.
                if (getActivity().getIntent().hasExtra("model")) {
                    mNewsModel = (NewsModel) getActivity().getIntent().getSerializableExtra("model");
                    if (mNewsModel != null) {
                        binding.viewTopBar.topTitle.setText(mNewsModel.getTitle());
                        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one, getString(R.string.setting_message_title)));
                        binding.loadLayout.nodataTvTwo.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Read once here; convert calls getId on it without a null check, so rows can only bind
        // while a user model is present.
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        binding.viewTopBar.imgBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // 滑动刷新
        binding.swipeRefresh.setOnRefreshListener(this::loadMore);


        // The route is given the same mNewsModel, which may be null. The fragment it returns is
        // added to R.id.fl_content through the activity's fragment manager, not this fragment's
        // child manager.
        BaseDetailFragment bdf = (BaseDetailFragment) ARouter.getInstance()
                .build("/message/tools/fgt")
                .withSerializable("param", mNewsModel)
                .navigation();
        if (bdf != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, bdf).commit();
        }
        initAdapter();
        // 刷新数据
        refreshNewsList();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(linearLayoutManager);
        binding.newsList.setAdapter(mItemAdapter);
    }

    /**
     * Used by pull-to-refresh. It sends the current page without resetting it, so once page 0 has
     * arrived a pull asks for page 1, the next older batch, which the observer prepends. Nothing
     * is sent without a token and a conversation model.
     */
    private void loadMore() {
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken()) && mNewsModel != null) {
            // 根据私信ID获取私信列表
            binding.getViewModel().getPrivateMessageList(mUserInfoModel.getToken(), mNewsModel.getId(), page);
        }
    }

    /**
     * Setting page to 0 first makes the request a full reload; the observer clears asItems when
     * the response reports currentPage 0.
     */
    private void refreshNewsList() {
        page = 0;
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken()) && mNewsModel != null) {
            // 根据私信ID获取私信列表
            binding.getViewModel().getPrivateMessageList(mUserInfoModel.getToken(), mNewsModel.getId(), page);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 监听私信消息列表：
        viewModel.mNewsList.observe(this, newsPageModel -> {
            if (newsPageModel != null) {
                // Advances even when the data is null or empty. For example, after results for
                // pages 0 and 1 have arrived, page is 2.
                page++;
                // The branch follows the page reported by the response, not the local counter.
                // Page 0 replaces the whole list and scrolls to the last row, where the newest
                // message sits.
                if (newsPageModel.getCurrentPage() == 0) {
                    asItems.clear();
                    if (newsPageModel.getData() != null) {
                        asItems.addAll(newsPageModel.getData());
                    }
                    binding.newsList.scrollToPosition(mItemAdapter.getItemCount() - 1);
                } else if (newsPageModel.getData() != null) {
                    // Later pages hold older messages, so they are inserted at index 0, above the
                    // current ones. Entries whose url already appears in asItems are dropped, so
                    // overlapping pages add no duplicates.
                    List<NewsModel> adds = new ArrayList<>(newsPageModel.getData().size());
                    for (NewsModel p : newsPageModel.getData()) {
                        if (!isHaveEntity(p)) {
                            adds.add(p);
                        }
                    }
                    asItems.addAll(0, adds);
                }
                // Items were replaced or inserted without position-specific notifications, so the
                // whole list is redrawn.
                mItemAdapter.getLoadMoreModule().loadMoreComplete();
                mItemAdapter.notifyDataSetChanged();
            }
        });
        // 请求状态：结束刷新
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, resStatus -> {
            // Any finished request, whether it succeeded or failed, stops the refresh spinner;
            // Loading and other states leave it running.
            switch (resStatus) {
                case Success:
                case Error:
                case NoNet:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Duplicates are matched by url alone. A model with a null url is never a duplicate, and an
     * empty asItems returns false at once. The scan is linear, so filtering a page of n items
     * against m existing items takes up to n×m comparisons.
     */
    private boolean isHaveEntity(NewsModel model) {
        if (model.getUrl() != null && !asItems.isEmpty()) {
            for (NewsModel p : asItems) {
                if (model.getUrl().equals(p.getUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 发送消息返回
     */
    public void onSendMessageBack(NewsModel itemModel) {
        // Adds a just-sent message at the bottom, the newest position, and scrolls to it. The page
        // counter is left unchanged, so paging through older history is not affected.
        asItems.add(itemModel);
        mItemAdapter.notifyDataSetChanged();
        binding.newsList.scrollToPosition(mItemAdapter.getItemCount() - 1);
    }

    /**
     * Registers a layout only for item type 1. getItemCount reads the outer asItems, which is also
     * the list passed to super, so the count always matches the list the fragment changes.
     */
    class ListItemSelectAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {


        public ListItemSelectAdapter(List<NewsModel> data) {
            super(data);
            addItemType(1, R.layout.news_message_detail_item);
        }

        @Override
        public int getItemCount() {
            return asItems.size();
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewsModel entity) {
            baseViewHolder.setText(R.id.service_text, entity.getDescription());
            baseViewHolder.setText(R.id.date, entity.getTime());
            // A row whose id equals the logged-in user's id is drawn as the user's own message,
            // with the right avatar showing the user's icon. Any other row shows the left avatar
            // from the first thumbnail, cast to NewsImageModel, or icon_default when there are no
            // thumbnails.
            if (mUserInfoModel.getId().equals(entity.getId())) {
                baseViewHolder.setVisible(R.id.iv_image_right, true);
                baseViewHolder.setVisible(R.id.iv_image_left, false);
                ImageView headIcon = (ImageView) baseViewHolder.findView(R.id.iv_image_right);
                ImageLoadUtile.getInstance().headImageDisplay(headIcon, mUserInfoModel.getIcon());
            } else {
                baseViewHolder.setVisible(R.id.iv_image_left, true);
                baseViewHolder.setVisible(R.id.iv_image_right, false);
                ImageView headIcon = (ImageView) baseViewHolder.findView(R.id.iv_image_left);
                if (entity.getThumbnails() != null && !entity.getThumbnails().isEmpty()) {
                    ImageLoadUtile.getInstance().headImageDisplay(headIcon, ((NewsImageModel) entity.getThumbnails().get(0)).getImageUrl());
                } else {
                    ImageLoadUtile.display(headIcon, R.drawable.icon_default);
                }
            }
        }
    }
}
