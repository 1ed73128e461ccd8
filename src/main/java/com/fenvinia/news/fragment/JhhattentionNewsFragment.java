/*
 * Shows a paged news feed for one column, mNewsColumnModel, taken from BaseColumnFragment. Refresh
 * and load-more both call getNewsListByAttentionNews with the column and the next page number.
 * mEvent pages either replace asItems or are appended without duplicate ids. The list also stops
 * the current video when its row leaves the screen, and passes vertical scrolling to horizontal
 * sub-lists in type 9 rows. A state observer drives the refresh spinner.
 */
package com.fenvinia.news.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionNewsBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhattentionNewsFragment extends BaseColumnFragment<FragmentJhhAttentionNewsBinding, NewsListViewModel> {

	/**
	 * Backs mItemAdapter; it is changed in place before notifyDataSetChanged.
	 */
	private final List<NewsModel>     asItems      = new ArrayList<>();
	private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);
	/**
	 * Next page to request; a refresh sends 0 and leaves 1, and each loadMore sends the current
	 * value and then advances it.
	 */
	private       int                 page         = 0;

	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container,
	                              Bundle savedInstanceState) {
		return R.layout.fragment_jhh_attention_news;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	public void initData() {
		super.initData();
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
			// Unlike the followed-accounts feed, this request needs no user info, only the column
			// from the base class.
			binding.getViewModel().getNewsListByAttentionNews(mNewsColumnModel, page++);
	}



	private void initAdapter() {
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(
				BaseApplication.getInstance());
		binding.newsList.setLayoutManager(mLinearLayoutManager);
		mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
		// Load-more starts disabled and does not fire while the first page is too short to fill
		// the list.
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
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
				NewsModel newsModel = (NewsModel) baseQuickAdapter.getData().get(i);
				// Only item types below 1000 open the detail screen.
				if (newsModel != null && newsModel.getItemType() < 1000) {
					DetailUtils.goNewsDetail(newsModel);
				}
			}
		});
		binding.newsList.setAdapter(mItemAdapter);
		binding.newsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(@NonNull View view) {
			}

			@Override
			public void onChildViewDetachedFromWindow(@NonNull View view) {
				// Stops playback only when the row leaving the window holds a player whose data
				// source contains the URL of the current player, and that player's screen value is
				// not 1. releaseAllVideos then stops every player, not only this row's.
				Jzvd videoplayer = view.findViewById(R.id.videoplayer);
				if (videoplayer != null
						&& Jzvd.CURRENT_JZVD != null && videoplayer.jzDataSource != null && videoplayer
						.jzDataSource.containsTheUrl(
								Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
					if (Jzvd.CURRENT_JZVD != null &&
							Jzvd.CURRENT_JZVD.screen != 1) {
						Jzvd.releaseAllVideos();
					}
				}
			}
		});
		//把纵向滑动距离转给完全可见的横向子列表
		binding.newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Checks each position except the last for type 9 rows. The first type 9 row with
				// no laid-out view ends the whole scan for this scroll event, because it returns
				// rather than skipping that row.
				for (int i = 0; i < mItemAdapter.getItemCount() - 1; i++) {
					if (mItemAdapter.getItem(i) != null
							&& mItemAdapter.getItem(i).getItemType() == 9) {
						View view = mLinearLayoutManager.findViewByPosition(i);
						if (view == null) {
							return;
						}
						RecyclerView newsHorizontal = view.findViewById(R.id.news_horizontal);
						if (newsHorizontal != null && isShowAll(newsHorizontal)) {
							// dy is passed as the horizontal offset, so 20 px of vertical
							// scrolling moves a fully visible sub-list 20 px sideways.
							newsHorizontal.scrollBy(dy, dx);
						}
					}
				}

			}

			// getGlobalVisibleRect gives the on-screen part of the view; it counts as fully shown
			// only if that part is at least as tall as the view. A 300 px view showing rows 0 to
			// 200 gives 200, which is less than 300, so it is false.
			private boolean isShowAll(View view) {
				Rect rect = new Rect();
				boolean b = view.getGlobalVisibleRect(rect);
				return b && (rect.bottom - rect.top) >= (view.getHeight());
			}
		});

	}

	private void loadMore() {
			// Sends the current page and then advances it, so repeated calls ask for 1, 2, 3 after
			// a refresh.
			binding.getViewModel().getNewsListByAttentionNews(mNewsColumnModel, page++);
	}

	private boolean isHaveEntity(NewsModel model) {
		// A null id never counts as a duplicate; each lookup scans all of asItems.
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

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		viewModel.mEvent.observe(this, new Observer<NewsPageModel<List<NewsModel>>>() {
			@Override
			public void onChanged(NewsPageModel<List<NewsModel>> responseNewsModelNewsPage) {
				if (responseNewsModelNewsPage == null || responseNewsModelNewsPage.getData()
						== null) {
					mItemAdapter.getLoadMoreModule()
							.loadMoreEnd();
					return;
				}
				// Page 0 replaces the list; later pages append only items whose ids are new, so
				// ids A and B plus an incoming page of B and C gives A, B, C.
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
				// Load-more ends when the current page equals the total page count; otherwise it
				// is marked complete so it can fire again.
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
				// Only Loading shows the spinner; every other state hides it.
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

	}
}
