/*
 * Shows the user's subscribed columns as swipeable pages under a scrollable tab strip, with one
 * page fragment per column. initData asks the view model for the subscriptions and passes the
 * result from mSubscriptionEvent to getMineCloumnList. The tabs and pager are built only when
 * mattentionEvent delivers a non-empty list, which is copied into asColumnEntity.
 * ColumnFragmentAdapter and the tab callbacks all read asColumnEntity by position, so that list
 * must be filled before the adapter and mediator are attached.
 */
package com.fenvinia.news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsHotAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentJhhAttentionMineallBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhattentionMineAllFragment extends BaseTabFragment<FragmentJhhAttentionMineallBinding, JhhAttentionViewModel> {

	/**
	 * Single source for tab titles, page fragments, item count and click reporting; only the
	 * mattentionEvent observer replaces its contents.
	 */
	private final List<NewsColumnModel>  asColumnEntity  = new ArrayList<>();
	private final List<NewsModel>        asNewsModel     = new ArrayList<>();
	private final NewsHotAdapter         mNewsHotAdapter = new NewsHotAdapter(asNewsModel);

	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container,
	                              Bundle savedInstanceState) {
		return R.layout.fragment_jhh_attention_mineall;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	public void loadHead() {
		// getActivity() is null once the fragment is detached, so the check keeps a late click
		// from throwing.
		binding.backBtn.setOnClickListener(view -> {
			if (getActivity() != null) {
				getActivity().finish();
			}
		});
		binding.menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ARouter.getInstance().build("/container/activity/act")
						.withSerializable("key", Constant.ActivityType.JHH_SEARCH)
						.navigation();
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		loadHead();
		// The column list comes from two steps: this subscription request, then getMineCloumnList
		// fed with its result through mSubscriptionEvent.
		binding.getViewModel().getSubscriptionMine();
		viewModel.mSubscriptionEvent.observe(this,asColumnModels -> binding.getViewModel().getMineCloumnList(asColumnModels));
		// Passing black for both states makes selected and unselected tab text look the same.
		binding.newsColumnListView.setTabTextColors(Color.BLACK,Color.BLACK);
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		viewModel.mattentionEvent.observe(this, new Observer<List<NewsColumnModel>>() {
			@Override
			public void onChanged(List<NewsColumnModel> asColumnModel) {
				// A null or empty list leaves the current pager and tabs as they were.
				if (asColumnModel == null || asColumnModel.isEmpty()) {
					return;
				}
				asColumnEntity.clear();
				asColumnEntity.addAll(asColumnModel);
				// Each non-empty list creates a new adapter and attaches a new mediator, so tabs
				// and pages are rebuilt from asColumnEntity; it is refilled first because
				// onConfigureTab reads titles from it by position.
				ColumnFragmentAdapter adapter = new ColumnFragmentAdapter(getChildFragmentManager(),getLifecycle());
				binding.newsPager.setAdapter(adapter);
				binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
				new TabLayoutMediator(binding.newsColumnListView, binding.newsPager,
						new TabLayoutMediator.TabConfigurationStrategy() {
							@Override
							public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
								tab.setText(asColumnEntity.get(position).getTitle());
							}
						}).attach();
				binding.newsColumnListView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						// The column at the selected position is reported to TRSCustom with a
						// fixed event label.
						TRSCustom.TRSOnEvent(asColumnEntity.get(tab.getPosition()), "点击栏目");
					}

					@Override
					public void onTabUnselected(TabLayout.Tab tab) {

					}

					@Override
					public void onTabReselected(TabLayout.Tab tab) {

					}
				});
				binding.newsPager.setOffscreenPageLimit(-1);
				binding.newsPager.getAdapter().notifyDataSetChanged();
			}
		});
	}

	class ColumnFragmentAdapter extends FragmentStateAdapter {

		public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager,
		                             @NonNull Lifecycle lifecycle) {
			super(fragmentManager, lifecycle);
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			String path;
			// Only a column whose id equals "1001" routes to the columntype page; every other id,
			// including null, routes to othercolumntype. Either way the column model goes along as
			// "param", and the result is cast to BaseColumnFragment, so the route must resolve to
			// one.
			NewsColumnModel columnModel = asColumnEntity.get(position);
			if ("1001".equals(columnModel.getId())) {
				path = "/jhh/list/columntype";
			} else {
				path = "/jhh/list/othercolumntype";
			}
			return (BaseColumnFragment) ARouter.getInstance().build(
							path)
					.withSerializable("param", columnModel)
					.navigation();

		}

		@Override
		public int getItemCount() {
			// The page count follows asColumnEntity, so an empty list gives no pages.
			return asColumnEntity.size();
		}
	}




}
