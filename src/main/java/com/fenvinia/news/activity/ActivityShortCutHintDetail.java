/*
 * Static hint screen that sets a translucent, light status bar, shows its layout, and closes when
 * the back icon is tapped.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;

import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityShortcutHintDetailBinding;
import com.fenvinia.news.viewmodel.OpenVIPViewModel;

public class ActivityShortCutHintDetail extends BaseActivity<ActivityShortcutHintDetailBinding, OpenVIPViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shortcut_hint_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentStatus(ActivityShortCutHintDetail.this);
        StatusBarUtil.setLightStatusBar(ActivityShortCutHintDetail.this,true);
        binding.ivBack.setOnClickListener(v -> finish());
    }


    /**
     * Back keeps the default behaviour of closing the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
