/*
 * Serves the screens for following and browsing Jhh entries. Each public method either builds a
 * fixed tab list locally or runs one NetworkFactory request, then publishes the result through one
 * of the SingleLiveEvent fields, while stateLiveData reports loading, success or error. Every
 * request subscribes on the IO scheduler and delivers on the main thread, so the setValue calls in
 * its callbacks run there. Each request is bound through RxLife to this ViewModel. Every failure
 * is handled the same way: error state, a log entry and a short toast built from the throwable.
 * The local tab builders also call setValue, so they must be called on the main thread.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.JhhCategorizeInfo;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JhhAttentionViewModel extends BaseViewModel {
    private final String TAG = Utils.getClassName(this);

    private final NetWorkModel mNetWorkModel = new NetWorkModel();

    public SingleLiveEvent<List<NewsColumnModel>> mEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsColumnModel>> mattentionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<JhhCategorizeInfo>> mSubscriptionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsColumnModel>>> mNewsColumnEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mQueryEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mAttentionlistEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<JhhInfo> mInfoEvent = new SingleLiveEvent<>();
    /**
     * Shared by jhhCateListAndSearch, getJhhAllFollow and getMineJhhPage, so an observer cannot
     * tell from the value alone which of the three requests produced it.
     */
    public SingleLiveEvent<BaseListResp<JhhInfo>> jhhListLiveData = new SingleLiveEvent<>();
    public JhhAttentionViewModel(Application application) {
        super(application);
        LogUtils.i(TAG, "ViewModel init------>");
    }

    /**
     * 获取订阅二级栏目
     */
    public void getNewsCloumnList() {
        // Builds three tabs in a fixed order: "推荐", "关注", "最新". The first and third ids come from
        // ServiceConfig, and the middle tab uses the literal "2". The list is published
        // synchronously, with no network call.
        List<NewsColumnModel> newsColumnList = new ArrayList<>();
        NewsColumnModel tuijian = new NewsColumnModel();
        tuijian.setId(ServiceConfig.getJhhRecommedColumnId());
        tuijian.setTitle("推荐");
        newsColumnList.add(tuijian);
        NewsColumnModel recommend = new NewsColumnModel();
        recommend.setId("2");
        recommend.setTitle("关注");
        newsColumnList.add(recommend);
        NewsColumnModel zuixin = new NewsColumnModel();
        zuixin.setId(ServiceConfig.getJhhLatestColumnId());
        zuixin.setTitle("最新");
        newsColumnList.add(zuixin);
        mEvent.setValue(newsColumnList);
    }

    /**
     * 获取订阅二级栏目
     */
    public void getSubscriptionMine() {
        // Loading is posted before the request starts, and success or error replaces it in
        // whichever callback fires.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.jhhCategorize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(data -> {
                    stateLiveData.postSuccess();
                    mSubscriptionEvent.setValue(data);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    /**
     * 获取订阅我的二级栏目
     */
    public void getMineCloumnList(List<JhhCategorizeInfo> dataList) {
        // Puts "我的" (id "1001") and "全部" (empty id) first, then one tab per category in input
        // order, with the uuid turned into a string id. For example, categories with uuids 7 and
        // 12 give ids "1001", "", "7", "12". An empty dataList yields just the two fixed tabs, and
        // a null one throws at the loop.
        List<NewsColumnModel> newColumnList = new ArrayList<>();
        NewsColumnModel mine = new NewsColumnModel();
        mine.setId("1001");
        mine.setTitle("我的");
        newColumnList.add(mine);
        NewsColumnModel all = new NewsColumnModel();
        all.setId("");
        all.setTitle("全部");
        newColumnList.add(all);
        for (JhhCategorizeInfo categorizeInfo : dataList) {
            NewsColumnModel subscription = new NewsColumnModel();
            subscription.setId(String.valueOf(categorizeInfo.getUuid()));
            subscription.setTitle(categorizeInfo.getName());
            newColumnList.add(subscription);
        }
        mattentionEvent.setValue(newColumnList);
    }

    /**
     * 查询政论分类列表
     */
    public void jhhCateListAndSearch(String qureystring, String uuid, int page) {
        stateLiveData.postLoading();
        // The query text, category uuid and page go to the server unchanged, and the raw
        // BaseListResp is published without conversion to NewsModel.
        NetworkFactory.INSTANCE.jhhSearch(qureystring, uuid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(data -> {
                    stateLiveData.postSuccess();
                    jhhListLiveData.setValue(data);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    /**
     * 获取全部关注的政论
     */
    public void getJhhAllFollow() {
        stateLiveData.postLoading();
        // Requests page 0 with a size of 1000, so one call covers up to 1000 followed entries; any
        // beyond that are not fetched here.
        NetworkFactory.INSTANCE.jhhFollowList(0, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(result -> {
                    stateLiveData.postSuccess();
                    // Every entry came from the follow list, so each is marked focused before
                    // publishing. A null result or null content skips the loop, and that result is
                    // still published as it is.
                    if (result != null && result.getContent() != null) {
                        for (JhhInfo item : result.getContent()) {
                            item.setFocus(true);
                        }
                    }
                    jhhListLiveData.setValue(result);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    /**
     * 获取关注的政论列表
     */
    public void getMineJhhPage(int page) {
        stateLiveData.postLoading();
        // Same handling as getJhhAllFollow but 20 entries per page, with the caller choosing the
        // page index.
        NetworkFactory.INSTANCE.jhhFollowList(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(result -> {
                    stateLiveData.postSuccess();
                    if (result != null && result.getContent() != null) {
                        for (JhhInfo item : result.getContent()) {
                            item.setFocus(true);
                        }
                    }
                    jhhListLiveData.setValue(result);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    public void getNewsListByAttentionMine(int currentPage, String column) {
        stateLiveData.postLoading();
        // Requests with a null column and the type literal "2". The response is turned into a
        // NewsPageModel for currentPage and published on mAttentionlistEvent.
        NetworkFactory.INSTANCE.jhhNewsList(null, "2", currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(newsListResp -> {
                    stateLiveData.postSuccess();
                    NewsPageModel<List<NewsModel>> newsListModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, currentPage, null);
                    mAttentionlistEvent.setValue(newsListModel);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    public void getSubscriptiondetail(String column, int currentPage) {
        stateLiveData.postLoading();
        // Passes the column and the type literal "3", and publishes the converted page on
        // mQueryEvent instead of mAttentionlistEvent.
        NetworkFactory.INSTANCE.jhhNewsList(column, "3", currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(newsListResp -> {
                    stateLiveData.postSuccess();
                    NewsPageModel<List<NewsModel>> newsListModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, currentPage, null);
                    mQueryEvent.setValue(newsListModel);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    /***
     * 取消关注政论
     * **/
    public void removeSubscribe(String jhhId, boolean isSubscribe) {
        stateLiveData.postLoading();
        // isSubscribe is the current state, so the request sends its negation: passing true asks
        // to unfollow, and false asks to follow.
        NetworkFactory.INSTANCE.jhhFollow(jhhId, !isSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(result -> {
                    stateLiveData.postSuccess();
                    // The new state is cached under "subscribed_" + current user id + jhhId, with
                    // no separator. For user "u1" and jhhId "9" the key is "subscribed_u19", and
                    // when isSubscribe was true the stored value is false. Nothing is cached on
                    // failure, so the flag changes only after the server accepted the request.
                    RxDataStoreUtil.getRxDataStoreUtil().put("subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(jhhId), !isSubscribe);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    /**
     * 获取政论详情信息
     */
    public void getjhhattentioninfo(String jhhId) {
        stateLiveData.postLoading();
        // Fetches one entry's detail and publishes it unchanged on mInfoEvent.
        NetworkFactory.INSTANCE.jhhDetail(jhhId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(JhhAttentionViewModel.this))
                .subscribe(newsModel -> {
                    stateLiveData.postSuccess();
                    mInfoEvent.setValue(newsModel);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }
}
