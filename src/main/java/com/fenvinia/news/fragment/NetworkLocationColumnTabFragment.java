/*
 * Shows a local-news screen in which one location column heads the page and that location's child
 * columns become tabs of a ViewPager2, with each page fragment built by the view model. A location
 * can be chosen in four ways: the view model's default location, a column passed in the activity
 * intent, the area picker popup, or a shortcut-open event. Each of these ends in onLocationSelect,
 * which stores selectColumn, updates the header and asks the view model for that location's child
 * columns. The mEvent observer then rebuilds the chip grid, the tabs and the pager from the shared
 * asColumnEntitiy list, and it keeps the highlighted chip in step with the selected tab. On the
 * first resume the fragment requests coarse location permission; if it is granted, it starts
 * locating and requests the default location again.
 */
package com.fenvinia.news.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.LocationModel;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.DensityUtil;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.PermissionUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsHotAdapter;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentLocationNewsColumnBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.NewsDataFactory;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;
import com.youth.banner.listener.OnBannerListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NetworkLocationColumnTabFragment extends
        BaseTabFragment<FragmentLocationNewsColumnBinding, NewsColumnViewModel> {
    /**
     * Created on the first header tap and reused for every later tap, so the select listener is
     * attached only once.
     */
    private ChooseAreaPopupWindow chooseAreaPopupWindow;
    /**
     * Set from the "column_model" intent extra. When the default location arrives, a parent column
     * with the same id is used in place of the default.
     */
    private NewsColumnModel eventColumnModel;

    /**
     * Child columns of the current location. The tab titles, the pager's item count and
     * createFragment all index into this list, so its contents must be replaced before the pager
     * adapter is set.
     */
    private final List<NewsColumnModel> asColumnEntitiy = new ArrayList<>();
    /**
     * The adapter holds this same list, so the mNewsListEvent observer replaces its contents in
     * place rather than swapping the list.
     */
    private final List<NewsModel> asNewsModel = new ArrayList<>();
    private final NewsHotAdapter mNewsHotAdapter = new NewsHotAdapter(asNewsModel);
    private final int REQUEST_CODE = 1;
    /**
     * If this is non-null when child columns arrive, the pager jumps to the child with the same id
     * and the field is then cleared, so the jump happens only once.
     */
    NewsColumnModel mNewsColumnModel;
    /**
     * The location column last passed to onLocationSelect. The share toggle reads it, and so does
     * the style check in the mEvent observer.
     */
    private NewsColumnModel selectColumn;

    /**
     * Layout id fragment layout
     *
     * @return the int
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {

        return R.layout.fragment_location_news_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The field is assigned only when the extra is present, so without it eventColumnModel
        // stays null and the plain default location is used.
        if (getActivity().getIntent().getSerializableExtra("column_model") != null) {
            eventColumnModel = (NewsColumnModel) getActivity().getIntent().getSerializableExtra("column_model");
        }
    }

    /**
     * Init data.
     */
    @Override
    public void initData() {
        super.initData();
        // Stops ViewPager2 from saving and restoring its own state, so after recreation its pages
        // come only from the freshly loaded column list.
        binding.newsPager.setSaveEnabled(false);
        StatusBarUtil.addStatusViewWithColor(getActivity()
                , binding.statusBar, R.color.transparent);
        loadHead();
        // The result arrives through the mDefaultLocation observer, which calls onLocationSelect.
        binding.getViewModel().getDefaultLocation();
        //本地频道不做处理
        binding.addColumn.setVisibility(View.GONE);

        binding.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/news/search/act").navigation();
            }
        });
        mNewsHotAdapter.setOnBannerListener(new OnBannerListener<NewsModel>() {
            @Override
            public void OnBannerClick(NewsModel object, int position) {
                ARouter.getInstance().build("/news/search/act").navigation();
            }
        });

        binding.headSearchLayout.setOnClickListener(v -> {
            if (chooseAreaPopupWindow == null) {
                chooseAreaPopupWindow = new ChooseAreaPopupWindow(requireActivity());
                chooseAreaPopupWindow.setSelectListener(new ChooseAreaPopupWindow.onLocationSelectListener() {
                    @Override
                    public void onSelect(ColumnModel model) {
                        //选中城市
                        LocationModel locationModel = new LocationModel();
                        locationModel.setId(model.getUuid());
                        // An empty name is replaced with "", so the stored address and the posted
                        // event never carry null.
                        if (TextUtils.isEmpty(model.getName())) {
                            model.setName("");
                        }
                        locationModel.setAddress(model.getName());
                        // The screen switches to the new location first; after that the choice is
                        // stored under "key_location_select_new" and broadcast over EventBus.
                        onLocationSelect(NewsDataFactory.getNewsDataFactory().columnModelToNewsColumnModel(model));
                        RxDataStoreUtil.getRxDataStoreUtil().put("key_location_select_new", locationModel);
                        EventBus.getDefault().post(EventFactory.getEventFactory().selectLocation(model.getName()));
                    }
                });
            }
            chooseAreaPopupWindow.showPop(binding.headSearchLayout);
        });

        // Tapping share opens the share panel for selectColumn with the shortcut hint hidden;
        // tapping again while the panel is open hides it.
        binding.ivShare.setOnClickListener(view -> {
            if (binding.columnShare.getVisibility() == View.GONE) {
                binding.columnShare.setCurColumn(selectColumn);
                binding.columnShare.getBinding().relativeCreateShortcutHintPanel.setVisibility(View.GONE);
                binding.columnShare.getBinding().relativeCloumnSharePanel.setVisibility(View.VISIBLE);
                binding.columnShare.setVisibility(View.VISIBLE);
            } else {
                binding.columnShare.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadHead() {
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> data) {
                // A null or empty list is ignored, so the tabs and pages from the previous
                // location stay on screen.
                if (data != null && !data.isEmpty()) {

                    binding.rvColumn.setVisibility(View.GONE);
                    //当前频道只有要闻时 栏目列表不需要显示
                    if (data.size() == 1 && data.get(0) != null && "要闻".equals(data.get(0).getTitle())) {
                        binding.bgLayout.setVisibility(View.GONE);
                    } else {
                        binding.bgLayout.setVisibility(View.VISIBLE);
                    }


                    // Reads the JSON in selectColumn's anotherValue. If columnStyle2 is "2", the
                    // chip grid replaces the tab strip background. Any exception, including a null
                    // parse result or a null selectColumn, leaves the chip grid hidden.
                    try {
                        NewsColumnModel.AnotherValue anotherValue = JSON
                                .parseObject(selectColumn.getAnotherValue(), NewsColumnModel.AnotherValue.class);
                        if ("2".equals(anotherValue.columnStyle2)) {
                            binding.bgLayout.setVisibility(View.GONE);
                            binding.rvColumn.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        binding.rvColumn.setVisibility(View.GONE);
                    }

                    // A new layout manager and chip adapter are built on every delivery, so chip
                    // selection restarts at position 0 on each location change.
                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                    //方向 主轴为水平方向，起点在左端
                    layoutManager.setFlexDirection(FlexDirection.ROW);
                    layoutManager.setFlexWrap(FlexWrap.WRAP);
                    //左对齐
                    layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    //纵轴拉伸对齐
                    layoutManager.setAlignItems(AlignItems.STRETCH);
                    binding.rvColumn.setLayoutManager(layoutManager);
                    LocationChildAdapter locationChildAdapter = new LocationChildAdapter();
                    binding.rvColumn.setAdapter(locationChildAdapter);
                    locationChildAdapter.setList(data);
                    // A chip tap moves the pager. The attached mediator then selects the matching
                    // tab, and onTabSelected moves the chip highlight.
                    locationChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            binding.newsPager.setCurrentItem(position);
                        }
                    });

                    // Replaced before the new pager adapter is set, so getItemCount and
                    // createFragment see the new location's columns.
                    asColumnEntitiy.clear();
                    asColumnEntitiy.addAll(data);

                    ColumnFragmentAdapter mColumnAdapter = new ColumnFragmentAdapter(
                            getChildFragmentManager(), getLifecycle());
                    binding.newsPager.setAdapter(mColumnAdapter);
                    binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Each tab's title comes from asColumnEntitiy at the same position as its
                    // page.
                    TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.newsColumnListView, binding.newsPager,
                            new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            tab.setText(asColumnEntitiy.get(position).getTitle());

                        }
                    });
                    tabLayoutMediator.attach();


                    binding.newsColumnListView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(@NonNull TabLayout.Tab tab) {
                            // Logs an analytics event with the "点击栏目" label, then highlights the
                            // chip at the tab's index so chips and tabs stay aligned.
                            TRSCustom.TRSOnEvent(asColumnEntitiy.get(tab.getPosition()), "点击栏目");
                            try {
                                locationChildAdapter.selectPos = tab.getPosition();
                                locationChildAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(@NonNull TabLayout.Tab tab) {

                        }
                    });

                    binding.newsPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
                    //重新选中传入的栏目
                    if (mNewsColumnModel != null) {
                        int count = asColumnEntitiy.size();
                        for (int i = 0; i < count; i++) {
                            if (!TextUtils.isEmpty(mNewsColumnModel.getId()) && mNewsColumnModel.getId()
                                    .equals(asColumnEntitiy.get(i).getId())) {
                                binding.newsPager.setCurrentItem(i);
                                break;
                            }

                        }
                        mNewsColumnModel = null;
                    }

                    binding.newsPager.getAdapter().notifyDataSetChanged();
                }
            }
        });

        viewModel.mNewsListEvent.observe(this, new Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> data) {
                if (data != null && !data.isEmpty()) {
                    asNewsModel.clear();
                    asNewsModel.addAll(data);
                    mNewsHotAdapter.notifyDataSetChanged();
                }
            }
        });


        // Converts the default location. If an intent column is set, every parent column is
        // scanned and the last one with a matching id is chosen instead; then that column is
        // shown.
        viewModel.mDefaultLocation.observe(this, defaultLocation -> {
            NewsColumnModel defaultNewsColumnModel = NewsDataFactory.getNewsDataFactory().columnModelToNewsColumnModel(defaultLocation);
            if (eventColumnModel != null) {
                for (NewsColumnModel newsColumnModel : viewModel.parentColumnList.getValue()) {
                    if (newsColumnModel.getId().equals(eventColumnModel.getId())) {
                        defaultNewsColumnModel = newsColumnModel;
                    }
                }
            }
            onLocationSelect(defaultNewsColumnModel);
        });
    }

    /**
     * Chip adapter for the child columns. Only the row at selectPos is marked selected; selectPos
     * starts at 0 to match the first tab.
     */
    class LocationChildAdapter extends BaseQuickAdapter<NewsColumnModel, BaseViewHolder> {


        public int selectPos = 0;

        public LocationChildAdapter() {
            super(R.layout.item_location_child);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, NewsColumnModel item) {
            helper.setText(R.id.tv_name, item.getTitle());

            // Both branches set the selected state, so recycled rows never keep a stale highlight.
            if (selectPos == helper.getLayoutPosition()) {
                helper.getView(R.id.rl_root).setSelected(true);
            } else {
                helper.getView(R.id.rl_root).setSelected(false);
            }
        }
    }

    /**
     * Any open share panel is closed, the title is updated and the child columns are requested;
     * those columns come back through the mEvent observer.
     */
    private void onLocationSelect(NewsColumnModel newsColumnModel) {
        selectColumn = newsColumnModel;
        binding.columnShare.setVisibility(View.GONE);
        binding.cityNameTv.setText(selectColumn.getTitle());
        binding.getViewModel().getLocationColumnList(selectColumn.getId());

        // The share icon appears only for columns that allow a desktop shortcut.
        if (selectColumn.canCreateShortCutOnDesk()) {
            binding.ivShare.setVisibility(View.VISIBLE);
        } else {
            binding.ivShare.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.ivHeader.getLayoutParams();
        if (newsColumnModel.getTopBackgroundUrl() != null) {
            // Keeps the header in a 390:115 ratio to the screen width. For example, a 1080 px wide
            // screen gives 1080 * 115 / 390 = 318 px with integer division. Without a URL the
            // height is 0, which hides the header.
            layoutParams.height = DensityUtil.getScreenWidth(getContext()) * 115 / 390;
        } else {
            layoutParams.height = 0;
        }
        binding.ivHeader.setLayoutParams(layoutParams);
        Glide.with(binding.ivHeader).load(newsColumnModel.getTopBackgroundUrl()).into(binding.ivHeader);
    }

    /**
     * 当前页面启动的子Fragment
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {

        /**
         * Built with the child fragment manager and this fragment's lifecycle, so page fragments
         * live and die with this fragment.
         */
        public ColumnFragmentAdapter(@NonNull @NotNull FragmentManager fragmentManager,
                                     @NonNull @NotNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @NotNull
        @Override
        public Fragment createFragment(int position) {
            // The position indexes asColumnEntitiy, so it is always below getItemCount.
            NewsColumnModel newsColumnEntity = asColumnEntitiy.get(position);
            return viewModel.getColumnFragment(newsColumnEntity, false);
        }

        @Override
        public int getItemCount() {
            return asColumnEntitiy.size();
        }
    }

    /**
     * One-shot guard so the permission prompt runs only on the first resume, not on every return
     * to this tab.
     */
    private boolean isViewed = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isViewed) {
            isViewed = true;
            // On success, a new SettingLoginViewModel starts locating and the default location is
            // requested again, which reruns onLocationSelect. On failure the earlier default
            // location stays.
            new PermissionUtil(getContext(), this, "为了使用本地功能，请给与获取位置权限", new String [] {Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionUtil.PermissionResult() {
                @Override
                public void permissionSuccess() {
                    SettingLoginViewModel location = new SettingLoginViewModel(getActivity().getApplication());
                    location.startLocation();
                    binding.getViewModel().getDefaultLocation();

                }

                @Override
                public void permissionFail() {

                }
            });
        }
    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventModel) {
        super.eventMessage(eventModel);
        // A ShortCutOpen event with value 1 selects every parent column whose id matches the
        // event's id. When no parent columns are loaded, or none match, nothing changes.
        if (EventMessage.EventType.ShortCutOpen == eventModel.getType()) {
            if (eventModel.getModel().getValue() == 1) {
                if (viewModel.parentColumnList.getValue() != null && viewModel.parentColumnList.getValue().size() > 0) {
                    for (int i = 0; i < viewModel.parentColumnList.getValue().size(); i++) {
                        if (viewModel.parentColumnList.getValue().get(i).getId().equals(eventModel.getModel().getId())) {
                            onLocationSelect(viewModel.parentColumnList.getValue().get(i));
                        }
                    }
                }
            }
        }
    }
}
