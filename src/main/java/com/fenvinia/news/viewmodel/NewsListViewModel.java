/*
 * Presentation-layer hub for the news module: each public method starts one or two remote
 * requests, or a local database or in-memory step, turns the results into NewsModel pages through
 * NewsDataFactory, and publishes them to a matching live-data field for the screen to observe.
 * Most requests follow one path: subscribe on the IO scheduler, deliver on the Android main
 * thread, bind to this view model through RxLife, then convert and publish. The inherited
 * stateLiveData carries loading, success, error, idle and no-network states next to the data, and
 * the inherited listLiveData and errorLiveData carry raw list pages and failures. Many methods
 * share mEvent, so an observer of mEvent sees whichever of them finished last, and callers have to
 * keep one feed per screen.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.http.ResponseException;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxUtils;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.ActivityModel;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.network.entity.BlockInfo;
import com.fenvinia.network.entity.BlockchainModel;
import com.fenvinia.network.entity.HistoryActivityModel;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.network.entity.LiveSubInfo;
import com.fenvinia.network.entity.NewsInfo;
import com.fenvinia.network.entity.NewsListResp;
import com.fenvinia.network.entity.PaiKeUserInfo;
import com.fenvinia.network.entity.SpecialInfo;
import com.fenvinia.network.entity.TopicInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.dao.NewsDatabase;
import com.fenvinia.news.dao.SearchDao;
import com.fenvinia.news.dao.SearchDaoDao;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.network.entity.JavaData;
import com.fenvinia.news.network.entity.JavaStringData;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListViewModel extends BaseViewModel {
    /**
     * Log tag resolved from this instance's class; in the code shown it is used only by the
     * failure log in getActivityCert.
     */
    private final String TAG = Utils.getClassName(this);
    /**
     * Separate request layer used only by getActivityCert; every other method calls
     * NetworkFactory.INSTANCE directly.
     */
    private final NetWorkModel mNetWorkModel = new NetWorkModel();

    public NewsListViewModel(Application application) {
        super(application);
    }

    /**
     * Upcoming live list: filled by getLiveVideoNoticeList, and by getLiveVideoReportListByParams
     * on page 0.
     */
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mEventNotice = new SingleLiveEvent<>();
    /**
     * Currently-live list, filled only by getLiveVideoReportListByParams when page is 0.
     */
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mEventNow = new SingleLiveEvent<>();
    /**
     * Shared page feed written by most list methods (column news, home, paike space, replay,
     * video, topic videos, follow list), so an observer cannot tell from the value alone which
     * request produced it.
     */
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<List<NewsModel>> mSubscriptionCityEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsModel>> mSubscriptionCityChildrenEvent = new SingleLiveEvent<>();

    /**
     * Receives either a model passed straight through by getPaiKeList or a one-item container
     * built by getPaikeDetail.
     */
    public SingleLiveEvent<NewsModel> mPaiKeEvent = new SingleLiveEvent<>();
    /**
     * Carries the certificate response from getActivityCert, and only when its status equals 200.
     */
    public SingleLiveEvent<JavaStringData> mCertEvent = new SingleLiveEvent<>();
    /**
     * Pages from getOriginalList, kept apart from mPartEvent so the two reporter lists can be
     * observed separately.
     */
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mOriginEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mPartEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<JavaData> mOrderLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mVideoPublicClassEvent = new SingleLiveEvent<>();
    /**
     * Filled by getIpColumnNewsList with the converted news page for one IP column.
     */
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mQueryEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mQueryZHEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mQueryPKEvent = new SingleLiveEvent<>();
    /**
     * Topic list content from getPiaKeTopicList; the wrapping response object is dropped.
     */
    public SingleLiveEvent<List<TopicInfo>> topicListLiveData = new SingleLiveEvent<>();
    /**
     * Set from a background-posted value in getNewsBehaviorData; left untouched on failure.
     */
    public MutableLiveData<BehaviorDataInfo> behavioralDataLiveData = new MutableLiveData<>();
    public SingleLiveEvent<TopicInfo> topicDetailLiveData = new SingleLiveEvent<>();
    /**
     * Holds only the first blockchain record of a response, tagged with the requested article id.
     */
    public MutableLiveData<BlockchainModel> blockchainLiveData = new MutableLiveData<>();
    public MutableLiveData<SpecialInfo> specialDetailLiveData = new MutableLiveData<>();

    /**
     * Ended activities: written by both getActivityListByColumnAndPageNumber and
     * getActivityListMoreByParams, each with a page of 20.
     */
    public MutableLiveData<List<ActivityModel>> endActivityLiveData = new MutableLiveData<>();
    /**
     * My-activity records from getMyActivityListByParams.
     */
    public MutableLiveData<List<HistoryActivityModel>> historyActivity = new MutableLiveData<>();
    /**
     * Written by getActivityListByColumnAndPageNumber on page 0 and also by searchActivity, so
     * search results and the current-activity list replace each other here.
     */
    public MutableLiveData<List<ActivityModel>> nowActivityLiveData = new MutableLiveData<>();
    /**
     * User search results from searchUser; failures leave it unchanged.
     */
    public MutableLiveData<List<PaiKeUserInfo>> searchUserLiveData = new MutableLiveData<>();
    /**
     * IP column banner items after conversion to NewsModel.
     */
    public MutableLiveData<List<NewsModel>> ipColumnBannerLiveData = new MutableLiveData<>();
    public MutableLiveData<JhhInfo> ipColumnDetailLiveData = new MutableLiveData<>();
    /**
     * Blocks of the video column's news list, fetched only when getVideoColumnList is called with
     * page 0.
     */
    public MutableLiveData<List<BlockInfo>> videoBlockLiveData = new MutableLiveData<>();

    /**
     * 根据专题ID,页数返回列表
     *
     * @param column
     * @param page
     */
    public void getNewsListByColumnAndPageNumber(NewsColumnModel column, int page) {
        // Loads one page of a column. The column whose id equals the configured public-class
        // column is built with the video page model, and every other column with the standard one;
        // both go to mEvent. Loading is never posted here, and both outcomes post idle.
        NetworkFactory.INSTANCE.getNewsList(column.getId(), page).
            subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                // Calls equals on the configured id rather than on the column id.
                if (ServiceConfig.getPublicClassColumnId().equals(column.getId())) {
                    NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageVideoModel(newsListResp, page);
                    mEvent.setValue(newsPageModel);
                } else {
                    NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, page, null);
                    mEvent.setValue(newsPageModel);
                }
                // Idle is posted instead of success, so a screen relying on this method sees no
                // success transition.
                stateLiveData.postIdle();
            }, throwable -> {
                stateLiveData.postIdle();
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    //根据专题ID,页数返回Banner列表+首页栏目列表
    public void getHomeNewsList(NewsColumnModel column, int page) {
        // Loading is posted for both branches; page 1 ends in success or error, while later pages
        // end in idle on both outcomes.
        stateLiveData.postLoading();
        if (page == 1) {
            // Replacing any recommendation failure with an empty response keeps the zip alive, so
            // the home list still loads when only the recommendation call fails; a failure of the
            // news-list call still fails the whole zip.
            Observable<BaseListResp<JhhInfo>> error = NetworkFactory.INSTANCE.jhhRecomlist().onErrorReturn(new Function<Throwable, BaseListResp<JhhInfo>>() {
                @Override
                public BaseListResp<JhhInfo> apply(Throwable throwable) throws Throwable {
                    return new BaseListResp<>();
                }
            });
            // zip waits for one item from each source and pairs them, so the home page is
            // published only after both requests have answered.
            Observable.zip(
                NetworkFactory.INSTANCE.getNewsList(column.getId(), page),
                error,
                new BiFunction<NewsListResp<NewsInfo>, BaseListResp<JhhInfo>, NewsListResp<NewsInfo>>() {
                    @Override
                    public NewsListResp<NewsInfo> apply(NewsListResp<NewsInfo> newsListResp, BaseListResp<JhhInfo> resp) throws Throwable {
                        // The empty fallback response carries no content, so in that case the news
                        // response goes through without recommendation data attached.
                        if (resp != null && resp.getContent() != null) {
                            newsListResp.setJhhInfo(resp.getContent());
                        }
                        return newsListResp;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(newsListResp -> {
                    stateLiveData.postSuccess();
                    NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, page, null);
                    mEvent.setValue(newsPageModel);
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
        } else {
            // Pages after the first skip the recommendation call and fetch only the news list.
            NetworkFactory.INSTANCE.getNewsList(column.getId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(newsListResp -> {
                    NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, page, null);
                    mEvent.setValue(newsPageModel);
                    stateLiveData.postIdle();
                }, throwable -> {
                    stateLiveData.postIdle();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
        }

    }

    /**
     * 获取摄影空间内的视频
     *
     * @param authorId
     * @param page
     */
    public void getPaiKeSpaceList(AuthorModel authorId, int page) {
        // The page number reaches only the request; the page model is built from the response and
        // the fixed argument 8.
        NetworkFactory.INSTANCE.paikeSpaceList(authorId.getId(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                // The same argument, 8, is used by getPaiKeSpaceCollectionList; topic videos pass
                // 44, and the follow and generic video lists pass 4.
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getPaiKePageModel(newsListResp, 8);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                // Error is posted even though this method never posts loading first.
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    /**
     * 获取摄影空间点赞的视频
     *
     * @param authorId
     * @param page
     */
    public void getPaiKeSpaceCollectionList(AuthorModel authorId, int page) {
        // Same flow as getPaiKeSpaceList, fetching the liked videos of the author instead of the
        // uploaded ones.
        NetworkFactory.INSTANCE.paikeSpaceCollectionList(authorId.getId(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getPaiKePageModel(newsListResp, 8);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    //发表动态
    public void getSelfCommentList(String channelId, int page) {
    }

    //关注动态
    public void getOthersCommentList(String channelId, int page) {
    }

    //根据专题ID,页数返回图集列表
    public void getNewsPhotoListByColumnAndPageNumber(NewsColumnModel column, int page) {
    }

    /**
     * Requests the reporter's stories with type "0" and publishes to mOriginEvent; getPartList is
     * identical apart from type "1" and mPartEvent.
     */
    public void getOriginalList(String proId, int page) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getReporterNews(proId, "0", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                stateLiveData.postSuccess();
                // Only the story list of the response is converted; the rest of the response is
                // ignored here.
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp.getStoryList(), page);
                mOriginEvent.setValue(newsPageModel);
            }, throwable -> {
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    /**
     * Counterpart of getOriginalList with type "1"; its results go to mPartEvent.
     */
    public void getPartList(String proId, int page) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getReporterNews(proId, "1", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                stateLiveData.postSuccess();
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp.getStoryList(), page);
                mPartEvent.setValue(newsPageModel);
            }, throwable -> {
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    //根据专题ID专题列表
    public void getSpecialListByColumnAndPageNumber(NewsColumnModel column, int page) {
    }

    //获取直播回看列表
    public void getLiveVideoReportListByParams(int page) {
        // Page 0 is the first page in this flow, unlike getHomeNewsList, which treats page 1 as
        // first.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getLiveStateList(ServiceConfig.getLiveColumnId(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsStateListResp -> {
                stateLiveData.postSuccess();
                // The finished (replay) part of the response goes to mEvent for every page.
                NewsPageModel<List<NewsModel>> newsLiveVideoPageModel = NewsDataFactory.getNewsDataFactory().getNewsLiveVideoPageModel(newsStateListResp.getFinish());
                mEvent.setValue(newsLiveVideoPageModel);
                // Only the first page also fills the live-now and upcoming feeds, so later pages
                // cannot overwrite them with partial lists.
                if (page == 0) {
                    NewsPageModel<List<NewsModel>> newsPageModelNow = NewsDataFactory.getNewsDataFactory().getNewsLiveVideoPageModelNow(newsStateListResp.getLiving());
                    mEventNow.setValue(newsPageModelNow);
                    NewsPageModel<List<NewsModel>> newsPageModelNotice = NewsDataFactory.getNewsDataFactory().getNewsLiveVideoPageModelTeaser(newsStateListResp.getUnstart());
                    mEventNotice.setValue(newsPageModelNotice);
                }
            }, throwable -> {
                // On failure mEvent receives null, so its observers must handle a null page; no
                // toast is shown for this failure.
                mEvent.setValue(null);
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
            });
    }

    //获取直播预告列表
    public void getLiveVideoNoticeList(int page) {
        stateLiveData.postLoading();
        // Zips one page of the live list (type "0", size 200) with the user's live subscriptions,
        // so the notice items can be built with subscription data; if either request fails, the
        // whole call fails.
        Observable.zip(NetworkFactory.INSTANCE.getLiveList(ServiceConfig.getLiveColumnId(), "0", page, 200),
            NetworkFactory.INSTANCE.liveOrderList(),
            new BiFunction<NewsListResp<NewsInfo>, List<LiveSubInfo>, NewsPageModel<List<NewsModel>>>() {
                @Override
                public NewsPageModel<List<NewsModel>> apply(NewsListResp<NewsInfo> newsInfoNewsListResp, List<LiveSubInfo> liveSubInfos) throws Throwable {
                    NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsLiveVideoPageModelTeaser(newsInfoNewsListResp, liveSubInfos);
                    // The page count is derived from whether this page had items: page 2 with 5
                    // items gives currentPage 2 and totalPage 3, while page 2 with no items gives
                    // currentPage 2 and totalPage 2, so currentPage < totalPage holds exactly when
                    // this page returned data.
                    if (newsPageModel.getData() != null && newsPageModel.getData().size() > 0) {
                        newsPageModel.setCurrentPage(page);
                        newsPageModel.setTotalPage(page + 1);
                    } else {
                        newsPageModel.setCurrentPage(page);
                        newsPageModel.setTotalPage(page);
                    }
                    return newsPageModel;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsPageModel -> {
                stateLiveData.postSuccess();
                mEventNotice.setValue(newsPageModel);
            }, throwable -> {
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    //查询新闻
    public void getQueryNews(String word, int page, String id) {
        // Records a search keyword in local history and makes no request. Rows with the same
        // keyword are deleted before the new row is inserted, so a repeated search leaves one
        // entry for that keyword, created last.
        List<SearchDao> searchDaoList = NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().queryBuilder().where(SearchDaoDao.Properties.Keyword.eq(word)).build().list();
        // The deletion runs as one transaction; the insert after it is a separate write.
        NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().deleteInTx(searchDaoList);
        SearchDao searchDao = new SearchDao();
        searchDao.setKeyword(word);
        // Runs synchronously on the calling thread, since no scheduler is involved.
        NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().insert(searchDao);
    }


    /**
     * 派课列表
     *
     * @param newsModel
     */
    public void getPaiKeList(NewsModel newsModel) {
        // Republishes the given model without a request, for callers that already hold the data.
        mPaiKeEvent.setValue(newsModel);
    }

    /**
     * 视频详情
     *
     * @param model
     */
    public void getPaikeDetail(NewsModel model) {
        // Fetches the detail for one video and publishes it wrapped in a container model, whose
        // listEntity holds the single converted item.
        NetworkFactory.INSTANCE.paikeDetail(model.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(paiKeVideoInfo -> {
                // The container is constructed with the value 4, and its list gets exactly one
                // entry.
                NewsModel newsModel = new NewsModel(4);
                List<NewsModel> listEntity = new ArrayList<>();
                // Both the fetched detail and the caller's model are passed to the conversion, so
                // fields from the model the caller already has can be combined with the fresh
                // data.
                listEntity.add(NewsDataFactory.getNewsDataFactory().getPaiKeModelByData(paiKeVideoInfo, model));
                newsModel.setListEntity(listEntity);
                mPaiKeEvent.setValue(newsModel);
                stateLiveData.postSuccess();
            }, throwable -> {
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                stateLiveData.postError();
            });
    }

    /**
     * Page 0 sends two independent requests: one for the first kind of activity list (type 1, page
     * 0, size 999) into nowActivityLiveData, and one for the ended list (type 2) into
     * endActivityLiveData. Later pages send only the ended-list request. Failures are silently
     * dropped and stateLiveData is not touched.
     */
    public void getActivityListByColumnAndPageNumber(int page) {
        if (page == 0) {
            NetworkFactory.INSTANCE.getActivityList(null, 1, 0, 999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(activityModelBaseListResp -> nowActivityLiveData.postValue(activityModelBaseListResp.getContent()), throwable -> {
                });
        }
        // Ended activities are paged at 20 per request, the same paging as
        // getActivityListMoreByParams.
        NetworkFactory.INSTANCE.getActivityList(null, 2, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(activityModelBaseListResp -> endActivityLiveData.postValue(activityModelBaseListResp.getContent()), throwable -> {
            });
    }

    public void getVideoPublicClassListByColumnAndPageNumber(NewsColumnModel column, int page) {
    }

    //获取新闻背后数据
    public void getNewsBehaviorData(String newsId) {
        // The "1" argument is passed through unchanged to getNewsBehaviorData.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getNewsBehaviorData(newsId, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(behaviorDataInfo -> {
                stateLiveData.postSuccess();
                behavioralDataLiveData.postValue(behaviorDataInfo);
            }, throwable -> {
                // Success is posted on failure too, so the loading state clears without an error
                // state, and the message is shown as a toast.
                stateLiveData.postSuccess();
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                Logger.e(throwable.getMessage());
            });
    }


    /**
     * Same request as the ended-list part of getActivityListByColumnAndPageNumber, but it reports
     * loading and success; on failure it falls back to idle.
     */
    public void getActivityListMoreByParams(int currentPage) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getActivityList(null, 2, currentPage, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(activityModelBaseListResp -> {
                stateLiveData.postSuccess();
                endActivityLiveData.postValue(activityModelBaseListResp.getContent());
            }, throwable -> {
                stateLiveData.postIdle();
            });
    }

    //获取我的活动记录
    public void getMyActivityListByParams(String type, int page) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getMyActivityListByParams(type, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newBaseListResp -> {
                stateLiveData.postSuccess();
                historyActivity.postValue(newBaseListResp.getContent());
            }, throwable -> {
                // A failed request still posts success, so the screen leaves the loading state and
                // only the toast signals the failure.
                stateLiveData.postSuccess();
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                Logger.e(throwable.getMessage());
            });
    }

    //视频全屏播放列表 走观察者模式，将自己传过去
    public void getVideoFullNewsFromList(List<NewsModel> list, int videoPos) {
        // Publishes a list the caller already holds together with the starting video position,
        // without any request, so the full-screen player reuses the list it came from.
        NewsPageModel<List<NewsModel>> newsPageModel = new NewsPageModel<>();
        newsPageModel.setData(list);
        newsPageModel.setVideoPos(videoPos);
        mEvent.setValue(newsPageModel);
    }

    public void getVideoFullNews(NewsModel newsModel) {
        // Zips the video's detail with the first page (0) of its video column, then builds a list
        // that starts with the detail item and leaves out its duplicate from the column page.
        Observable.zip(
            NetworkFactory.INSTANCE.getNewsDetail(newsModel.getId()),
            NetworkFactory.INSTANCE.getVideoColumnList(0, newsModel.getVideoColumnId()),
            new BiFunction<NewsInfo, List<NewsInfo>, NewsPageModel<List<NewsModel>>>() {
                @Override
                public NewsPageModel<List<NewsModel>> apply(NewsInfo newsInfo, List<NewsInfo> listEntity) throws Throwable {
                    NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(listEntity, 0);
                    NewsModel headModel = NewsDataFactory.getNewsDataFactory().getNewsModelByData(newsInfo);
                    if (newsPageModel.getData() != null && newsPageModel.getData().size() > 0) {
                        // The loop keeps the last index whose id matches the head, and only that
                        // one entry is removed; for [A, B, C] with head B, index 1 is removed and
                        // the final list is [B, A, C].
                        int headRemovePos = -1;
                        for (int i = 0; i < newsPageModel.getData().size(); i++) {
                            NewsModel model = newsPageModel.getData().get(i);
                            if (model != null && model.getId().equals(headModel.getId())) {
                                headRemovePos = i;
                            }
                        }
                        if (headRemovePos != -1) {
                            newsPageModel.getData().remove(headRemovePos);
                        }
                    } else {
                        // A null or empty column page is replaced by a new list, so the head item
                        // can still be inserted and the result always has at least that one item.
                        newsPageModel.setData(new ArrayList<>());
                    }
                    newsPageModel.getData().add(0, headModel);
                    return newsPageModel;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsPageModel -> {
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                Logger.e(throwable.getMessage());
            });
    }

    //视频列表
    public void getVideoList(int page, NewsModel newsModel) {
        // Loads further pages of the same video column as getVideoFullNews, without the head item.
        NetworkFactory.INSTANCE.getVideoColumnList(page, newsModel.getVideoColumnId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(listEntity -> {
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(listEntity, page);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                Logger.e(throwable.getMessage());
            });
    }

    //搜索活动
    public void searchActivity(int page, String keyword) {
        // Type 0 is sent with the keyword; results go to nowActivityLiveData, replacing whatever
        // list it held.
        NetworkFactory.INSTANCE.getActivityList(keyword, 0, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(activityModelBaseListResp -> {
                stateLiveData.postSuccess();
                nowActivityLiveData.postValue(activityModelBaseListResp.getContent());
            }, throwable -> {
                // Failure posts success, so the loading state ends without an error.
                stateLiveData.postSuccess();
            });
    }

    /**
     * 获取活动证书列表信息
     */
    public void getActivityCertListBy(int page) {

        // Publishes the raw response to the inherited list and error fields; no conversion takes
        // place.
        NetworkFactory.INSTANCE.getActivityCertListByParams(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResult -> {
                listLiveData.postValue(newsListResult);
            }, throwable -> {
                errorLiveData.postValue(throwable);
            });
    }

    /**
     * 获取证书信息
     */
    public void getActivityCert(String id, String memberId) {
        // Unlike the other methods, this one goes through NetWorkModel and the shared RxUtils
        // transformers, and uses a full Observer so each callback can drive stateLiveData
        // separately.
        Map<String, String> map = new HashMap<>(2);
        map.put("memberId", memberId);
        // The map sends memberId as a request parameter alongside the certificate id.
        mNetWorkModel.getActivityCertListByParams(id, map)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new Observer<JavaStringData>() {
                @Override
                public void onSubscribe(Disposable d) {
                    stateLiveData.postIdle();
                }

                @Override
                public void onNext(JavaStringData response) {
                    stateLiveData.postLoading();
                    // Only a status of 200 reaches mCertEvent; any other status shows the
                    // response's date text as a toast when it is not empty, and logs it.
                    if (response.getStatus() == 200) {
                        mCertEvent.setValue(response);
                    } else {
                        if (!TextUtils.isEmpty(response.getDate())) {
                            ToastUtils.showShort(response.getDate());
                        }
                        LogUtils.e(TAG, "请求失败response.getCode():" + response.getDate());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("进入onError:" + e.getMessage(), e);
                    if (e instanceof ResponseException) {
                        ResponseException ex = (ResponseException) e;
                        ToastUtils.showShort(ex.message);
                        // Response errors with codes 1002, 1003 or 1005 post the no-network state;
                        // every other ResponseException, and every other throwable, posts the
                        // error state.
                        if (1002 == ex.code || 1003 == ex.code || 1005 == ex.code) {
                            stateLiveData.postNoNet();
                        } else {
                            stateLiveData.postError();
                        }
                    } else {
                        stateLiveData.postError();
                    }
                }

                @Override
                public void onComplete() {
                    // Success is posted on completion, after onNext has posted loading.
                    stateLiveData.postSuccess();
                }
            });

    }

    //城市列表
    public void getSubscriptionCity() {

    }

    //子城市列表
    public void getSubscriptionCityChildren(String cityId) {

    }

    //根据城市标识获取对应的栏目详情
    public void getCityDetailByRegionCode(String regionCode) {

    }

    //获取指定区域栏目下的位置行内容
    public void getNewsLocationListByColumnAndPageNumber(NewsColumnModel column, int page) {

    }

    //获取指定订阅栏目下的位置行内容
    public void getSubscriptionColumnPageNumber(String code, int page) {

    }

    //获取前台订阅新闻列表（返回所有数据包）
    public void getSubscriptionNewsByColumn(int type) {

    }

    //获取所选栏目或专题的最新动态（返回所有数据包）
    public void getSubscriptionNewsListByColumnAndPageNumber(NewsColumnModel column, int page) {

    }

    /**
     * Same request and conversion as getNewsListByColumnAndPageNumber, but with loading, success
     * and error states and no public-class branch.
     */
    public void getNewsListByAttentionNews(NewsColumnModel column, int page) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getNewsList(column.getId(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                stateLiveData.postSuccess();
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, page, null);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                stateLiveData.postError();
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    public void getNewsListByAttentionRecommend(NewsColumnModel column, int page) {
        stateLiveData.postLoading();
        // Fetches recommendations with a null first argument and type "0"; only the page number
        // comes from the caller.
        NetworkFactory.INSTANCE.jhhNewsList(null, "0", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                stateLiveData.postSuccess();
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, page, null);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    public void getPiaKeTopicList(int page) {
        NetworkFactory.INSTANCE.paikeTopicList(page, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsPageModel -> {
                topicListLiveData.setValue(newsPageModel.getContent());
            }, throwable -> {
                Logger.e(throwable.getMessage());
                // Uses the raw throwable message for the toast, unlike the other methods, which
                // format it through ThrowableExpandKt.
                ToastUtils.showShort(throwable.getMessage());
            });
    }

    public void getPaiKeTopicVideoList(int page, String id, String vId) {
        // Passes the caller's vId through unchanged, including null, and builds the page model
        // with 44.
        NetworkFactory.INSTANCE.paikeTopicVideoList(page, id, vId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(listEntity -> {
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getPaiKePageModel(listEntity, 44);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    /**
     * Uses postValue although callbacks already run on the main thread, so the value is applied on
     * a later main-thread pass rather than at once.
     */
    public void getPaiKeTopicDetail(String id) {
        NetworkFactory.INSTANCE.paikeTopicDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(topicInfo -> {
                topicDetailLiveData.postValue(topicInfo);
            }, throwable -> {
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    public void getPaiKeVideoList(int page, String id, String vId) {
        // A null vId is replaced by "1" before the request, unlike getPaiKeTopicVideoList.
        if (vId == null) {
            vId = "1";
        }
        NetworkFactory.INSTANCE.paikeTopicVideoList(page, id, vId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(listEntity -> {
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getPaiKePageModel(listEntity, 4);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    public void getPaiKeVideoFollowList(int page) {
        // Without a loaded user, an empty page is published at once and no request is sent, so the
        // screen shows an empty follow list instead of waiting.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
            NewsPageModel<List<NewsModel>> newsPageModel = new NewsPageModel<>();
            newsPageModel.setData(new ArrayList<>());
            mEvent.setValue(newsPageModel);
            return;
        }
        NetworkFactory.INSTANCE.paikeFollowList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(listEntity -> {
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getPaiKePageModel(listEntity, 4);
                mEvent.setValue(newsPageModel);
            }, throwable -> {
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    public void getBlockchainData(String id) {
        NetworkFactory.INSTANCE.getBlockchainDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(blockchainDetails -> {
                // An empty or null result publishes nothing, so the previous value stays in
                // blockchainLiveData.
                if (blockchainDetails != null && blockchainDetails.size() > 0) {
                    BlockchainModel model = blockchainDetails.get(0);
                    // The requested id is stored on the model so observers can match the record to
                    // the article they asked for.
                    model.setArticleId(id);
                    blockchainLiveData.postValue(model);
                }
            }, throwable -> {
                Logger.e(throwable.getMessage());
            });
    }

    public void getSpecialDetail(String id) {
        NetworkFactory.INSTANCE.getSpecialDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(specialInfo -> {
                specialDetailLiveData.postValue(specialInfo);
            }, throwable -> {
                Logger.e(throwable.getMessage());
            });
    }

    /**
     * Empty-string handling of the keyword is left to the request; failures are dropped without a
     * state change.
     */
    public void searchUser(int page, String keyword) {
        NetworkFactory.INSTANCE.searchUser(keyword, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsPageModel -> {
                searchUserLiveData.postValue(newsPageModel.getContent());
            }, throwable -> {
            });
    }

    /**
     * Fire-and-forget report: neither the response nor a failure is acted on.
     */
    public void activityClick(String id) {
        NetworkFactory.INSTANCE.activityClick(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(JavaDataInfo -> {
            }, throwable -> {
            });
    }

    public void getIpColumnList(int page) {
        // Both filter arguments are empty strings; only the page varies.
        NetworkFactory.INSTANCE.ipColumnSearch("", "", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResult -> {
                listLiveData.postValue(newsListResult);
            }, throwable -> {
                errorLiveData.postValue(throwable);
            });
    }

    public void getIPColumnBanner() {
        NetworkFactory.INSTANCE.ipColumnBanner()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListInfoBaseListResp -> {
                // Banner content is converted to NewsModel before posting; failures go to the
                // shared errorLiveData.
                ipColumnBannerLiveData.postValue(NewsDataFactory.getNewsDataFactory().newsListToNewsModel(newsListInfoBaseListResp.getContent()));
            }, throwable -> {
                errorLiveData.postValue(throwable);
            });
    }

    public void getIpColumnDetail(String id) {
        // Failures are ignored, so ipColumnDetailLiveData keeps its last value.
        NetworkFactory.INSTANCE.ipColumnDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(JhhInfoDataInfo -> {
                ipColumnDetailLiveData.postValue(JhhInfoDataInfo);
            }, throwable -> {
            });
    }

    /**
     * isFollow is the current state: the request sends its negation, so passing true unfollows and
     * passing false follows. No live data other than stateLiveData is updated.
     */
    public void ipColumnFollow(String id, boolean isFollow) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.ipColumnFollow(id, !isFollow)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(JavaDataInfo -> {
                stateLiveData.postSuccess();
            }, throwable -> {
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    public void getIpColumnNewsList(String id, int page) {
        stateLiveData.postLoading();
        // Requests the column's news with type "3" and publishes the converted page to
        // mQueryEvent.
        NetworkFactory.INSTANCE.ipColumnNewsList(id, "3", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListResp -> {
                stateLiveData.postSuccess();
                NewsPageModel<List<NewsModel>> newsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(newsListResp, page, null);
                mQueryEvent.setValue(newsPageModel);
            }, throwable -> {
                stateLiveData.postError();
                Logger.e(throwable.getMessage());
                ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
            });
    }

    public void getVideoColumnList(int page) {
        // Page 0 also fetches the video column's news list to extract its blocks; this request
        // runs alongside the list request, and its failures are ignored.
        if (page == 0) {
            NetworkFactory.INSTANCE.getNewsList(ServiceConfig.getVideoColumnId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(newsListResp -> {
                    videoBlockLiveData.postValue(newsListResp.getBlocks());
                }, throwable -> {
                });
        }
        // A null column id is passed, unlike getVideoList, which passes the model's video column
        // id.
        NetworkFactory.INSTANCE.getVideoColumnList(page, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(newsListInfoBaseListResp -> {
                BaseListResp<NewsModel> baseListResp = new BaseListResp<>();
                List<NewsModel> newsModels = NewsDataFactory.getNewsDataFactory().newsInfoListToNewsModelList(newsListInfoBaseListResp);
                if (newsModels != null && newsModels.size() > 0) {
                    // Each converted item is marked as a video-column item before posting; a null
                    // or empty conversion skips the loop and posts a response with that content.
                    for (NewsModel newsModel : newsModels) {
                        newsModel.setVideoColumn(true);
                    }
                }
                baseListResp.setContent(newsModels);
                // The converted items are wrapped in a new BaseListResp, so only the content
                // reaches listLiveData and no other field of the original response is copied.
                listLiveData.postValue(baseListResp);
            }, throwable -> {
                errorLiveData.postValue(throwable);
            });
    }
}
