/*
 * Loads a special page and its articles and publishes the result as a SpecialModel through mEvent.
 * getSpecialById starts from an article id: it fetches the article, posts it to newsLiveData,
 * records the view, then fetches the special the article links to. getSpecialPageAllById either
 * builds the whole special with the first page of its own list and of each child's list, or loads
 * one further page of a list. Both mark stateLiveData as loading first, set it idle on success,
 * and set an error and show a toast on failure. Requests run on the IO scheduler, deliver on the
 * main thread, and are tied to the ViewModel through RxLife.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.NewsInfo;
import com.fenvinia.network.entity.NewsListResp;
import com.fenvinia.network.entity.SpecialInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ArticleRecordUtil;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.SpecialModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailViewModel extends BaseViewModel {

    private final String TAG = Utils.getClassName(this);

    /**
     * Carries the full special model from getSpecialById and from page 0 of getSpecialPageAllById,
     * or a single page's model for later pages.
     */
    public SingleLiveEvent<SpecialModel> mEvent = new SingleLiveEvent<>();

    /**
     * Posted from inside the flatMap on the IO thread, before the special itself has loaded.
     */
    public SingleLiveEvent<NewsModel> newsLiveData = new SingleLiveEvent<>();

    private final NetWorkModel mNetWorkModel;


    public SpecialDetailViewModel(Application application) {
        super(application);
        mNetWorkModel = new NetWorkModel();

    }

    public void getSpecialById(String paperId){
        stateLiveData.postLoading();
        // A lambda can only capture effectively final locals, so a one-element array passes the
        // article from the flatMap step to the subscriber. It is written before the second request
        // starts.
        NewsInfo[] mNewsInfo = new NewsInfo[1];
        NetworkFactory.INSTANCE.getNewsDetail(paperId).flatMap(new Function<NewsInfo, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(NewsInfo newsInfo) throws Throwable {
                // postValue is needed because subscribeOn places this step on the IO scheduler.
                newsLiveData.postValue(NewsDataFactory.getNewsDataFactory().newsInfoToNewsModel(newsInfo));
                mNewsInfo[0] = newsInfo;
                ArticleRecordUtil.INSTANCE.pushShowArticleInfo(newsInfo.getId(),newsInfo.getColumnIds());
                // The article's link target id is the id used to request the special.
                return NetworkFactory.INSTANCE.getSpecialDetail(newsInfo.getLinkTargetId());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(obj ->{
            // The cast is needed because the flatMap is declared to return ObservableSource<?>.
            SpecialInfo resp = (SpecialInfo) obj;
            resp.setArticleInfo(mNewsInfo[0]);
            SpecialModel sepcialModel = NewsDataFactory.getNewsDataFactory().getSepcialModel(resp,false);
            // A null or empty header URL falls back to the article's first cover. If the article
            // has no covers, the header stays empty.
            if (sepcialModel.getHeadUnl() == null || sepcialModel.getHeadUnl().equals("")){
                if (mNewsInfo[0].getCovers() != null && mNewsInfo[0].getCovers().size() > 0){
                    sepcialModel.setHeadUnl(mNewsInfo[0].getCovers().get(0).getUrl());
                }
            }
            mEvent.setValue(sepcialModel);
            stateLiveData.postIdle();
        } ,e -> {
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    public void getSpecialPageAllById(NewsModel newsModel,int page){
        stateLiveData.postLoading();
        if (page == 0){
            // This array holds the special so the subscriber can attach the fetched lists to it.
            SpecialInfo[] curSpecialInfo = new SpecialInfo[1];
            NetworkFactory.INSTANCE.getSpecialDetail(newsModel.getaLinkID()).flatMap((Function<SpecialInfo, ObservableSource<?>>) specialInfo -> {
                curSpecialInfo[0] = specialInfo;
                List<Observable<?>> observables = new ArrayList<>();
                // The special's own list is requested first, then one list per child, all at page
                // 0. A special with two children issues three requests.
                observables.add(NetworkFactory.INSTANCE.getNewsList(specialInfo.getUuid(), 0));
                if (specialInfo != null && specialInfo.getChildren() != null && specialInfo.getChildren().size() > 0){
                    for (SpecialInfo child : specialInfo.getChildren()) {
                        observables.add(NetworkFactory.INSTANCE.getNewsList(child.getUuid(),0));
                    }
                }
                // merge interleaves the responses in arrival order, and toList waits for all of
                // them. Responses are therefore matched by uuid below, not by position. If any
                // request fails, the whole call ends in the error handler.
                return Observable.merge(observables);
            }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resps -> {
                SpecialInfo resp = curSpecialInfo[0];
                // Each child gets the story list of the response whose uuid equals its own.
                if (resp != null && resp.getChildren() != null && resp.getChildren().size() > 0){
                    for (SpecialInfo child : resp.getChildren()) {
                        for (int i = 0; i < resps.size(); i++) {
                            NewsListResp respT = (NewsListResp) resps.get(i);
                            if (respT.getUuid().equals(child.getUuid())){
                                child.setChildArticle(respT.getStoryList());
                            }
                        }
                    }
                }
                // The special's own list is found the same way by its uuid.
                for (int j = 0; j < resps.size(); j++) {
                    NewsListResp newsListResp = (NewsListResp) resps.get(j);
                    if (newsListResp.getUuid().equals(resp.getUuid())){
                        resp.setChildArticle(newsListResp.getStoryList());
                    }
                }
                // The podcast flag of the originating NewsModel is passed through to the model
                // builder.
                mEvent.setValue(NewsDataFactory.getNewsDataFactory().getSepcialModel(resp,newsModel.isPodcast()));
                stateLiveData.postIdle();
            }, e -> {
                Logger.e(e.getMessage());
                stateLiveData.postError();
                ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            });
        }else {
            // For any page other than 0, only the list identified by aLinkID is fetched. Children
            // are not reloaded, and the model comes from getSepcialPageAllModel.
            NetworkFactory.INSTANCE.getNewsList(newsModel.getaLinkID(),page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resp -> {
                mEvent.setValue(NewsDataFactory.getNewsDataFactory().getSepcialPageAllModel(resp));
                stateLiveData.postIdle();
            },e -> {
                stateLiveData.postError();
                ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            });
        }
    }
}
