/*
 * Shows a paged news feed from the accounts the user follows, headed by a horizontal strip of
 * those accounts. refreshNewsList resets paging, requests the first feed page and reloads the
 * follow list; loadMore requests later pages only. mAttentionlistEvent delivers pages that either
 * replace asItems (page 0) or are appended without duplicate ids, and jhhListLiveData rebuilds the
 * header strip. A separate state observer drives the pull-to-refresh spinner. Both requests need
 * the preloaded user info, whose token is sent with each feed page.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListColumnItemAdapter;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionMineBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhattentionMineFragment extends
		BaseColumnFragment<FragmentJhhAttentionMineBinding, JhhAttentionViewModel> {

	/**
	 * Backs mItemAdapter; it is changed in place and the adapter is told with
	 * notifyDataSetChanged.
	 */
	private final List<NewsModel>               asItems           = new ArrayList<>();
	private final NewsListItemAdapter           mItemAdapter      = new NewsListItemAdapter(asItems);
	/**
	 * Backs the header strip; after each follow-list update, index 0 holds the synthetic "全部关注"
	 * entry.
	 */
	private final List<JhhInfo>                 asColumnItems     = new ArrayList<>();
	private final NewsListColumnItemAdapter     mColumnItemAdapter      = new NewsListColumnItemAdapter(asColumnItems);
	/**
	 * Holds the next page to request. Post-increment sends the current value and then advances it:
	 * a refresh sends 0 and leaves 1, the next loadMore sends 1 and leaves 2.
	 */
	private       int                           page              = 0;
RecyclerView jhhColoum;

	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container,
	                              Bundle savedInstanceState) {
		return R.layout.fragment_jhh_attention_mine;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	public void initData() {
		super.initData();
		// The placeholder starts hidden; refreshNewsList shows it again when there is no user
		// info.
		binding.viewNoData.rlView.setVisibility(View.GONE);
		refreshNewsList();
		binding.swipeRefresh.setOnRefreshListener(
				new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						refreshNewsList();
					}
				});
		initAdapter();
	}

	private void refreshNewsList() {
		page = 0;

		// With no user info, nothing is requested. The placeholder text is set and the spinner is
		// stopped directly, because no request starts here to update it through the state
		// observer.
		if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
			binding.viewNoData.tvNoData.setText("暂无数据");
			binding.viewNoData.rlView.setVisibility(View.VISIBLE);
			binding.swipeRefresh.setRefreshing(false);
		} else {
			binding.viewNoData.rlView.setVisibility(View.GONE);
			// A refresh requests feed page 0 with the user's token and also reloads the follow
			// list for the header; loadMore requests feed pages only.
			binding.getViewModel().getNewsListByAttentionMine(page++,
					ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
			binding.getViewModel().getJhhAllFollow();
		}
	}

	private void loadMore() {
		if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
			binding.viewNoData.tvNoData.setText("暂无数据");
			binding.viewNoData.rlView.setVisibility(View.VISIBLE);
		} else {
			binding.getViewModel().getNewsListByAttentionMine(page++,
					ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
		}
	}

	private boolean isHaveEntity(NewsModel model) {
		// An item with a null id never counts as a duplicate. Each lookup is a linear scan over
		// asItems.
		if (model.getId() == null || asItems.isEmpty()) {
			return false;
		}
		for (NewsModel newsModel : asItems) {
			if (model.getId().equals(newsModel.getId())) {
				return true;
			}
		}
		return false;
	}

	private void initAdapter() {
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(
				BaseApplication.getInstance());
		binding.newsList.setLayoutManager(mLinearLayoutManager);
		mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
		// Load-more starts disabled here and does not fire while the first page is too short to
		// fill the list.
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
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter,
			                        @NonNull View view, int i) {
				NewsModel newsModel = (NewsModel) baseQuickAdapter.getData()
						.get(i);
				// Only items with a type below 1000 open the detail screen; taps on other types
				// are ignored.
				if (newsModel != null && newsModel.getItemType() < 1000) {
					DetailUtils.goNewsDetail(newsModel);
				}
			}
		});
		binding.newsList.setAdapter(mItemAdapter);
		initRecycleView();
	}

	private void initRecycleView() {
		View view =
				getLayoutInflater().inflate(R.layout.jhh_detail_item_header, null);
		jhhColoum = view.findViewById(R.id.rl_tag);
		jhhColoum.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance(), LinearLayoutManager.HORIZONTAL,false));
		jhhColoum.setAdapter(mColumnItemAdapter);
		mColumnItemAdapter.setOnItemClickListener((adapter, itemView, position) -> {
			JhhInfo info = (JhhInfo) adapter.getData().get(position);
			// The synthetic first entry opens the full followed-accounts page. Every other entry
			// is turned into a NewsColumnModel (uuid as id, focus as subscribed state, logo as
			// image, name as title) and opened as an account page under "model".
			if (info.getEntryname().equals("全部关注")){
				ARouter.getInstance().build("/container/activity/act")
						.withSerializable("key", Constant.ActivityType.JHH_MINE_PAGE)
						.navigation();
			} else {

				NewsColumnModel columnModel = new NewsColumnModel();
				columnModel.setId(info.getUuid());
				columnModel.setSubscribed(info.getFocus());
				columnModel.setImageUrl(info.getLogo());
				columnModel.setTitle(info.getEntryname());
				ARouter.getInstance().build("/container/activity/act")
						.withSerializable("key", Constant.ActivityType.JHH_INFO)
						.withSerializable("model",columnModel )
						.navigation();
			}
		});
		// The header was inflated without a parent, so it has no layout params from the XML; full
		// width and wrap height are set here before it is added.
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		));
		// The strip becomes the adapter's header, so it scrolls with the feed above the news rows.
		mItemAdapter.addHeaderView(view);
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		viewModel.mAttentionlistEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
			@Override
			public void onChanged(NewsPageModel<List<NewsModel>> responseNewsModelNewsPage) {
				// A missing page or missing data ends load-more and leaves the list unchanged.
				if (responseNewsModelNewsPage == null || responseNewsModelNewsPage.getData()
						== null) {
					mItemAdapter.getLoadMoreModule()
							.loadMoreEnd();
					return;
				}
				// Page 0 replaces the whole list; later pages keep only items whose id is not
				// already present. If asItems holds ids A and B and a page brings B and C, only C
				// is appended.
				if (responseNewsModelNewsPage.getCurrentPage() == 0) {
					asItems.clear();
					asItems.addAll(responseNewsModelNewsPage.getData());
				} else {
					List<NewsModel> filterList = new ArrayList<>(
							responseNewsModelNewsPage.getData().size());
					for (NewsModel newsModel : responseNewsModelNewsPage.getData()) {
						if (!isHaveEntity(newsModel)) {
							filterList.add(newsModel);
						}
					}
					asItems.addAll(filterList);
				}
				// Load-more ends when the current page equals the total. With a total of 3, page 2
				// allows another load and page 3 ends it.
				if (responseNewsModelNewsPage.getCurrentPage()
						== responseNewsModelNewsPage.getTotalPage()) {
					mItemAdapter.getLoadMoreModule().loadMoreEnd();
				} else {
					mItemAdapter.getLoadMoreModule().loadMoreComplete();
				}
				mItemAdapter.notifyDataSetChanged();

			}
		});
		viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {
			@Override
			public void onChanged(StateLiveData.StateEnum stateEnum) {
				// Only the Loading state shows the spinner; every other state hides it.
				switch (stateEnum) {
					case Loading:
						binding.swipeRefresh.setRefreshing(true);
						break;
					default:
						binding.swipeRefresh.setRefreshing(false);
						break;
				}
			}
		});
		viewModel.jhhListLiveData.observe(this,listBaseResp -> {
			// The header list is rebuilt on each update: cleared, the synthetic entry put first,
			// then the server entries appended in order.
			asColumnItems.clear();
				JhhInfo info = new JhhInfo();
				info.setEntryname("全部关注");
				asColumnItems.add(info);
				asColumnItems.addAll(listBaseResp.getContent());
				mColumnItemAdapter.notifyDataSetChanged();
		});

	}
}
