/*
 * Base for news detail fragments. It takes a NewsModel and a NewsDetailModel from its arguments
 * and keeps the current user from ResourcePreloadUtil. It also offers helpers that start routed
 * screens with an offset request code and that copy detail or special data into a NewsModel.
 * onBackPressed returns false unless a subclass overrides it.
 */
package com.fenvinia.news.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.SpecialModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDetailFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    protected UserInfoModel userInfoModel;
    public static final String PARAM_KEY = "param";
    public static final String PARAM_KEY_DETAIL = "param_detail";
    protected NewsModel newEntity;
    protected NewsDetailModel detailModel;
    /**
     * Offset added to every request code passed to startResult. It is 0 unless setStartResult is
     * called.
     */
    private int result = 0;

    public BaseDetailFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(PARAM_KEY);
            // The instanceof check guards the cast, so a missing or other-typed argument leaves
            // newEntity null instead of throwing. The same holds for detailModel below.
            if (serializable != null && serializable instanceof NewsModel) {
                newEntity = (NewsModel) serializable;
            }

            Serializable detailSerializable = getArguments().getSerializable(PARAM_KEY_DETAIL);
            if (detailSerializable != null && detailSerializable instanceof NewsDetailModel) {
                detailModel = (NewsDetailModel) detailSerializable;
            }
        }

        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume, so a login or logout made on another screen is
        // seen when this one returns.
        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setStartResult(int result) {
        this.result = result;
    }

    @Override
    public int getResult() {
        return this.result;
    }

    protected void startResult(String path, Serializable serializable, int requestCode) {
        // The request code is the offset plus requestCode: with setStartResult(100) and
        // requestCode 2, the screen is started with 102. The payload goes under the key "key".
        ARouter.getInstance().build(path).withSerializable("key", serializable).navigation(getActivity(), getResult() + requestCode);
    }

    protected void convertNewsDetailModelToNewsModel(NewsModel model, NewsDetailModel entity){
        model.setId(entity.getId());
        model.setTitle(entity.getTitle());
        model.setShareUrl(entity.getShareUrl());
        model.setClosePraise(entity.isClosePraise());
        model.setCloseComment(entity.isCloseComment());
        model.setGreyShare(entity.isGreyShare());
        model.setOriginalId(entity.getOriginalId());
        // The thumbnails are replaced with a new list holding one image built from the detail's
        // image URL, so any thumbnails the model already had are dropped.
        List<NewsImageModel> thumbnails = new ArrayList<>();
        NewsImageModel imageModel = new NewsImageModel();
        imageModel.setImageUrl(entity.getImageUrl());
        thumbnails.add(imageModel);
        model.setThumbnails(thumbnails);

        // The new column model carries only the id and name taken from the detail's aColumnID and
        // aColumnName.
        NewsColumnModel columnModel = new NewsColumnModel();
        columnModel.setId(entity.getaColumnID());
        columnModel.setTitle(entity.getaColumnName());
        model.setColumEntity(columnModel);

    }

    /**
     * Overload for SpecialModel. It leaves id, title and column unchanged, builds the single
     * thumbnail from getHeadUnl and copies the special article list into the page model.
     */
    protected void convertNewsDetailModelToNewsModel(NewsModel model, SpecialModel entity){
        model.setShareUrl(entity.getShareUrl());
        model.setClosePraise(entity.isClosePraise());
        model.setCloseComment(entity.isCloseComment());
        model.setGreyShare(entity.isGreyShare());
        List<NewsImageModel> thumbnails = new ArrayList<>();
        NewsImageModel imageModel = new NewsImageModel();
        imageModel.setImageUrl(entity.getHeadUnl());
        thumbnails.add(imageModel);
        model.setThumbnails(thumbnails);
        model.setNewsPageModel(entity.getSpecialArticleList());
    }
}
