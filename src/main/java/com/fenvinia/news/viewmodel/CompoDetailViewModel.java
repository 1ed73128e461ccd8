/*
 * Loads and publishes everything a news detail screen shows and posts the user's actions back to
 * the server: article detail, recommendations, comments and replies, likes, favourites, share
 * links, reporters, audio, live-room counts and live comments. Each method starts one request from
 * NetworkFactory, runs it on the io scheduler, handles the result on the main thread, and ties the
 * subscription to this ViewModel's lifecycle through RxLife (getReporters is the exception: it is
 * not tied). Results go to the public LiveData fields that the view observes, and progress goes to
 * the inherited stateLiveData. Some calls depend on earlier ones. getNewsRecommendDetail reads the
 * recommendations saved by getNewsDetail. The live comment queries read the time fields that the
 * caller sets.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.ArticleSourceResp;
import com.fenvinia.network.entity.AuthorInfo;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.network.entity.BlockchainModel;
import com.fenvinia.network.entity.CommentReportReasonResp;
import com.fenvinia.network.entity.DiscussInfo;
import com.fenvinia.network.entity.LiveCommentModel;
import com.fenvinia.network.entity.NewsInfo;
import com.fenvinia.network.entity.NewsListResp;
import com.fenvinia.network.entity.NewsVoiceInfo;
import com.fenvinia.network.entity.RecommendNewsInfo;
import com.fenvinia.network.entity.ReporterDetailInfo;
import com.fenvinia.network.entity.RewardHistoryResp;
import com.fenvinia.network.entity.ShareInfo;
import com.fenvinia.network.entity.SpecialInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ArticleRecordUtil;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.adapter.ChildItem;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.network.entity.JavaData;
import com.fenvinia.news.network.entity.ReportData;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one LiveData per screen concern, so each request updates only the observers that care
 * about it. The SingleLiveEvent fields carry one-shot results, and the MutableLiveData fields keep
 * their last value for new observers.
 */
public class CompoDetailViewModel extends BaseViewModel {
    private final String TAG = Utils.getClassName(this);
    /**
     * Receives the converted detail model each time getNewsDetail succeeds.
     */
    public SingleLiveEvent<NewsDetailModel> mEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsDetailModel> mMyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsModel>> mRecommendEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsModel>> mAudioRecommendEvent=new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mDiscussEvent = new SingleLiveEvent<>();
    /**
     * Holds the cached behaviour data, which includes the collected flag. postNewsCollect reads it
     * back, flips that flag and posts it again.
     */
    public SingleLiveEvent<BehaviorDataInfo> behavioralDataLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsColumnModel>> mLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsDetailModel> mPhotoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ReportData>> mReportEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<JavaData> mPublicClassEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mOrderLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsModel>> mListVideoStartAdNewsModel = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsModel>> mListVideoStopAdNewsModel = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsModel> mShareEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> postZanLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> zanIdLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> liveNumLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsVoiceInfo> newsVoiceLiveData = new SingleLiveEvent<>();
    public MutableLiveData<BlockchainModel> blockchainLiveData = new MutableLiveData<>();
    /**
     * Declared as MutableLiveData, but the instance is a SingleLiveEvent, so it behaves as a
     * one-shot event.
     */
    public MutableLiveData<List<ReporterDetailInfo>> reportersLiveData = new SingleLiveEvent<>();
    public MutableLiveData<BaseListResp<DiscussInfo>> commentLiveData = new MutableLiveData<>();
    public MutableLiveData<ChildItem> childCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<List<CommentReportReasonResp>> commentReportReasonLiveData = new MutableLiveData<>();
    //详情专题
    public MutableLiveData<List<NewsModel>> newsDetailSpecials = new MutableLiveData<>();
    public MutableLiveData<RewardHistoryResp> rewardLiveDta = new MutableLiveData<>();
    public MutableLiveData<ArticleSourceResp> articleSourceRespLiveData = new MutableLiveData<>();
    public SingleLiveEvent<NewsModel> newsLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<SpecialInfo> specialLiveData = new SingleLiveEvent<>();
    public MutableLiveData<List<NewsModel>> childArticleLiveDate = new MutableLiveData<>();
    public SingleLiveEvent<ShareInfo> shareInfoLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ShareInfo> shortShareInfoLiveData = new SingleLiveEvent<>();
    public MutableLiveData<List<LiveCommentModel>> historyComment = new MutableLiveData<>();
    public MutableLiveData<List<LiveCommentModel>> updateComment = new MutableLiveData<>();
    public MutableLiveData<String>liveOrderNumLiveData=new MutableLiveData<>();
    /**
     * Editor recommendations saved by getNewsDetail. It stays null until that call succeeds, and
     * getNewsRecommendDetail depends on it.
     */
    private List<RecommendNewsInfo> mRecommends;
    /**
     * Last article detail loaded by getNewsDetail. Callers read it directly.
     */
    public NewsInfo detailInfo;
    /**
     * Start of the next live-comment window, in epoch milliseconds. getLiveCommentUpdate moves it
     * forward only when a window returns comments.
     */
    public long lastRefreshTime;
    /**
     * Join time passed to the live comment history query. The caller must set it before calling
     * getCommentHistory, or the query receives 0.
     */
    public long userJoinTime;
    private final NetWorkModel mNetWorkModel;

    public CompoDetailViewModel(@NonNull Application application) {
        super(application);
        // Created once per ViewModel and kept for its lifetime.
        mNetWorkModel = new NetWorkModel();
    }

    /**
     * Loads one article by the model's id. On success, the detail replaces detailInfo and the
     * recommendations replace mRecommends, and both stay as shared state for later calls.
     */
    public void getNewsDetail(NewsModel model) {
        NetworkFactory.INSTANCE.getNewsDetail(model.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(newsInfo -> {
                    detailInfo = newsInfo;
                    // setValue is allowed here because observeOn has already moved this callback
                    // to the main thread.
                    mEvent.setValue(NewsDataFactory.getNewsDataFactory().getNewsDetailModel(newsInfo));
                    mRecommends = newsInfo.getEditorRecommends();
                    // The view is marked successful only after the detail model and
                    // recommendations are in place, so observers reacting to the state can use
                    // them.
                    stateLiveData.postSuccess();
                    // Records the article view with its id and column ids, and only after a
                    // successful load.
                    ArticleRecordUtil.INSTANCE.pushShowArticleInfo(newsInfo.getId(), newsInfo.getColumnIds());
                }, e -> {
                    // On failure, nothing in detailInfo or mRecommends changes, and any earlier
                    // values remain.
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                    stateLiveData.postError();
                });
    }

    public void deleteNewsDiscuss(String id, String discussId) {
    }


    /**
     * Looks up every author in the list and posts one list of details once all lookups finish. A
     * null or empty input returns at once, without posting anything.
     */
    public void getReporters(List<AuthorInfo> authorInfos) {
        if (authorInfos == null || authorInfos.size() == 0) {
            return;
        }
        // Failed author lookups yield an empty info, which the filter drops
        Observable.fromIterable(authorInfos)
                .concatMap(info -> {
                    return NetworkFactory.INSTANCE.getAuthorInfo(info.getUuid())
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn(e -> {
                                return new ReporterDetailInfo();
                            });
                })
                .filter(info -> {
                    // A detail with a null uuid counts as a failed lookup and is skipped. If the
                    // second of three lookups fails, the posted list holds two entries.
                    return info.getUuid() != null;
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // toList emits once, after every lookup has finished, so observers get the
                    // whole list in one update.
                    reportersLiveData.postValue(info);
                }, e -> {
                });
    }


    /**
     * Fetches the audio info for an article. A failure posts null, so observers must handle a null
     * value as "no audio".
     */
    public void getVoiceUrl(String newsId) {
        NetworkFactory.INSTANCE.getNewsVoiceUrl(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(newsInfo -> {
                    // setValue is allowed because this callback runs on the main thread.
                    newsVoiceLiveData.setValue(newsInfo);
                }, e -> {
                    newsVoiceLiveData.setValue(null);
                });
    }

    public void getCardListNewsDetailById(String newsId) {
        // Loading is signalled before the chain starts. The chain's success or error handler then
        // ends it as idle or error.
        stateLiveData.postLoading();
        // A one-element array lets the anonymous Function write the loaded detail, because a
        // captured local variable must be effectively final.
        NewsInfo[] mNewsInfo = new NewsInfo[1];
        // Three dependent requests run in order: article detail, then the special found through
        // its link target id, then page 0 of that special's news list. A failure at any step skips
        // the rest and goes to the error handler.
        NetworkFactory.INSTANCE.getNewsDetail((newsId))
                .concatMap(new Function<NewsInfo, ObservableSource<SpecialInfo>>() {
                    @Override
                    public ObservableSource<SpecialInfo> apply(@NonNull NewsInfo newsInfo) throws Throwable {
                        mNewsInfo[0] = newsInfo;
                        // The article's link target id is used as the special id.
                        return NetworkFactory.INSTANCE.getSpecialDetail(newsInfo.getLinkTargetId());
                    }
                })
                .concatMap(new Function<SpecialInfo, ObservableSource<NewsListResp<NewsInfo>>>() {
                    @Override
                    public ObservableSource<NewsListResp<NewsInfo>> apply(@NonNull SpecialInfo specialInfo) throws Throwable {
                        // Only page 0 is requested here, so only the first page of the special's
                        // list reaches mRecommendEvent.
                        return NetworkFactory.INSTANCE.getNewsList(specialInfo.getUuid(), 0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(newsListResp -> {
                    mRecommendEvent.setValue(NewsDataFactory.getNewsDataFactory().getCardNews(newsListResp));
                    stateLiveData.postIdle();
                }, e -> {
                    stateLiveData.postError();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                });
    }

    /**
     * Loads an article and then the special it links to. The article goes to newsLiveData and the
     * special to specialLiveData.
     */
    public void getSpecialDetail(String newsId) {
        NetworkFactory.INSTANCE.getNewsDetail(newsId)
                .flatMap(new Function<NewsInfo, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull NewsInfo newsInfo) throws Throwable {
                        // This runs on the io thread, inside flatMap, so it must use postValue
                        // rather than setValue. The article is published even if the special
                        // request later fails.
                        newsLiveData.postValue(NewsDataFactory.getNewsDataFactory().newsInfoToNewsModel(newsInfo));
                        // Records the article view before the special is fetched.
                        ArticleRecordUtil.INSTANCE.pushShowArticleInfo(newsInfo.getId(), newsInfo.getColumnIds());
                        return NetworkFactory.INSTANCE.getSpecialDetail(newsInfo.getLinkTargetId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(o -> {
                    // The flatMap is typed as wildcard, so the emitted item is cast back to
                    // SpecialInfo. It is the getSpecialDetail response.
                    specialLiveData.postValue((SpecialInfo) o);
                }, e -> {
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                });
    }

    /**
     * Fetches one page of an audio special's articles, with a page size of 100, and posts them as
     * view models.
     */
    public void getAudioSpecialArticle(String id, int page) {
        NetworkFactory.INSTANCE.getNewsListPage(id, page, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(newsListPageResp -> {
                    List<NewsModel> list = new ArrayList<>();
                    // A null or empty story list posts an empty list, not null, so observers can
                    // always iterate it.
                    if (newsListPageResp.getStoryList() != null && newsListPageResp.getStoryList().size() > 0) {
                        for (NewsInfo newsInfo : newsListPageResp.getStoryList()) {
                            list.add(NewsDataFactory.getNewsDataFactory().newsInfoToNewsModel(newsInfo));
                        }
                    }
                    childArticleLiveDate.postValue(list);
                }, e -> {
                    // On failure the state is reset to idle and no list is posted, so observers
                    // keep the previous one.
                    stateLiveData.postIdle();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                });
    }

    /**
     * Fetches the full detail of each recommendation saved by getNewsDetail, so getNewsDetail must
     * have succeeded first. The id parameter is not read.
     */
    public void getNewsRecommendDetail(String id) {
        // The state is set to success before any request runs, and again after the fetch succeeds.
        stateLiveData.postSuccess();
        if (mRecommends != null && mRecommends.size() > 0) {
            Observable.fromIterable(mRecommends)
                    .concatMap(new Function<RecommendNewsInfo, ObservableSource<NewsInfo>>() {
                        @Override
                        public ObservableSource<NewsInfo> apply(@NonNull RecommendNewsInfo recommendNewsInfo) throws Throwable {
                            return NetworkFactory.INSTANCE.getNewsDetail(recommendNewsInfo.getId());
                        }
                    })
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(RxLife.to(this))
                    .subscribe(newsInfos -> {
                        stateLiveData.postSuccess();
                        mRecommendEvent.setValue(NewsDataFactory.getNewsDataFactory().getNewsModelList(newsInfos));
                    }, e -> {
                        // One failed detail fails the whole list. Observers receive null rather
                        // than a partial list.
                        mRecommendEvent.setValue(null);
                        stateLiveData.postError();
                        Logger.e(e.getMessage());
                        ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                    });
        } else {
            // With no recommendations, null is set straight away on the calling thread, so this
            // method must be called on the main thread.
            mRecommendEvent.setValue(null);
        }

    }

    /**
     * Loads top-level comments for the article, 20 per page, using pos as the page. The "0"
     * argument is the same value postNewsDiscuss sends when no parent is given.
     */
    public void getNewsDiscussDetail(NewsModel mNewsModel, int pos) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.discussesList(mNewsModel.getId(), "0", pos, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(discuss -> {
                    stateLiveData.postSuccess();
                    // The whole response is posted, including its paging data, and observers
                    // decide how to merge it.
                    commentLiveData.postValue(discuss);
                }, error -> {
                    stateLiveData.postError();
                    Logger.e(error.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                });
    }

    /**
     * Loads replies under a comment, 10 per page. The result is wrapped with the parent id and
     * page so the observer knows where to insert the replies.
     */
    public void getChildDiscuss(String discussId, String id, int page) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.discussesList(discussId, id, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(discuss -> {
                    stateLiveData.postSuccess();
                    ChildItem item = new ChildItem();
                    // Only the content list is kept from the response. Parent id and page come
                    // from this call's own arguments.
                    item.setParentId(id);
                    item.setPage(page);
                    item.setContent(discuss.getContent());
                    childCommentLiveData.postValue(item);
                }, error -> {
                    stateLiveData.postError();
                    Logger.e(error.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                });
    }

    /**
     * Fetches the behaviour data for an article, with the fixed second argument "1". It caches the
     * result in behavioralDataLiveData, which postNewsCollect later edits.
     */
    public void getNewsBehaviorData(String newsId) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getNewsBehaviorData(newsId,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(behaviorDataInfo -> {
                    stateLiveData.postSuccess();
                    behavioralDataLiveData.postValue(behaviorDataInfo);
                }, error -> {
                    // Even on failure the state returns to success, so this secondary request
                    // never puts the screen into the error state.
                    stateLiveData.postSuccess();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                    Logger.e(error.getMessage());
                });
    }

    /**
     * Sends a new comment or reply. It attaches location only when an address is known, chooses
     * the type from the article kind, and uses the column entity's id when one exists.
     */
    public void postNewsDiscuss(NewsModel newsModel, String parentId, String comment) {
        String address, latitude = "", longitude = "";
        // When the preloaded address is empty, the address, latitude and longitude are all sent as
        // empty strings, even if coordinates exist.
        if (TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getLocationModel().getLocationAddress())) {
            address = "";
        } else {
            address = ResourcePreloadUtil.getPreload().getLocationModel().getLocationAddress();
            latitude = String.valueOf(ResourcePreloadUtil.getPreload().getLocationModel().getLatitude());
            longitude = String.valueOf(ResourcePreloadUtil.getPreload().getLocationModel().getLongitude());
        }
        String type = "0";
        // SHOT articles send type "3", and every other kind sends "0".
        if (newsModel.getType() == Constant.Type.SHOT) {
            type = "3";
        }

        String columnId = newsModel.getColumnId();
        // The column entity's id overrides the plain column id whenever the entity is present.
        if (newsModel.getColumEntity() != null) {
            columnId = newsModel.getColumEntity().getId();
        }
        String parent = "0";
        // A null or empty parentId becomes "0". For example, a null parentId is sent as "0", while
        // "123" is sent as "123".
        if (parentId != null && !parentId.isEmpty()) {
            parent = parentId;
        }

        NetworkFactory.INSTANCE.newsDiscusses(newsModel.getId(),
                        type,
                        parent,
                        columnId,
                        newsModel.getTitle(),
                        comment,
                        latitude,
                        longitude,
                        address
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(error -> {
                    // The review-pending toast shows on every success. A non-empty feedback
                    // message from the response is shown as an extra toast.
                    ToastUtils.showShort("评论发布成功,待审核");
                    if (error != null) {
                        if (error.getFeedbackMsg() != null && !error.getFeedbackMsg().equals("")) {
                            ToastUtils.showPintToast(error.getFeedbackMsg());
                        }
                    }
                }, e -> {
                    // This error code still means the comment was accepted for review
                    if (ThrowableExpandKt.getCode(e) == 400300004) {
                        ToastUtils.showShort("评论发布成功,待审核");
                    } else {
                        ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                    }
                });
    }

    /**
     * Likes a comment. Observers get true on postZanLiveData and the comment id on zanIdLiveData,
     * so they can update that one row.
     */
    public void postCommentZan(String commentId, String newsId) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.commentLike(commentId, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(object -> {
                    stateLiveData.postSuccess();
                    postZanLiveData.setValue(true);
                    zanIdLiveData.postValue(commentId);
                }, error -> {
                    // A failure still ends with the success state, and only a toast reports the
                    // error.
                    stateLiveData.postSuccess();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                    Logger.e(error.getMessage());
                });
    }

    /**
     * Likes the article or the comment given by the two ids. Success emits true on postZanLiveData
     * and shows any non-empty feedback message from the server.
     */
    public void postNewsZan(String id, String discussId) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.newsLike(id, discussId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(error -> {
                    stateLiveData.postSuccess();
                    // postZanLiveData is shared with postCommentZan and cancelZan, so observers
                    // cannot tell from it alone which action sent the value.
                    postZanLiveData.setValue(true);
                    if (error != null) {
                        if (error.getFeedbackMsg() != null && !error.getFeedbackMsg().equals("")) {
                            ToastUtils.showPintToast(error.getFeedbackMsg());
                        }
                    }

                }, e -> {
                    stateLiveData.postSuccess();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                    Logger.e(e.getMessage());
                });
    }

    /**
     * Removes a like and emits false on postZanLiveData. Failures only show a toast, and the state
     * goes back to success.
     */
    public void cancelZan(String id, String discussId) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.cancelLike(id, discussId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(error -> {
                    stateLiveData.postSuccess();
                    postZanLiveData.setValue(false);
                }, e -> {
                    stateLiveData.postSuccess();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                    Logger.e(e.getMessage());
                });
    }

    /**
     * isCollect is the current state, so the server receives its opposite. For example, isCollect
     * true sends false, which removes the favourite, and shows the cancel toast.
     */
    public void postNewsCollect(String newsId, boolean isCollect, int newsType) {
        stateLiveData.postLoading();
        // The last argument is always null for this call.
        NetworkFactory.INSTANCE.newsCollect(newsId, !isCollect, newsType,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(o -> {
                    stateLiveData.postSuccess();
                    if (isCollect)
                        ToastUtils.showShort("取消成功");
                    else
                        ToastUtils.showShort("收藏成功");
                    // On success the cached collected flag is flipped and posted again, so
                    // observers update without refetching. If no behaviour data was loaded, this
                    // step is skipped.
                    if (behavioralDataLiveData.getValue() != null) {
                        BehaviorDataInfo behaviorDataInfo = behavioralDataLiveData.getValue();
                        behaviorDataInfo.setCollected(!behaviorDataInfo.getCollected());
                        behavioralDataLiveData.postValue(behaviorDataInfo);
                    }
                }, error -> {
                    stateLiveData.postError();
                    Logger.e(error.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                });
    }

    /**
     * Builds the two fixed tabs for a live page, titled 直播 and 评论 in that order, and sets them at
     * once. This method must run on the main thread.
     */
    public void getNewsLiveData() {
        List<NewsColumnModel> list = new ArrayList<>();
        NewsColumnModel header = new NewsColumnModel();
        NewsColumnModel model = new NewsColumnModel();
        model.setTitle("直播");
        list.add(model);
        NewsColumnModel model2 = new NewsColumnModel();
        model2.setTitle("评论");
        list.add(model2);
        mLiveEvent.setValue(list);
    }

    /**
     * Passes the given detail model straight to mPhotoEvent without any request. This method must
     * be called on the main thread.
     */
    public void getNewsPhotoData(NewsDetailModel data) {
        mPhotoEvent.setValue(data);
    }

    /**
     * Fetches the article's source info. A failure posts null and sets the error state, so
     * observers can clear a stale source.
     */
    public void getSource(String id) {
        NetworkFactory.INSTANCE.getArticleSource(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(resp -> {
                    articleSourceRespLiveData.postValue(resp);

                }, error -> {
                    articleSourceRespLiveData.postValue(null);
                    stateLiveData.postError();
                    Logger.e(error.getMessage());
                });
    }

    /**
     * Books a live stream with the given name and phone. Success emits the string "success" on
     * mOrderLiveEvent. Failure sets the error state and shows a toast.
     */
    public void orderLiveData(String liveId, String name, String phone) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.liveOrder(liveId, name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(wxLiveOrderResp -> {
                    stateLiveData.postSuccess();
                    mOrderLiveEvent.setValue("success");
                }, error -> {
                    stateLiveData.postError();
                    Logger.e(error.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                });
    }

    /**
     * Fetches the live room's count and posts it as the string the server returned. Errors are
     * only logged.
     */
    public void getLiveRoomNum(String id) {
        NetworkFactory.INSTANCE.getLiveRoomNum(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(s -> liveNumLiveData.postValue(s), error -> Logger.e(error.getMessage()));
    }

    /**
     * Article kinds that carry their own share URL, and any model without an id, skip the request
     * and post the model's shareUrl in a new ShareInfo.
     */
    public void getShareUrl(NewsModel newsModel) {
        if (newsModel.getType() == Constant.Type.READ_PAGE || newsModel.getType() == Constant.Type.MALL
                || newsModel.getType() == Constant.Type.ACTIVITY || newsModel.getId() == null
                || newsModel.getType() == Constant.Type.ACTIVITY_DETAIL) {
            ShareInfo info = new ShareInfo();
            info.setUrl(newsModel.getShareUrl());
            shareInfoLiveData.postValue(info);
            return;
        }
        // Maps the article kind to the share type code the server expects, with 0 for any other
        // kind. For example, SPECIAL gives 3 and SHOT gives 1. A kind matches at most one branch.
        int shareType = 0;
        if (newsModel.getType() == Constant.Type.SPECIAL) {
            shareType = 3;
        }
        if (newsModel.getType() == Constant.Type.SHOT) {
            shareType = 1;
        }

        if (newsModel.getType() == Constant.Type.ARTICLE_COLUMN) {
            shareType = 2;
        }
        if (newsModel.getType() == Constant.Type.PAIKE_TOPIC) {
            shareType = 7;
        }
        if (newsModel.getType() == Constant.Type.DYNAMIC) {
            shareType = 8;
        }
        if (newsModel.getType() == Constant.Type.SUBJECT) {
            shareType = 9;
        }
        if (newsModel.getType() == Constant.Type.IP_COLUMN) {
            shareType = 13;
        }
        if (newsModel.getType() == Constant.Type.SHORT_DREAM) {
            shareType = 15;
        }

        NetworkFactory.INSTANCE.getShareUrl(newsModel.getId(), shareType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(shareInfo -> {
                    shareInfoLiveData.postValue(shareInfo);
                }, e -> {
                    // On failure no ShareInfo is posted, and only a toast tells the user.
                    ToastUtils.showShort("获取分享信息失败");
                });
    }

    /**
     * Uses the same type mapping as getShareUrl, except that PAIKE_TOPIC has no branch here and so
     * falls back to 0. Unlike getShareUrl, a model with a null id still makes the request.
     */
    public void getShortUrl(NewsModel newsModel) {
        if (newsModel.getType() == Constant.Type.READ_PAGE || newsModel.getType() == Constant.Type.MALL
                || newsModel.getType() == Constant.Type.ACTIVITY || newsModel.getType() == Constant.Type.ACTIVITY_DETAIL) {
            ShareInfo info = new ShareInfo();
            info.setUrl(newsModel.getShareUrl());
            // On this path the direct URL goes to shareInfoLiveData, while a fetched result goes
            // to shortShareInfoLiveData.
            shareInfoLiveData.postValue(info);
            return;
        }
        int shareType = 0;
        if (newsModel.getType() == Constant.Type.SPECIAL) {
            shareType = 3;
        }
        if (newsModel.getType() == Constant.Type.SHOT) {
            shareType = 1;
        }

        if (newsModel.getType() == Constant.Type.ARTICLE_COLUMN) {
            shareType = 2;
        }
        if (newsModel.getType() == Constant.Type.DYNAMIC) {
            shareType = 8;
        }
        if (newsModel.getType() == Constant.Type.SUBJECT) {
            shareType = 9;
        }
        if (newsModel.getType() == Constant.Type.IP_COLUMN) {
            shareType = 13;
        }
        if (newsModel.getType() == Constant.Type.SHORT_DREAM) {
            shareType = 15;
        }

        NetworkFactory.INSTANCE.getShortUrl(newsModel.getId(), shareType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(shortUrl -> {
                    shortShareInfoLiveData.postValue(shortUrl);
                }, e -> {
                    // A failure posts null to shortShareInfoLiveData, so its observers always
                    // receive a reply.
                    shortShareInfoLiveData.postValue(null);
                });
    }

    /**
     * Fetches blockchain records for a detail and publishes only the first one.
     */
    public void getBlockchainData(String detailId) {
        NetworkFactory.INSTANCE.getBlockchainDetail(detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(blockchainModels -> {
                    // A null or empty list posts nothing, and the previous value stays.
                    if (blockchainModels != null && blockchainModels.size() > 0) {
                        BlockchainModel model = blockchainModels.get(0);
                        blockchainLiveData.postValue(model);
                    }
                }, e -> {
                    Logger.e(e.getMessage());
                });
    }

    /**
     * Loads the list of reasons a user can pick when reporting a comment. Errors are only logged.
     */
    public void getCommentReportReason() {
        NetworkFactory.INSTANCE.getCommentReportReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(list -> {
                    commentReportReasonLiveData.postValue(list);
                }, e -> {
                    Logger.e(e.getMessage());
                });
    }

    /**
     * Sends a report of the given type for a comment, with a chosen reason and free text. Success
     * shows a toast, and failure is only logged.
     */
    public void commentReport(String reportType, String commentId, String reasonId, String content) {
        NetworkFactory.INSTANCE.commentReport( reportType, commentId, reasonId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(list -> {
                    ToastUtils.showShort("举报成功");
                }, e -> {
                    Logger.e(e.getMessage());
                });
    }

    /**
     * Loads the specials linked to an article and posts them as view models. Errors are ignored,
     * and the previous list stays.
     */
    public void getNewsSpecial(String id){
        NetworkFactory.INSTANCE.getNewsSpecial(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(resp->{
                    List<NewsModel>list= NewsDataFactory.getNewsDataFactory().newsInfoListToNewsModelList(resp.getContent());
                    newsDetailSpecials.postValue(list);
                },e->{});

    }

    /**
     * Loads the reward history for an article and posts the raw response. Errors are ignored.
     */
    public void getArticleRewordHistory(String id){
        NetworkFactory.INSTANCE.getRewardHistory(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(resp->{
                    rewardLiveDta.postValue(resp);
                },e->{});
    }

    /**
     * Loads one page of live comment history, bounded by userJoinTime, which the caller must set
     * beforehand.
     */
    public void getCommentHistory(String id,int page){
        NetworkFactory.INSTANCE.getLiveCommentHistory(id,userJoinTime,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(resp->{
                    historyComment.postValue(resp);
                },e->{});
    }

    // Fetches live comments posted since the last successful refresh
    public void getLiveCommentUpdate(String liveId) {
        // The end of the window is taken before the request, so comments arriving while it is in
        // flight fall into the next window instead of being missed.
        long newRefreshTime=new Date().getTime();
        NetworkFactory.INSTANCE.getLiveCommentBetween(liveId,lastRefreshTime,newRefreshTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(resp->{
                    updateComment.postValue(resp);
                    // lastRefreshTime moves forward only when the window held comments. For
                    // example, with last=1000 and now=5000, two comments set last to 5000, while
                    // an empty result keeps 1000, so the next call covers 1000 to its own now.
                    if(resp!=null&&resp.size()>0){
                        lastRefreshTime=newRefreshTime;
                    }

                },e->{});

    }

    /**
     * Fetches the booking count for a live stream and posts the server's value. Errors are only
     * logged.
     */
    public void getLiveOrderNum(String liveId){
        NetworkFactory.INSTANCE.getOrderNum(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(resp->{
                    liveOrderNumLiveData.postValue(resp);
                },e-> Logger.e(e.getMessage()));
    }
}
