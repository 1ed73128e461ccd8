/*
 * Shows the user's reading history as a list with an edit mode for picking entries to delete, or
 * for clearing them all. initData sets up the empty-state view and the buttons, asks the view
 * model for the read list, and then attaches the adapter. asItems backs the adapter, and
 * asSelectItem holds the entries chosen for deletion. Both list loads and deletes report back
 * through viewModel.mList. A non-empty list is reversed and appended. An empty or null one is
 * taken as the reply to a delete, and the selected entries are stripped from asItems. The
 * empty-state layout is toggled after every update.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvinia.common.base.AppManager;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.adapter.NewsListItemAdapter;
import com.fenvinia.news.databinding.FragmentSettingCollectionBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.view.recycler.CustomLoadMoreView;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingHistoryFragment extends BaseFragment<FragmentSettingCollectionBinding,SettingLoginViewModel> {

    /**
     * Backing list of the adapter below; it is changed in place, so the adapter sees changes once
     * notifyDataSetChanged is called.
     */
    private final List<NewsModel> asItems = new ArrayList<>();
    /**
     * Entries ticked in edit mode; its ids are matched against asItems when the post-delete reply
     * arrives.
     */
    private final List<NewsModel> asSelectItem = new ArrayList<>();
    private final NewsListItemAdapter mItemAdapter = new NewsListItemAdapter(asItems);

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_collection;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();


        ((FragmentSettingCollectionBinding)binding).delAll.setText("一键清空");

        ((FragmentSettingCollectionBinding)binding).loadLayout.gotoDefaultPage.setVisibility(View.VISIBLE);
        ((FragmentSettingCollectionBinding)binding).loadLayout.imageHint.setImageResource(R.drawable.icon_no_history);
        ((FragmentSettingCollectionBinding)binding).loadLayout.nodataTv.setText(getString(R.string.loading_nodata_collection_one,"历史记录"));
        ((FragmentSettingCollectionBinding)binding).loadLayout.nodataTvTwo.setText("赶紧去看新闻，留下自己的足迹吧～");
        ((FragmentSettingCollectionBinding)binding).loadLayout.gotoDefaultPage.setOnClickListener(v -> {
            // Posts an event asking the main screen to show tab 0, then closes the container
            // activity and this fragment's own host activity.
            EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
            AppManager.getAppManager().finishActivity(ActivityContainerDetails.class);
            getActivity().finish();
        });

        ((FragmentSettingCollectionBinding)binding).delAll.setOnClickListener(v -> {

            // Refilling the selection with every item lets the observer's removal pass empty
            // asItems completely once the delete reply comes back.
            if(!asItems.isEmpty()){
                asSelectItem.clear();
                asSelectItem.addAll(asItems);
                delCollection(asSelectItem);
            }

        });

        ((FragmentSettingCollectionBinding)binding).delItem.setOnClickListener(v -> {

            // Sends only the ticked entries; nothing is requested when none are selected.
            if(!asSelectItem.isEmpty()){
                delCollection(asSelectItem);
            }

        });

        // The request goes out before the adapter is attached; the reply is handled in the mList
        // observer, which only touches asItems and refreshes the adapter.
        refreshList();

        initAdapter();
    }


    /**
     * Flips the adapter's edit state, then shows the bottom menu only while editing; the full
     * refresh rebinds every row in the new mode.
     */
    public void setEdit(boolean isEdit){
        mItemAdapter.setEdit();
        if(!mItemAdapter.isEdit()){
            ((FragmentSettingCollectionBinding)binding).linearLayoutMenu.setVisibility(View.GONE);
        }else {
            ((FragmentSettingCollectionBinding)binding).linearLayoutMenu.setVisibility(View.VISIBLE);
        }
        mItemAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the list itself to deleteReadList; the outcome arrives later on mList, where
     * asSelectItem is read again.
     */
    private void delCollection(List<NewsModel> selectItems){
        binding.getViewModel().deleteReadList(selectItems);
    }

    private void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        ((FragmentSettingCollectionBinding)binding).newsList.setLayoutManager(layoutManager);
        ((FragmentSettingCollectionBinding) binding).swipeRefresh.setEnabled(false);

        // Swipe-to-refresh is disabled just above, so the list is filled only by the single load
        // in initData.
        mItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // In edit mode a tap toggles the row's checked flag and its membership in asSelectItem
        // together, keeping the two in step; asItems and adapter.getData() are the same list, so
        // one position indexes both.
        mItemAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if(mItemAdapter.isEdit()){
                if(asItems.get(position).isChecked()) {
                    asSelectItem.remove(adapter.getData().get(position));
                    asItems.get(position).setChecked(false);
                }else {
                    asSelectItem.add((NewsModel) adapter.getData().get(position));
                    asItems.get(position).setChecked(true);
                }
                mItemAdapter.notifyDataSetChanged();
            }else {
                NewsModel model = (NewsModel) adapter.getData().get(position);
                // Only item types below 1000 open a detail page; other rows ignore the tap.
                if(model != null && model.getItemType() < 1000){
                    DetailUtils.goNewsDetail(model);
                }
            }
        }));

        ((FragmentSettingCollectionBinding)binding).newsList.setAdapter(mItemAdapter);

    }

    private void refreshList(){
        binding.getViewModel().getReadList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mList.observe(this, list -> {
            // The list is reversed in place before appending, so [a, b, c] shows as c, b, a;
            // asItems is not cleared here, so each non-empty reply adds to what is already shown.
            if(list != null && list.size() > 0){

                Collections.reverse(list);
                asItems.addAll(list);

            }else{
                // 删除后的回调：移除已选中的条目
                for (NewsModel model:asSelectItem
                     ) {
                    // Matches by id and removes the first hit; the break is needed because
                    // continuing to iterate asItems after removing from it would throw
                    // ConcurrentModificationException.
                    for (NewsModel model1:asItems
                         ) {
                        if(model.getId().equals(model1.getId())){
                            asItems.remove(model1);
                            break;
                        }
                    }
                }

            }

            // Shows the empty-state layout whenever no rows remain, including after a clear-all.
            if (asItems.isEmpty()) {
                ((FragmentSettingCollectionBinding) binding).loadLayout.layout2.setVisibility(View.VISIBLE);
            } else {
                ((FragmentSettingCollectionBinding) binding).loadLayout.layout2.setVisibility(View.GONE);
            }

            mItemAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the fragment is destroyed.
        asItems.clear();
    }
}
