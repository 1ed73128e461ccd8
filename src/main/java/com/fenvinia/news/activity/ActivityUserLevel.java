/*
 * Shows the user's level. The current level name comes from the preloaded profile, and the list of
 * levels is fetched by the view model and fed to a RecyclerView as its LiveData emits. initData
 * starts the request before initList registers the observer, and LiveData still delivers a value
 * set in between once the observer is active.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.UserLevelAdapter;
import com.fenvinia.news.databinding.ActivityUserLevelBinding;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

public class ActivityUserLevel extends BaseActivity<ActivityUserLevelBinding, OpenVIPViewModel> {

    private UserLevelAdapter levelAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_level;
    }

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(ActivityUserLevel.this);
        StatusBarUtil.setLightStatusBar(ActivityUserLevel.this,true);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getLevelInfo();
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        initList();

        // The level name is set only when a profile has been preloaded; otherwise the view keeps
        // its layout text.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel()!=null){
            binding.tvLevel.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getLeveName());
        }
    }

    private void initList() {
        binding.rlLevel.setLayoutManager(new LinearLayoutManager(this));
        levelAdapter = new UserLevelAdapter();
        binding.rlLevel.setAdapter(levelAdapter);

        // Every emission is handed to the adapter's addData.
        viewModel.levelLiveData.observe(this, levelEntries -> {
            levelAdapter.addData(levelEntries);
        });
    }
}
