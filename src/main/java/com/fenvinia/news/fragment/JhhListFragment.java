/*
 * Shows a four-tab pager of news fragments under a header whose size follows the screen width,
 * with an image carousel inside that header. initData works in order: it sizes the header and
 * loads its logo, then builds the tabs, then builds the banner, and each step reads views through
 * binding. mFragments and mTiles are kept index-aligned, so the fragment at position i is shown
 * under title i.
 */
package com.fenvinia.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.BannerImageAdapter;
import com.fenvinia.news.databinding.FragmentJhhListBinding;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.TextPageAdapter;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class JhhListFragment extends BaseFragment<FragmentJhhListBinding, JhhAttentionViewModel> {
    /**
     * Pages for the pager. initTab replaces this list and mTiles with fresh lists on each call, so
     * running initData again does not stack duplicate tabs.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTiles = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jhh_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //根据屏幕宽度设置顶部区域的宽与高
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // The header keeps a 2.9:1 ratio. On a screen 1080 px wide it becomes 1080 x 372, because
        // 1080 / 2.9 = 372.41 and the int cast truncates it.
        ViewGroup.LayoutParams lp = binding.rlTop.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width / 2.9);
        binding.rlTop.setLayoutParams(lp);
        ImageLoadUtile.getInstance().subscribeImageDisplay(binding.ivLogo, R.drawable.ic_launcher);

        initTab();
        //初始化轮播
        initBanner();
    }

    private void initTab() {
        mFragments = new ArrayList<>();
        mTiles = new ArrayList<>();
        //推荐
        mFragments.add(new JhhRecommendFragment());
        //关注
        mFragments.add(new JhhFollowListFragment());
        //矩阵
        mFragments.add(new JhhMatrixFragment());
        //最新
        mFragments.add(new JhhNewestFragment());
        mTiles.add("推荐");
        mTiles.add("关注");
        mTiles.add("矩阵");
        mTiles.add("最新");
        // The child fragment manager is used because these pages live inside this fragment, so
        // their lifecycle follows this fragment rather than the activity.
        TextPageAdapter adapter = new TextPageAdapter(this.getChildFragmentManager(), mFragments, mTiles);
        binding.vpJhh.setAdapter(adapter);
        // The tabs are linked after the adapter is set. From then on, tapping a tab changes the
        // page and swiping a page moves the tab highlight.
        binding.tabJhh.setupWithViewPager(binding.vpJhh);

    }

    private void initBanner() {
        List<NewsModel> list = new ArrayList<>();
        NewsModel newsModel = new NewsModel(1010);
        newsModel.setShowTitle(true);
        newsModel.setTitle("测试");
        List<NewsImageModel> imageList = new ArrayList<>();
        NewsImageModel imageModel = new NewsImageModel();
        imageModel.setImageUrl("https://cdn.newsapp.example/JHD/publish/20220315/t4_(0X0X500X281)16473345546293025222889347003.jpg");
        imageList.add(imageModel);
        newsModel.setThumbnails(imageList);
        list.add(newsModel);
        // The same model is added twice, so the carousel has two slides with the same image and
        // title.
        list.add(newsModel);
        BannerImageAdapter adapter = new BannerImageAdapter(list);
        binding.banner.setIndicator(new RectangleIndicator(BaseApplication.getInstance()));
        //适配
        binding.banner.setIndicatorSelectedWidth(BannerUtils.dp2px(10));
        binding.banner.setIndicatorNormalWidth(BannerUtils.dp2px(4));
        binding.banner.setIndicatorSpace(BannerUtils.dp2px(4));
        binding.banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, 0));
        binding.banner.setTouchSlop(5);
        binding.banner.setAdapter(adapter);
        binding.banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);

        //轮播图点击事件
        adapter.setOnBannerListener((data, position) -> {
            // data is the tapped slide's item, and it is passed unchanged to DetailUtils to open
            // its detail screen.
            DetailUtils.getDetailActivity(data);
        });
    }

}
