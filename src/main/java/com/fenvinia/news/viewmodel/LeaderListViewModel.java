/*
 * Loads the data for a leader screen: a fixed two-tab header, the area list, the leaders of one
 * area with their story titles, and the article list of one column. getLeaderAreaList chains into
 * getProvinceLeaderList for the first area, so one call fills the area event and then the leader
 * event. Requests subscribe on IO, deliver on the main thread and are bound to this ViewModel
 * through RxLife. Failures show a toast and log the message. None of these requests posts a
 * loading state; only getLeaderArticleList posts success.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.network.entity.LeaderColumnInfo;
import com.fenvinia.network.entity.NewsInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.model.LeaderAreaModel;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LeaderListViewModel extends BaseViewModel {
    public SingleLiveEvent<List<NewsColumnModel>> mLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<LeaderAreaModel>> leaderAreaListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<LeaderInfoModel>>> provinceLeaderListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> leaderArticleListEvent = new SingleLiveEvent<>();

    public LeaderListViewModel(Application application) {
        super(application);
    }

    /**
     * 获取领导访谈tab数据
     */
    public void getLeaderTabData() {
        // Publishes two tabs, "省级领导" then "设区市领导", with only their titles set; no ids are
        // assigned.
        List<NewsColumnModel> tabList = new ArrayList<>();
        NewsColumnModel columnModel = new NewsColumnModel();
        NewsColumnModel provinceColumn = new NewsColumnModel();
        provinceColumn.setTitle("省级领导");
        tabList.add(provinceColumn);
        NewsColumnModel areaColumn = new NewsColumnModel();
        areaColumn.setTitle("设区市领导");
        tabList.add(areaColumn);
        mLiveEvent.setValue(tabList);
    }

    /**
     * 获取领导地区列表
     */
    public void getLeaderAreaList() {
        NetworkFactory.INSTANCE.getLeaderArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(LeaderListViewModel.this))
                .subscribe(result -> {
                    stateLiveData.postIdle();
                    List<LeaderAreaModel> areaModelList = NewsDataFactory.getNewsDataFactory().getLeaderAreaModelList(result);
                    leaderAreaListEvent.setValue(areaModelList);
                    // Only a non-empty area list triggers the follow-up request. It uses the first
                    // area's region code with page 0 and size 100, so up to 100 leaders of that
                    // area are asked for. The area event is set before this request starts, so
                    // observers receive the areas first.
                    if (areaModelList.size() > 0) {
                        getProvinceLeaderList(areaModelList.get(0).getRegionCode(), 0, 100);
                    }
                }, throwable -> {
                    stateLiveData.postIdle();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                    Logger.e(throwable.getMessage());
                });
    }

    /**
     * 获取省级领导列表
     */
    public void getProvinceLeaderList(String city, int page, int size) {
        NetworkFactory.INSTANCE.getLeaderArticle(city, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(LeaderListViewModel.this))
                .subscribe(data -> {
                    // The conversion runs on the main thread after observeOn, and idle is posted
                    // only after the event has been set.
                    NewsPageModel<List<LeaderInfoModel>> leaderPageModel = getLeaderInfoModelList(data);
                    provinceLeaderListEvent.setValue(leaderPageModel);
                    stateLiveData.postIdle();
                }, throwable -> {
                    stateLiveData.postIdle();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                    Logger.e(throwable.getMessage());
                });
    }

    private NewsPageModel<List<LeaderInfoModel>> getLeaderInfoModelList(BaseListResp<LeaderColumnInfo> data) {
        NewsPageModel<List<LeaderInfoModel>> result = new NewsPageModel<>();
        // A null response or empty content returns a page model with nothing set; a non-null
        // response whose content is null throws here. Otherwise the paging fields are copied:
        // totalPages as total pages, number as the current page, totalElements as total, and size
        // as newNum.
        if (data != null && !data.getContent().isEmpty()) {
            BaseListResp<LeaderColumnInfo> raw = data;
            result.setTotalPage(raw.getTotalPages());
            result.setCurrentPage(raw.getNumber());
            result.setTotal(raw.getTotalElements());
            result.setNewNum(raw.getSize());
            List<LeaderInfoModel> articlesList = new ArrayList<>();
            for (LeaderColumnInfo leaderCloumnInfo : raw.getContent()) {
                LeaderInfoModel leaderInfo = new LeaderInfoModel();
                leaderInfo.setId(leaderCloumnInfo.getUuid());
                leaderInfo.setName(leaderCloumnInfo.getName());
                leaderInfo.setDuty(leaderCloumnInfo.getDuty());
                leaderInfo.setLeaderColumnId(leaderCloumnInfo.getLeaderColumnid());
                leaderInfo.setIconUrl(leaderCloumnInfo.getIconUrl());
                // leaderArticles is set only when the story list is non-empty and is otherwise
                // left unset. Each story becomes a NewsModel built with 0 and a new empty
                // NewsColumnModel, carrying just the story's id and title.
                if (leaderCloumnInfo.getStoryList() != null && !leaderCloumnInfo.getStoryList().isEmpty()) {
                    List<NewsModel> leadList = new ArrayList<>();
                    for (int i = 0; i < leaderCloumnInfo.getStoryList().size(); i++) {
                        NewsInfo leadArticl = leaderCloumnInfo.getStoryList().get(i);
                        NewsModel newsModel = new NewsModel(0, new NewsColumnModel());
                        newsModel.setId(leadArticl.getId());
                        newsModel.setTitle(leadArticl.getTitle());
                        leadList.add(newsModel);
                    }
                    leaderInfo.setLeaderArticles(leadList);
                }
                articlesList.add(leaderInfo);
            }
            result.setData(articlesList);
        }
        return result;
    }

    /**
     * 获取领导文章列表
     */
    public void getLeaderArticleList(String columnId, int currentPage) {
        NetworkFactory.INSTANCE.getNewsList(columnId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(LeaderListViewModel.this))
                .subscribe(result -> {
                    // A failure posts idle rather than error, so the screen goes back to its idle
                    // state. The page model is built for currentPage with a null third argument.
                    stateLiveData.postSuccess();
                    NewsPageModel<List<NewsModel>> pageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(result, currentPage, null);
                    leaderArticleListEvent.setValue(pageModel);
                }, throwable -> {
                    stateLiveData.postIdle();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                    Logger.e(throwable.getMessage());
                });
    }
}
