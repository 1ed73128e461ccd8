/*
 * Opens a full-screen photo detail page: it reads a list of image models from the PARAM_KEY_PHOTO
 * intent extra, wraps it in a NewsDetailModel and hosts the fragment routed at "/photo/detail/fgt"
 * in R.id.content. The screen does no other work of its own.
 */
package com.fenvinia.news.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivitySearchDetailsBinding;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsImageModel;

import java.util.List;

public class ActivityPhotoDetails extends BaseActivity<ActivitySearchDetailsBinding, BaseViewModel> {

    public static final String PARAM_KEY = "param";
    ////////////////图集列表的传参key
    public static final String PARAM_KEY_PHOTO = "param_photo";

    protected List<NewsImageModel> mList;
    NewsDetailModel newsDetailModel = new NewsDetailModel();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_details;
    }

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(this);
        if (getIntent() != null) {
            // The extra is cast without a check to a list of NewsImageModel; with no such extra,
            // mList is null and that null is what the model carries.
            mList = (List<NewsImageModel>) getIntent().getSerializableExtra(PARAM_KEY_PHOTO);
            newsDetailModel.setImageModels(mList);
        }

        // The fragment is built on every initParam call but is added only when R.id.content is
        // empty, so a fragment already in the container is kept and the new one is dropped.
        Fragment newsDetailPhotoFgt = (Fragment) ARouter.getInstance().build("/photo/detail/fgt").withSerializable("param_detail", newsDetailModel).navigation();

        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, newsDetailPhotoFgt).commit();
        }


    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initVariableId() {
        return 0;
    }


}
