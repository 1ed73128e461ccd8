/*
 * Hosts a search box above a tabbed ViewPager2 whose pages are search fragments fetched through
 * ARouter routes. The tvSearchSelect click handler and the edit text's key listener both call
 * initLoadSearch. That method sends the current text to each page's search(), or tells each page
 * to reset through initSearchWindow when the text is empty. initFragment must run before those
 * handlers fire, because it fills the page list they loop over. Tab labels come from asTitleName
 * and are matched to pages by index.
 */
package com.fenvinia.news.epai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.KeyboardUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.base.BaseSearchFragment;
import com.fenvinia.news.databinding.FragmentSearchDynmaicLayoutBinding;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchDynamicMainFragment extends BaseDetailFragment<FragmentSearchDynmaicLayoutBinding, EPaiViewModel> {

    /**
     * Pages in tab order, typed as BaseSearchFragment so initLoadSearch can call search() and
     * initSearchWindow() on each.
     */
    private final List<BaseSearchFragment> asBaseColumnFragmen = new ArrayList<>();

    /**
     * Tab labels read by position; the tab count comes from asBaseColumnFragmen, not from this
     * list.
     */
    private final List<String> asTitleName = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_dynmaic_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initFragment();
        binding.rlTitleBack.setOnClickListener(view -> {
            getActivity().finish();
        });
        binding.tvSearchSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does nothing when the text is empty; resetting on empty text happens
                // only through the delete-key path.
                if (binding.searchKeyWordEditText.getText() != null && !binding.searchKeyWordEditText.getText().toString().isEmpty()) {
                    initLoadSearch(true);
                }
            }
        });

        binding.searchKeyWordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean ret = false;
                // Only key-up is handled, so one key press triggers one search instead of two.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
                        // Enter or search with empty text is not consumed and falls through to
                        // default handling.
                        if (!binding.searchKeyWordEditText.getText().toString().isEmpty()) {
                            initLoadSearch(true);
                            ret = true;
                        }
                    } else if (KeyEvent.KEYCODE_DEL == keyCode) {
                        // Delete reruns the search with the remaining text and leaves the keyboard
                        // open. Deleting from "ab" to "a" searches "a" on every page, and deleting
                        // the last character resets every page.
                        initLoadSearch(false);
                        ret = true;
                    }
                }
                return ret;
            }
        });
    }

    private void initFragment() {
        // The guard stops a repeated initData from adding the routes twice, though the adapter and
        // mediator are rebuilt on each call.
        if (asBaseColumnFragmen.isEmpty()) {

            asTitleName.add("动态");
            asBaseColumnFragmen.add((BaseSearchFragment) ARouter.getInstance().build("/search_dynamic/list/fgt").navigation());

            asTitleName.add("话题");
            asBaseColumnFragmen.add((BaseSearchFragment) ARouter.getInstance().build("/subjectFriend/search/fgt").navigation());

            asTitleName.add("活动");
            asBaseColumnFragmen.add((BaseSearchFragment) ARouter.getInstance().build("/activitySearch/search/fgt").navigation());

            asTitleName.add("用户");
        }
        SearchDynamicMainFragment.ColumnFragmentAdapter columnFragmentAdapter = new SearchDynamicMainFragment.ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
        binding.newsPager.setAdapter(columnFragmentAdapter);
        binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.newsColumnListView, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(asTitleName.get(position));
            }
        });
        tabLayoutMediator.attach();

        // A limit of 3 matches the three pages, so all of them stay created once the pager lays
        // them out.
        binding.newsPager.setOffscreenPageLimit(3);

        binding.newsPager.setCurrentItem(0);
        binding.newsPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * autoHide is true for explicit searches and false for deletions, which keeps the keyboard up
     * while the user edits.
     */
    private void initLoadSearch(boolean autoHide) {
        if(autoHide){
            KeyboardUtils.hideKeyboard(binding.searchKeyWordEditText);
        }
        String strSearch = binding.searchKeyWordEditText.getText().toString();
        if (!TextUtils.isEmpty(strSearch)) {
            // Every page gets the same keyword, so each tab shows results for it.
            for (BaseSearchFragment baseSearchFragment : asBaseColumnFragmen) {
                baseSearchFragment.search(strSearch);
            }
        } else {
            for (BaseSearchFragment baseSearchFragment : asBaseColumnFragmen) {
                baseSearchFragment.initSearchWindow();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt page at that index; positions run from 0 to the size of
            // asBaseColumnFragmen minus one.
            return asBaseColumnFragmen.get(position);
        }

        @Override
        public int getItemCount() {
            return asBaseColumnFragmen.size();
        }
    }
}
