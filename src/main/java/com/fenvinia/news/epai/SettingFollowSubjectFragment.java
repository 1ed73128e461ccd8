/*
 * Lists the subjects the logged-in user follows, page by page, with an empty-state panel that
 * offers a jump to a main tab. Every onResume and every pull-to-refresh resets page to 0 and
 * requests that page, while load more requests the current page. Both requests are skipped when no
 * token was saved. Results arrive through mSubjectEvent and are written into asItems, the list the
 * adapter was built on. The adapter is then told to redraw, and either the list or the empty panel
 * is shown.
 */
package com.fenvinia.news.epai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingFollowSubjectBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingFollowSubjectFragment extends BaseFragment<FragmentSettingFollowSubjectBinding, EPaiViewModel> {
    /**
     * Added to getResult() to form the request code used when opening the person page.
     */
    private static final int WORKER_RESULT = 3;

    /**
     * Set only in initData from the preloaded login info; loadMore and refreshNewsList check its
     * token.
     */
    private UserInfoModel mUserInfoModel;
    /**
     * Index of the next page to ask for; refreshNewsList sets it to 0 and the observer raises it
     * once per result received.
     */
    private int page = 0;
    /**
     * Backing list handed to the adapter's constructor; the observer edits it directly and then
     * calls notifyDataSetChanged.
     */
    private final List<FriendModel.SubjectModel> asItems = new ArrayList<>();
    private final ListItemSelectAdapter mItemAdapter = new ListItemSelectAdapter(asItems);

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_follow_subject;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.tvTitle.setText(getString(R.string.setting_my_title, getString(R.string.follow_subject_title)));
        // The bar is hidden only when the caller passed NO_BAR under console_win.
        if (getArguments() != null && Constant.ConsoleWin.NO_BAR == getArguments().getSerializable("console_win")) {
            binding.bar.setVisibility(View.GONE);
        }

        binding.loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one, getString(R.string.follow_subject_title)));
        binding.loadLayout.nodataTvTwo.setText(getString(R.string.no_follow_data_two_title, getString(R.string.setting_follow_title)));
        binding.loadLayout.nodataTvTwo.setVisibility(View.VISIBLE);
        binding.loadLayout.gotoDefaultPage.setText(R.string.follow_button_title);
        // Posts a request for main tab 3 on the default EventBus and closes this screen.
        binding.loadLayout.gotoDefaultPage.setOnClickListener(v -> {
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(3));
            getActivity().finish();
        });

        binding.loadLayout.gotoDefaultPage.setVisibility(View.VISIBLE);
        mUserInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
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

        initAdapter();
    }

    private void initAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.newsList.setLayoutManager(linearLayoutManager);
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
                NewsModel model = (NewsModel) adapter.getData().get(position);
                if (model == null || model.getItemType() >= 1000 || model.getAuthorModel() == null) {
                    return;
                }

                ARouter.getInstance().build("/person/activity/act")
                        .withSerializable("key", Constant.ActivityType.PAIKE)
                        .withSerializable("model", model)
                        .navigation(getActivity(), getResult() + WORKER_RESULT);
            }
        });
        binding.newsList.setAdapter(mItemAdapter);
    }

    private void loadMore() {
        // Without a token nothing is requested, so the list stays as it is.
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getFollowSubjectByUserId(page);
        }
    }

    private void refreshNewsList() {
        // Reset first so the next result the observer receives counts from the first page.
        page = 0;
        if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getToken())) {
            binding.getViewModel().getFollowSubjectByUserId(page);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mSubjectEvent.observe(this, tables -> {
            // Counts every result, even a null or empty one: after onResume loads page 0, the next
            // load more asks for page 1.
            page++;
            if (null != tables) {
                // The response's own currentPage, not the local counter, decides clearing: a
                // page-0 result replaces the old items, and any other page is appended.
                if (tables.getCurrentPage() == 0 && !asItems.isEmpty()) {
                    asItems.clear();
                }
                if (tables.getList() != null) {
                    asItems.addAll(tables.getList());
                }
                // An empty or missing list marks load more as ended; a non-empty one lets it
                // continue.
                if (tables.getList() != null && tables.getList().size() != 0) {
                    mItemAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mItemAdapter.getLoadMoreModule().loadMoreEnd();
                }
                mItemAdapter.notifyDataSetChanged();
            } else {
                mItemAdapter.getLoadMoreModule().loadMoreEnd();
                mItemAdapter.notifyDataSetChanged();
            }
            // When no items are held, the empty panel replaces the swipe layout, which hides
            // pull-to-refresh as well, so a reload then comes from onResume.
            if (asItems.isEmpty()) {
                binding.loadLayout.layout.setVisibility(View.VISIBLE);
                binding.swipeRefresh.setVisibility(View.GONE);
            } else {
                binding.loadLayout.layout.setVisibility(View.GONE);
                binding.swipeRefresh.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                // Idle turns the spinner on and the three finishing states turn it off; any other
                // state leaves it unchanged.
                case Idle:
                    binding.swipeRefresh.setRefreshing(true);
                    break;
                case Error:
                case Success:
                case NoNet:
                    binding.swipeRefresh.setRefreshing(false);
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 on every resume, including the first showing, so initData makes no
        // separate first request.
        refreshNewsList();
    }

    class ListItemSelectAdapter extends BaseQuickAdapter<FriendModel.SubjectModel, BaseViewHolder> implements LoadMoreModule {
        public ListItemSelectAdapter(@Nullable List<FriendModel.SubjectModel> data) {
            super(R.layout.hot_topic_list_item, data);
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder holder, final FriendModel.SubjectModel model) {
            holder.setText(R.id.service_list_item_title, model.getName());
            View view = holder.getView(R.id.layout);
            // Clicks on the row's inner layout open the subject detail screen, using an intent
            // built from this subject.
            view.setOnClickListener(v -> getActivity().startActivity(DetailUtils.getSubjectDetailActivityIntent(model)));
        }
    }
}
