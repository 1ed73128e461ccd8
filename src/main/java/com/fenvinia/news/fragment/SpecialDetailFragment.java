/*
 * Special-topic detail screen: initData asks the view model for the special by newEntity's id, and
 * two LiveData observers then build the page. newsLiveData sets the titles and the owning column
 * on newEntity. mEvent adds a routed tools fragment, fills the header image and intro text, and
 * rebuilds asColumnEntitiy, the tab list that ColumnFragmentAdapter and the TabLayoutMediator both
 * read by position. The collapsing app bar switches the back icon tint and the toolbar title, and
 * the selected tab comes from newEntity's sub-column or later SPECIAL_COLUMN_SKIP events. onResume
 * and onPause report page start and end under the class's simple name.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.apkfuns.logutils.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ImageUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentSpecialDetailLayoutBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.SpecialModel;
import com.fenvinia.news.viewmodel.SpecialDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情页  多栏目容器
 */
public class SpecialDetailFragment extends BaseDetailFragment<FragmentSpecialDetailLayoutBinding, SpecialDetailViewModel> {
    /**
     * 重新定义的数据栏目类
     */
    private final List<NewsColumnModel> asColumnEntitiy = new ArrayList<>();

    /**
     * Holds the fragment built from the "/tools/detail/fgt" route; it is rebuilt and added to
     * fl_content each time mEvent emits.
     */
    private BaseDetailFragment toolsFragment;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_special_detail_layout;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
      return  BR.viewModel;
    }

    @Override
    public void initData(){
        super.initData();
        if (newEntity != null){
            binding.getViewModel().getSpecialById(newEntity.getId());
        }

        binding.imgBack.setOnClickListener(v->{
            if(getActivity()!=null){
                getActivity().finish();
            }
        });

        // verticalOffset is 0 when fully expanded and grows negative while collapsing; for example
        // with a scroll range of 300, an offset of -300 gives a black icon and a visible title,
        // while -120 only hides the title and keeps whichever tint was set last.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0){
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.back_button, R.color.white));
            }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                // 处于折叠状态
                binding.imgBack.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.drawable.back_button, R.color.black));
                binding.toolbarTitle.setVisibility(View.VISIBLE);
            } else {
                // 未完全折叠状态
                binding.toolbarTitle.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void initViewObservable(){
        super.initViewObservable();
        // Only the column id is copied into a fresh column model, so newEntity knows its owning
        // column before the tools fragment and column tabs use it.
        viewModel.newsLiveData.observe(this, model -> {
            binding.toolbarTitle.setText(model.getRealTitle());
            binding.title.setText(model.getRealTitle());
            NewsColumnModel columnEntitiy = new NewsColumnModel();
            columnEntitiy.setId(model.getColumnId());
            newEntity.setColumEntity(columnEntitiy);
        });

        viewModel.mEvent.observe(this, new Observer<SpecialModel>() {
            @Override
            public void onChanged(SpecialModel newsDetailModel) {
                LogUtils.d("接收专题详情");
                // Runs before newEntity is handed to the tools route, so whatever it sets on
                // newEntity reaches that fragment.
                convertNewsDetailModelToNewsModel(newEntity, newsDetailModel);

                toolsFragment = (BaseDetailFragment)ARouter.getInstance().build("/tools/detail/fgt")
                        .withSerializable("param", newEntity)
                        .navigation();

                if (toolsFragment != null) {
                    // commitAllowingStateLoss lets the add go through even after the fragment's
                    // state has been saved, in which case the add is not kept on restore.
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.fl_content, toolsFragment)
                            .commitAllowingStateLoss();
                }

                binding.flContent.setVisibility(View.VISIBLE);

                if (newsDetailModel != null) {
                    if (!TextUtils.isEmpty(newsDetailModel.getHeadUnl()))
                        ImageLoadUtile.display(binding.headImg, newsDetailModel.getHeadUnl(), R.drawable.ic_default_pic,  R.drawable.ic_default_pic);

                    if (!TextUtils.isEmpty(newsDetailModel.getContext())){
                        binding.context.setText(newsDetailModel.getContext());
                        binding.context.setVisibility(View.VISIBLE);
                    }else{
                        binding.context.setVisibility(View.GONE);
                    }

                    //判断是从等多TAB 还是专题选择进入
                    if ((((newsDetailModel.getColumnModelList() != null && (!newsDetailModel.getColumnModelList().isEmpty()))
                            || (newsDetailModel.getColumnId() != null && !TextUtils.isEmpty(newsDetailModel.getColumnId()))))) {
                        // Cleared first so a repeated mEvent emission rebuilds the tabs instead of
                        // appending to them.
                        asColumnEntitiy.clear();

                        // Three cases: a column list plus a selected column gives one tab for that
                        // column; a column list with no selected column gives a "全部" tab with id
                        // "-1" followed by every listed column (3 columns give 4 tabs); only a
                        // column id gives one "全部" tab carrying that id.
                        if (newsDetailModel.getColumnModelList() != null && (!newsDetailModel.getColumnModelList().isEmpty())) {
                            if (newEntity.getSelectColumn() != null) {
                                NewsColumnModel columab = new NewsColumnModel();
                                columab.setId(newEntity.getSelectColumn().getUuid());
                                columab.setTitle(newEntity.getSelectColumn().getName());
                                asColumnEntitiy.add(columab);
                            } else {
                                NewsColumnModel columab = new NewsColumnModel();
                                columab.setId("-1");
                                columab.setTitle("全部");
                                asColumnEntitiy.add(columab);
                                asColumnEntitiy.addAll(newsDetailModel.getColumnModelList());
                            }
                        } else {
                            NewsColumnModel columab = new NewsColumnModel();
                            columab.setId(newsDetailModel.getColumnId());
                            columab.setTitle("全部");
                            asColumnEntitiy.add(columab);
                        }

                        // Reads newsLiveData's current value, so it expects newsLiveData to have
                        // emitted before mEvent. For coverStyle 106 the tabs built above are
                        // replaced by a single entry and the TabLayout is hidden; with a column
                        // list the entry is id "-1" and newEntity is flagged as podcast, otherwise
                        // the entry carries the column id, has no title, and the column model
                        // itself is flagged.
                        if (viewModel.newsLiveData.getValue().getCoverStyle() == 106) {
                            //如果是播客类的栏目,默认选中全部、隐藏栏目TabLayout
                            asColumnEntitiy.clear();
                            if (newsDetailModel.getColumnModelList() != null && (!newsDetailModel.getColumnModelList().isEmpty())) {
                                NewsColumnModel allColumn = new NewsColumnModel();
                                allColumn.setId("-1");
                                allColumn.setTitle("全部");
                                newEntity.setPodcast(true);
                                asColumnEntitiy.add(allColumn);
                                binding.newsColumnListView.setVisibility(View.GONE);
                            } else {
                                NewsColumnModel allColumn = new NewsColumnModel();
                                allColumn.setId(newsDetailModel.getColumnId());
                                allColumn.setPodcast(true);
                                asColumnEntitiy.add(allColumn);
                                binding.newsColumnListView.setVisibility(View.GONE);
                            }
                        }

                        //加载多栏目
                        ColumnFragmentAdapter adapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
                        binding.newsPager.setAdapter(adapter);
                        binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
                        new TabLayoutMediator(binding.newsColumnListView, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                // Titles are read by position from asColumnEntitiy, so the list
                                // must be complete before attach.
                                tab.setText(asColumnEntitiy.get(position).getTitle());
                            }
                        }).attach();

                        // Keeps every column page alive; the list always holds at least one entry
                        // at this point, which matters because ViewPager2 rejects a limit of 0.
                        binding.newsPager.setOffscreenPageLimit(asColumnEntitiy.size());
                        binding.newsPager.getAdapter().notifyDataSetChanged();
                        //判断从外部点击进来
                        if (newEntity.getSubColumn() != null) {
                            if (asColumnEntitiy != null && asColumnEntitiy.size() > 0) {
                                // No break, so if several entries share the sub-column id, the
                                // last match becomes the current page.
                                for (int i = 0; i < asColumnEntitiy.size(); i++) {
                                    if (newEntity.getSubColumn().equals(asColumnEntitiy.get(i).getId())) {
                                        binding.newsPager.setCurrentItem(i);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Reads the outer asColumnEntitiy live, so its size and order must match what the tab mediator
     * shows.
     */
    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            NewsColumnModel model = asColumnEntitiy.get(position);
            // Only the synthetic "全部" entry with id "-1" opens the all-list route, which gets the
            // whole newEntity under "model". The "全部" tab built from a column id and the untitled
            // podcast entry both go to the regular list route with their own column model.
            if (model != null && model.getTitle() != null && "全部".equals(model.getTitle()) && "-1".equalsIgnoreCase(model.getId())){
                return (BaseColumnFragment)ARouter.getInstance().build("/special/alllist/fgt")
                        .withSerializable("model", newEntity)
                        .navigation();
            }else{
                return (Fragment)ARouter.getInstance().build("/news/list/fgt")
                        .withSerializable("param", model)
                        .navigation();
            }
        }

        @Override
        public int getItemCount() {
            return asColumnEntitiy.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the page-end call in onPause, both keyed by the class's simple name.
        TRSCustom.TRSOnPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported only when newEntity exists, along with the entity and a fixed
        // action label.
        if (newEntity != null){
            TRSCustom.TRSOnPageEnd(newEntity, "查看专题详情",getClass().getSimpleName());
        }
    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventMessage) {
        // Moves the pager to the first tab whose id equals the event's column id and stops there.
        // An empty id or no match leaves the current page unchanged.
        if (EventMessage.EventType.SPECIAL_COLUMN_SKIP == eventMessage.getType()){
            String columnId = eventMessage.getModel().getId();
            //判断从外部点击进来
            if (!TextUtils.isEmpty(columnId)) {
                for (int i = 0; i < asColumnEntitiy.size(); i++) {
                    if (columnId.equals(asColumnEntitiy.get(i).getId())) {
                        binding.newsPager.setCurrentItem(i);
                        return;
                    }
                }
            }
        }
    }
}
