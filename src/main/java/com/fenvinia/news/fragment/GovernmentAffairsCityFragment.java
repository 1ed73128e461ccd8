/*
 * Shows a two-pane list of regions and the leaders of the selected region. initData builds the
 * leader adapter and wires both lists, then loads the region list and the leaders of a default
 * region. Tapping a region marks it selected, retitles the page and requests that region's
 * leaders. Both observers replace their list contents in place and redraw their adapter, and an
 * article-click event redraws the leader list.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.GovAreaItemAdapter;
import com.fenvinia.news.adapter.GovCityListItemAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentTabGovernmentCityBinding;
import com.fenvinia.news.model.LeaderAreaModel;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.viewmodel.LeaderListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 政情页面，省、设区市领导列表
 */
public class GovernmentAffairsCityFragment extends BaseDetailFragment<FragmentTabGovernmentCityBinding, LeaderListViewModel> {

    private final List<LeaderInfoModel> leaderItems = new ArrayList<>();
    private final List<LeaderAreaModel> leaderAreaList = new ArrayList<>();
    /**
     * Created in initData rather than at declaration because it needs the hosting activity; it
     * must exist before initAdapter attaches it to the leader list.
     */
    private GovCityListItemAdapter mItemAdapter;
    /**
     * Region code paired with INTI_REGION_NAME. It is used to request the default leaders.
     */
    private final String INTI_REGION_CODE = "3201";
    /**
     * Name shown in the title for the default region before any region is tapped.
     */
    private String INTI_REGION_NAME = "南京市";
    private final GovAreaItemAdapter cityItemAdapter = new GovAreaItemAdapter(leaderAreaList);

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_government_city;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        mItemAdapter = new GovCityListItemAdapter(getActivity(), leaderItems);
        initAdapter();
        refreshLeaderList();
    }

    private void refreshLeaderList() {
        binding.getViewModel().getLeaderAreaList();
        // Marks position 0 as selected before the region list has arrived; the leaders requested
        // below are those of the default region code.
        cityItemAdapter.selectItem(0);
        binding.titleBar.setText(INTI_REGION_NAME + "领导");
        binding.getViewModel().getProvinceLeaderList(INTI_REGION_CODE,0,100);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.rvCityList.setLayoutManager(layoutManager);
        binding.rvCityList.setAdapter(cityItemAdapter);
        cityItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads code and name from the backing list at the tapped position, so that list
                // must hold the same region data the adapter shows.
                String regionCode = leaderAreaList.get(position).getRegionCode();
                String regionName = leaderAreaList.get(position).getRegionName();
                cityItemAdapter.selectItem(position);
                binding.titleBar.setText(regionName + "领导");
                binding.getViewModel().getProvinceLeaderList(regionCode,0,100);
                // Also sets the selected background directly on the tapped row view.
                view.setBackgroundResource(R.drawable.area_bg);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        binding.rvLeaderList.setLayoutManager(manager);
        binding.rvLeaderList.setAdapter(mItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        Logger.e( "bsinitViewObservable");
        viewModel.leaderAreaListEvent.observe(this, new Observer<List<LeaderAreaModel>>() {
            @Override
            public void onChanged(List<LeaderAreaModel> leaderAreaModels) {

                Log.d("================",leaderAreaModels.toString());
                // The region list is replaced, not appended, on each emission.
                leaderAreaList.clear();
                leaderAreaList.addAll(leaderAreaModels);
                cityItemAdapter.notifyDataSetChanged();
            }
        });
        viewModel.provinceLeaderListEvent.observe(this, new Observer<NewsPageModel<List<LeaderInfoModel>>>() {
            @Override
            public void onChanged(NewsPageModel<List<LeaderInfoModel>> listPageModel) {
                // Clears first, so a reply with null data leaves the leader list empty instead of
                // showing the previous region's leaders.
                leaderItems.clear();
                if (listPageModel.getData() != null){
                    leaderItems.addAll(listPageModel.getData());
                }
                mItemAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> event) {
        super.eventMessage(event);
        // Only this event type redraws the leader rows; other events go only to the base handler.
        if (event.getType() == EventMessage.EventType.ZK_ARTICLE_CLICK) {
            mItemAdapter.notifyDataSetChanged();
        }
    }
}
