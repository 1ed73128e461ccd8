/*
 * Screen whose content is the fragment at route "/search/news/fgt". searchHint and searchValue are
 * injected from the intent and passed on to that fragment. The status bar is made translucent with
 * light icons before the fragment is placed.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivitySearchDetailsBinding;
import com.fenvinia.news.model.NewsModel;

public class ActivitySearchDetails extends BaseActivity<ActivitySearchDetailsBinding, BaseViewModel> {
    public final static String PARAM_KEY = "param";
    protected NewsModel newsModel;
    /**
     * Filled by ARouter injection; it must be set before initParam, which forwards it to the
     * fragment.
     */
    @Autowired
    public String searchValue;
    @Autowired
    public String searchHint;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_details;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(ActivitySearchDetails.this);
        StatusBarUtil.setLightStatusBar(ActivitySearchDetails.this, true);
        // The route lookup result is cast to Fragment, and a fresh instance is built on every
        // initParam call.
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/search/news/fgt")
                .withString("searchHint", searchHint)
                .withString("searchValue", searchValue)
                .navigation();
        // A fragment is added only when the container is empty, so a restored fragment is not
        // stacked under a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }
}
