/*
 * Acts as the activities tab: a search button that opens the search route, and a container holding
 * the activity list fragment. The list fragment is fetched from its ARouter route and added
 * through this fragment's child manager, and it is added only when the container is still empty.
 * loadHead is called from initData but does nothing here.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentTabActivityBinding;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;

public class ActivityListTabFragment extends BaseTabFragment<FragmentTabActivityBinding, NewsColumnViewModel> {

    public ActivityListTabFragment() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab_activity;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        loadHead();

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/news/search/act").navigation();
            }
        });

        // The list is added through this fragment's child manager, so it follows this fragment's
        // view and is only added once.
        if (getChildFragmentManager().findFragmentById(R.id.activity_list) == null) {
            // ARouter returns the fragment registered for the route, which is cast to
            // BaseColumnFragment before being added.
            BaseColumnFragment columnFragment = (BaseColumnFragment) ARouter.getInstance().build("/activity/list/fgt").navigation();
            getChildFragmentManager().beginTransaction().add(R.id.activity_list, columnFragment).commit();
        }
    }

    @Override
    public void loadHead() {

    }
}
