/*
 * A tabbed "following" screen with three pages: reporters, a second column type, and users.
 * `initAdapter` fills `asColumnEntitiy` with one entry per tab. A `ViewPager2` adapter then builds
 * each page's fragment from that entry's id, and `TabLayoutMediator` labels the tabs from the
 * entries' titles. Pages from the router get `NO_BAR` so that they hide their own title bar under
 * this screen's header.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentFollowTabBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingFollowFragment extends BaseFragment<FragmentFollowTabBinding, SettingLoginViewModel> {

    /**
     * The tab list, whose order sets both the tab labels and the pages. It must be filled before
     * the adapter is set, since `getItemCount` reads its size.
     */
    private final List<NewsColumnModel> asColumnEntitiy = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_follow_tab;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( getActivity() != null ){
                    getActivity().finish();
                }
            }
        });

        initAdapter();

    }

    /**
     * Each call appends three entries, so the tab count depends on this running only once per
     * view.
     */
    private void initAdapter(){
        NewsColumnModel newsColumnModel = new NewsColumnModel();
        newsColumnModel.setId(FollowType.REPORTER.getId());
        newsColumnModel.setTitle(getString( FollowType.REPORTER.getValue() ));
        asColumnEntitiy.add(newsColumnModel);

        newsColumnModel = new NewsColumnModel();
        newsColumnModel.setId(FollowType.JSH.getId());
        newsColumnModel.setTitle(getString( FollowType.JSH.getValue() ));
        asColumnEntitiy.add(newsColumnModel);

        newsColumnModel = new NewsColumnModel();
        newsColumnModel.setId(FollowType.USER.getId());
        // This tab's title is a literal string, not `USER`'s string resource.
        newsColumnModel.setTitle( "\u65b0\u6f6e" );
        asColumnEntitiy.add(newsColumnModel);

        // Child fragment manager and fragment lifecycle tie page fragments to this fragment, not
        // to the activity.
        ColumnFragmentAdapter columnFragmentAdapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
        binding.newsPager.setAdapter(columnFragmentAdapter);
        new TabLayoutMediator(binding.newsColumnListView,binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Labels come straight from the entry at the same position, so tabs and pages stay
                // in step.
                tab.setText( asColumnEntitiy.get(position).getTitle());
            }
        }).attach();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }


    class ColumnFragmentAdapter extends FragmentStateAdapter {
        public ColumnFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            // Ids are compared ignoring case. An id that matches none of the three types falls
            // back to the reporter list.
            if( FollowType.REPORTER.getId().equalsIgnoreCase( asColumnEntitiy.get(position).getId() ) ){
                return (Fragment) ARouter.getInstance().build("/follow/reporterList/fgt").withSerializable("console_win", Constant.ConsoleWin.NO_BAR).navigation();
            }else if( FollowType.JSH.getId().equalsIgnoreCase( asColumnEntitiy.get(position).getId() )){
                return (Fragment) ARouter.getInstance().build( "/subscribe/setting/fgt" ).withSerializable("console_win", Constant.ConsoleWin.NO_BAR).navigation();
            }else if( FollowType.USER.getId().equalsIgnoreCase( asColumnEntitiy.get(position).getId() )){
                // The user tab is built directly, not through the router, and gets no
                // `console_win` argument.
                return new FollowXcFragment();
            }else{
                return (Fragment) ARouter.getInstance().build("/follow/reporterList/fgt").withSerializable("console_win", Constant.ConsoleWin.NO_BAR).navigation();
            }
        }

        @Override
        public int getItemCount() {
            return asColumnEntitiy.size();
        }
    }

    /**
     * Each tab type pairs a string id, matched in `createFragment`, with a string resource for its
     * title.
     */
    public enum FollowType {
        REPORTER("1",R.string.follow_reporter_title),
        JSH("2", R.string.type_colum_num ),
        USER("3", R.string.follow_user_title );

        private final String id ;
        private final int value;

        FollowType(String id, int value) {
            this.id = id;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public int getValue() {
            return value;
        }
    }
}
