/*
 * Lists switchable city channels in a four-column grid. initData fills in the title and GPS
 * labels, requests the city list through the view model and attaches the adapter. When the list
 * arrives, the observer copies it into the adapter's backing list and relabels the GPS entry.
 * Tapping a city stores it under "key_location_select_new", sets RESULT_OK and finishes the
 * hosting activity.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvinia.common.base.LocationModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.SubscriptionColumnAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.databinding.FragmentCitySwitchListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class CitySwitchListFragment extends BaseColumnFragment<FragmentCitySwitchListBinding, NewsListViewModel> {

    /**
     * The same list instance is handed to the adapter, so updates must change its contents rather
     * than replace the reference.
     */
    private final List<NewsModel> asItems = new ArrayList<>();

    private final SubscriptionColumnAdapter mItemAdapter = new SubscriptionColumnAdapter(asItems);

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_city_switch_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();

        // Reads the choice saved by the item click handler. If nothing is stored, or the stored
        // address is empty, the title falls back to the preloaded location's address.
        LocationModel location = (LocationModel) RxDataStoreUtil.getRxDataStoreUtil().getObject("key_location_select_new", LocationModel.class);
        if (location == null || TextUtils.isEmpty(location.getAddress())) {
            binding.detailsTextviewTitle.setText("当前选择频道-".concat(ResourcePreloadUtil.getPreload().getLocationModel().getAddress()));
        } else {
            binding.detailsTextviewTitle.setText("当前选择频道-".concat(location.getAddress()));
        }

        // Starts with the preloaded address; the city-list observer may later replace it with the
        // matching city title.
        binding.textItemGps.setText(ResourcePreloadUtil.getPreload().getLocationModel().getAddress());

        binding.btnReturn.setOnClickListener(view -> this.getActivity().finish());

        // Requests data before the adapter is attached; the result arrives through the observer
        // set up in initViewObservable.
        refreshNewsList();

        initAdapter();
    }

    private void initAdapter() {
        binding.listItem.setLayoutManager(new GridLayoutManager(getContext(), 4));

        mItemAdapter.selectItem(-1);
        mItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes asItems directly, which is the adapter's backing list.
                NewsModel model = asItems.get(position);
                // The city id becomes the region code and its title becomes the address, which are
                // the fields initData reads back for the title.
                LocationModel locationModel = new LocationModel();
                locationModel.setRegionCode(model.getId());
                locationModel.setAddress(model.getTitle());
                RxDataStoreUtil.getRxDataStoreUtil().put("key_location_select_new", locationModel);
                // Sets RESULT_OK so the activity that started this screen can tell a city was
                // chosen.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        binding.listItem.setAdapter(mItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mSubscriptionCityEvent.observe(this,
                list -> {
                    // Clearing and refilling in place keeps the adapter pointed at the updated
                    // contents before notifyDataSetChanged redraws the grid.
                    asItems.clear();
                    asItems.addAll(list);
                    mItemAdapter.notifyDataSetChanged();

                    String regionCode = ResourcePreloadUtil.getPreload().getLocationModel().getRegionCode();
                    if (regionCode != null) {
                        for (NewsModel info : list) {
                            // Compares ids without regard to case, and only the first city whose
                            // id matches the preloaded region code sets the GPS label.
                            if (regionCode.equalsIgnoreCase(info.getId())) {
                                binding.textItemGps.setText(info.getTitle());
                                break;
                            }
                        }
                    }
                });

        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, se -> {
            switch (se) {
                case Loading:
                    break;
            }
        });
    }

    private void refreshNewsList() {
        // Always requests the same fixed code, whatever location is currently selected.
        binding.getViewModel().getCityDetailByRegionCode("320000");
    }
}
