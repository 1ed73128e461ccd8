/*
 * Hosts a tabbed pager of leader columns. initData sets up the top bar, keeps the parent
 * NewsColumnTabFragment if there is one, and asks LeaderListViewModel for the column list. The
 * first non-empty list delivered by mLiveEvent is copied into asColumnEntity, and a ViewPager2
 * adapter and a TabLayoutMediator are built over it; later deliveries are ignored. Each tab's
 * fragment comes from an ARouter path chosen by the column title, and the search icon opens the
 * search screen through ARouter.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentTabGovernmentAffairsBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.LeaderListViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 领导信息
 */
public class GovernmentAffairsTabFragment extends BaseTabFragment<FragmentTabGovernmentAffairsBinding, LeaderListViewModel> implements View.OnClickListener {
    /**
     * Column title that routes a tab to the city fragment; any other title gets the province
     * fragment.
     */
    public static final String PARAM_CITY = "设区市领导";
    /**
     * Set only when this fragment is nested in a NewsColumnTabFragment; null otherwise.
     */
    private NewsColumnTabFragment mFragment;
    /**
     * Shared by the tab labels, the adapter's item count and createFragment, so all three index
     * the same columns; filled once.
     */
    private final List<NewsColumnModel> asColumnEntity = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab_government_affairs;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewTopBar.topTitle.setText("政情");
        binding.viewTopBar.line.setVisibility(View.INVISIBLE);
        // The action_bar argument defaults to true; when false the top bar and the header image
        // are hidden. getArguments() must be non-null at this point.
        if (getArguments().getBoolean("action_bar", true)) {
            StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
            binding.viewTopBar.imgSearch.setVisibility(View.VISIBLE);
        } else {
            binding.viewTopBar.headLayout.setVisibility(View.GONE);
            binding.headImg1.setVisibility(View.GONE);
        }
        if (getParentFragment() instanceof NewsColumnTabFragment) {
            mFragment = (NewsColumnTabFragment) getParentFragment();
        }
        registerListener();
        // The column list comes back asynchronously through mLiveEvent, observed in
        // initViewObservable.
        binding.getViewModel().getLeaderTabData();
    }

    private void registerListener() {
        binding.viewTopBar.imgSearch.setOnClickListener(this);
    }

    @Override
    public void loadHead() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_search) {
            ARouter.getInstance().build("/news/search/act").navigation();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mLiveEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> newsColumnModels) {
                // Null or empty lists are skipped, and once asColumnEntity holds data every later
                // delivery is dropped, so the pager and mediator are built only once.
                if (newsColumnModels == null || newsColumnModels.isEmpty() || !asColumnEntity.isEmpty())
                    return;
                asColumnEntity.clear();
                asColumnEntity.addAll(newsColumnModels);
                // Built on the child fragment manager and this fragment's lifecycle, so the page
                // fragments are children of this fragment.
                ColumnFragmentAdapter adapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
                binding.govPager.setAdapter(adapter);
                final TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.govColumnListView, binding.govPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Labels are read from the same list that sizes the adapter, so tab
                        // positions and page positions line up.
                        tab.setText(asColumnEntity.get(position).getTitle());

                    }
                });
                // attach must follow setAdapter, because the mediator reads the pager's adapter to
                // create its tabs and fails without one.
                tabLayoutMediator.attach();
                binding.govColumnListView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Acts only when the last tab is selected and a parent column fragment
                        // exists.
                        if (mFragment != null && asColumnEntity.size() == tab.getPosition() + 1) {
                            mFragment.getParentFragment();
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Keeps every column page alive offscreen, e.g. 3 columns give a limit of 3; the
                // earlier empty-list check keeps this at least 1, which ViewPager2 requires.
                binding.govPager.setOffscreenPageLimit(asColumnEntity.size());
                binding.govPager.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Inner class, so it reads asColumnEntity directly and its item count follows that list.
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(@NonNull @NotNull FragmentManager fragmentManager, @NonNull @NotNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @NotNull
        @Override
        public Fragment createFragment(int position) {
            // Compares exact title text: a column titled PARAM_CITY gets the city route, and every
            // other title the province route.
            if (PARAM_CITY.equals(asColumnEntity.get(position).getTitle())) {
                return (BaseDetailFragment) ARouter.getInstance().build("/government/affairs/city/fgt").navigation();
            }
            return (BaseDetailFragment) ARouter.getInstance().build("/government/affairs/province/fgt").navigation();
        }

        @Override
        public int getItemCount() {
            return asColumnEntity.size();
        }

    }
}
