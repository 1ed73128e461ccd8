/*
 * Hosts a set of column fragments for a tab screen. One list of fragments backs the ViewPager2
 * adapter and also receives every activity result this fragment gets.
 */
package com.fenvinia.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentPoliticalSituationColumnBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.PoliticalSituationViewModel;

import java.util.ArrayList;
import java.util.List;

public class PoliticalSituationTabFragment extends BaseTabFragment<FragmentPoliticalSituationColumnBinding, PoliticalSituationViewModel> {
    private final List<NewsColumnModel> asColumnEntitiy = new ArrayList<>();
    /**
     * The same fragment instances are handed out by the adapter and receive the forwarded activity
     * results. Adding to this list is what makes a column both pageable and reachable by results.
     */
    private final List<BaseColumnFragment> asBaseColumnFragmen = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_political_situation_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void loadHead() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every held column fragment, including ones not currently on
        // screen; each must handle or ignore request codes it doesn't own.
        for (BaseColumnFragment baseColumnFragment : asBaseColumnFragmen) {
            baseColumnFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Page positions map directly to indexes in the fragment list, and the page count equals its
     * size.
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {
        public ColumnFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the existing instance at this index rather than building a new fragment.
            return asBaseColumnFragmen.get(position);
        }

        @Override
        public int getItemCount() {
            return asBaseColumnFragmen.size();
        }
    }
}
