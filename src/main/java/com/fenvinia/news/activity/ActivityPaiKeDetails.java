/*
 * Shows an author's profile page, opened with a NewsModel in the "model" intent extra whose author
 * id drives the requests. initData binds a PersonDetailViewModel and starts two loads.
 * initViewObservable renders their results: a column list turns into ViewPager2 pages with
 * matching tabs, and author info fills the header, counts and follow button. Tapping the follow
 * button flips its look from its current text, calls followMember, and announces the new state
 * with a local broadcast. An app bar offset listener switches between a large header and a compact
 * toolbar with a small avatar and button as the page scrolls.
 */
package com.fenvinia.news.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ImageUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.ActivityPaikeDetailLayoutBinding;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.NewsListViewModel;
import com.fenvinia.news.viewmodel.PersonDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ActivityPaiKeDetails extends BaseActivity<ActivityPaikeDetailLayoutBinding, NewsListViewModel> implements View.OnClickListener {

    /**
     * Set only by the author-info observer and null until then; onClick ignores follow taps while
     * it is null and uses its id for followMember.
     */
    private AuthorModel myAuthorModel;
    /**
     * Column titles compared in createFragment: a column titled PARAM_COLLECTION gets TYPE 1, and
     * every other title, this one included, gets TYPE 0.
     */
    public static final String PARAM_WORK = "作品";
    public static final String PARAM_COLLECTION = "收藏";
    /**
     * Backing list for both the pager adapter and the tab titles, so tab and page positions always
     * index the same entries. New column lists are appended, never cleared.
     */
    private final List<NewsColumnModel> asColumnEntity = new ArrayList<>();
    private NewsModel model;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_paike_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // The translucent status bar is applied before the base class runs its own initParam.
        StatusBarUtil.setTranslucentStatus(this);

        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(this, binding.statusBar, R.color.transparent);
        // The person view model is built here and stored on the binding; the observers in
        // initViewObservable and the calls below all reach this same instance through
        // binding.getPersonModel().
        binding.setPersonModel(new PersonDetailViewModel(BaseApplication.getInstance()));
        registerListener();

        if (getIntent() != null) {
            model = (NewsModel) getIntent().getSerializableExtra("model");
            // Both loads use the extra; the second passes the author id of the news item.
            binding.getPersonModel().getPaiKeSpaceInfoData(model);
            // 拉取个人信息
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                // A logged-in user's token goes with the author request; with no user or an empty
                // token an empty string is sent instead.
                binding.getPersonModel().getPaiKeInfoData(model.getAuthorModel().getId(), ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
            } else {
                binding.getPersonModel().getPaiKeInfoData(model.getAuthorModel().getId(), "");
            }

        }


    }

    /**
     * 注册监听器
     */
    private void registerListener() {
        binding.imgBack.setOnClickListener(this);
        binding.tvButton.setOnClickListener(this);
        // verticalOffset is 0 when the bar is fully open and grows more negative as it collapses.
        // With a scroll range of 300, an offset of -300 counts as collapsed (dark back icon,
        // compact avatar, button and title shown), while -120 falls in the middle branch and hides
        // them. The fully open branch only re-tints the icon, so the compact views stay hidden
        // from the middle state it passed through.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {// 完全展开
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(ActivityPaiKeDetails.this, R.drawable.back_button, R.color.white));
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {// 完全折叠
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(ActivityPaiKeDetails.this, R.drawable.back_button, R.color.black));
                binding.ivHeaderSmall.setVisibility(View.VISIBLE);
                binding.tvButtonSmall.setVisibility(View.VISIBLE);
                binding.toolbarTitle.setVisibility(View.VISIBLE);
            } else {// 中间部位,正在展开或者折叠
                binding.toolbarTitle.setVisibility(View.GONE);
                binding.ivHeaderSmall.setVisibility(View.GONE);
                binding.tvButtonSmall.setVisibility(View.GONE);
                binding.toolbarTitle.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 列表渲染到viewpager
        binding.getPersonModel().mEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> listEntities) {

                // A null or empty list is ignored. Otherwise it is appended to asColumnEntity and
                // a new adapter and tab mediator are set up, so a second emission rebuilds the
                // pager over the combined list.
                if (listEntities != null && !listEntities.isEmpty()) {
                    asColumnEntity.addAll(listEntities);
                    ColumnFragmentAdapter pagerAdapter = new ColumnFragmentAdapter(getSupportFragmentManager(), getLifecycle());
                    binding.newsPager.setAdapter(pagerAdapter);
                    // Each tab takes the title of the column at the same position, which is why
                    // tab order follows asColumnEntity order.
                    TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            tab.setText(asColumnEntity.get(position).getTitle());
                        }
                    });
                    mediator.attach();
                    binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                        }


                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // Keeps up to five pages on each side of the current one alive, so switching
                    // between nearby columns does not recreate their fragments.
                    binding.newsPager.setOffscreenPageLimit(5);
                    binding.newsPager.getAdapter().notifyDataSetChanged();
                }


            }
        });


        // 监听个人中心数据变化
        binding.getPersonModel().mWorkerInfoEvent.observe(this, authorModel -> {

            LogUtils.d("接收数据个人信息");
            myAuthorModel = authorModel;
            ImageLoadUtile.getInstance().headImageDisplay(binding.ivHeader, authorModel.getImageUrl());
            ImageLoadUtile.getInstance().headImageDisplay(binding.ivHeaderSmall, authorModel.getImageUrl());

            // Concatenating each count with a string turns it into text, so setText receives a
            // CharSequence instead of an int.
            binding.tvMaterialNumber.setText(authorModel.getSending_volume() + "");
            binding.tvFansNumber.setText(authorModel.getReporterFansNum() + "");
            binding.tvZanCount.setText(authorModel.getLikes() + "");
            binding.tvName.setText(authorModel.getName());
            binding.toolbarTitle.setText(authorModel.getName());
            binding.tvInfo.setText(authorModel.getContext());
            // 是否自己

            if (authorModel != null && ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                if (authorModel.getId().equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getId())) {
                    binding.tvButton.setVisibility(View.GONE);
                } else {
                    binding.tvButton.setVisibility(View.VISIBLE);
                }

            }

            // Any non-zero is_follow counts as followed.
            boolean followFlag = authorModel.getIs_follow() != 0;
            setFollow(followFlag);


        });


    }

    /**
     * Styles the full-size and compact follow buttons the same way: grey "已关注" with the unfollow
     * background when followed, white "+ 关注" with the normal background when not.
     */
    private void setFollow(boolean followFlag) {
        if (followFlag) { // 关注状态
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
            binding.tvButton.setText("已关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.color_99));

            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
            binding.tvButtonSmall.setText("已关注");
            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.color_99));

        } else {
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
            binding.tvButton.setText("+ 关注");
            binding.tvButton.setTextColor(getResources().getColor(R.color.white));

            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
            binding.tvButtonSmall.setText("+ 关注");
            binding.tvButtonSmall.setTextColor(getResources().getColor(R.color.white));
        }

    }

    // 点击
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_button) {
            // Following needs a logged-in user with a token; otherwise DetailUtils.showLoging is
            // shown and nothing else happens.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                if (v instanceof TextView && myAuthorModel != null) {
                    final SettingLoginViewModel model = new SettingLoginViewModel(BaseApplication.getInstance());
                    TextView textView = (TextView) v;
                    // The current state is read from the button's own text. If it equals
                    // R.string.follow_status_off the tap follows; any other text unfollows. Only
                    // tvButton is restyled here, not tvButtonSmall.
                    if (getResources().getString(R.string.follow_status_off).equals(textView.getText().toString())) {//关注
                        binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow);
                        binding.tvButton.setText("已关注");
                        binding.tvButton.setTextColor(getResources().getColor(R.color.black_66));
                        // followMember gets the author id, false for a follow and true for an
                        // unfollow, and 2 as its third argument. The local broadcast then tells
                        // listeners the new state, "1" for followed and "0" for unfollowed.
                        model.followMember(myAuthorModel.getId(), false, 2);
                        Intent intent = new Intent("broadcast_paike_follow");
                        intent.putExtra("followFlag", "1");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    } else {//取消关注
                        binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter);
                        binding.tvButton.setText("+ 关注");
                        binding.tvButton.setTextColor(getResources().getColor(R.color.white));
                        model.followMember(myAuthorModel.getId(), true, 2);
                        Intent intent = new Intent("broadcast_paike_follow");
                        intent.putExtra("followFlag", "0");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                }
            } else {
                DetailUtils.showLoging();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one page per entry in asColumnEntity. Each page is the same routed fragment; only the
     * TYPE argument and the column passed as "param" differ.
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            NewsColumnModel item = asColumnEntity.get(position);
            if (PARAM_WORK.equals(item.getTitle())) {
                return (BaseColumnFragment) ARouter.getInstance().build("/list/paike/dynamic/fgt")
                        .withInt("TYPE", 0)
                        .withSerializable("param", item)
                        .navigation();
            } else if (PARAM_COLLECTION.equals(item.getTitle())) {
                return (BaseColumnFragment) ARouter.getInstance().build("/list/paike/dynamic/fgt")
                        .withInt("TYPE", 1)
                        .withSerializable("param", item)
                        .navigation();
            } else {
                return (BaseColumnFragment) ARouter.getInstance().build("/list/paike/dynamic/fgt")
                        .withInt("TYPE", 0)
                        .withSerializable("param", item)
                        .navigation();
            }
        }

        @Override
        public int getItemCount() {
            return asColumnEntity.size();
        }
    }
}
