/*
 * Shows two five-column grids, rvArea and rvIndustry, and each grid has its own JhhMatrixAdapter
 * instance so their items stay apart. initData fills one grid and then the other, giving each nine
 * default JhhMatrixInfo items. Nine items in five columns make one full row of five and a second
 * row of four.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.JhhMatrixAdapter;
import com.fenvinia.news.databinding.FragmentJhhMatrixBinding;
import com.fenvinia.news.model.JhhMatrixInfo;
import com.fenvinia.news.viewmodel.JhhAttentionViewModel;

import java.util.ArrayList;
import java.util.List;

public class JhhMatrixFragment extends BaseFragment<FragmentJhhMatrixBinding, JhhAttentionViewModel> {
    /**
     * Two separate instances, one per grid, so appending to one grid leaves the other unchanged.
     */
    private JhhMatrixAdapter areaAdapter, matrixAdapter;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jhh_matrix;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initArea();
        initInd();
    }

    private void initArea() {
        areaAdapter = new JhhMatrixAdapter();
        // The layout manager and adapter are attached before any data is added. Five columns put
        // items 0 to 4 in the first row and items 5 to 8 in the second.
        binding.rvArea.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvArea.setAdapter(areaAdapter);
        List<JhhMatrixInfo> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            list.add(new JhhMatrixInfo());
        }
        // Each call creates a new adapter first, so these nine items go into an empty adapter and
        // are not added on top of earlier ones.
        areaAdapter.addData(list);
    }

    private void initInd() {
        matrixAdapter = new JhhMatrixAdapter();
        binding.rvIndustry.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvIndustry.setAdapter(matrixAdapter);
        List<JhhMatrixInfo> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            list.add(new JhhMatrixInfo());
        }
        // Same nine-item fill as the area grid, but for the industry list.
        matrixAdapter.addData(list);
    }
}
