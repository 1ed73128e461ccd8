/*
 * Supplies a profile screen with header data and tab lists. The network loaders fetch a member, a
 * paike user or an author through NetworkFactory, and most convert the result with NewsDataFactory
 * into an AuthorModel published on mWorkerInfoEvent. getEPaiUserDetail instead posts the raw
 * PaiKeUserInfo. The tab builders make no request; each creates two NewsColumnModel entries that
 * share one id and sets them on mEvent. Same-named overloads differ in kind: the one-argument
 * getPersonInfoData and getWorkerTab only build tabs, while the longer forms send requests.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.PaiKeUserInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonDetailViewModel extends BaseViewModel {

    private final String TAG = Utils.getClassName(this);
    /**
     * All three tab builders post to mEvent, so an observer can tell their lists apart only by the
     * titles.
     */
    public SingleLiveEvent<List<NewsColumnModel>> mEvent = new SingleLiveEvent<>();
    /**
     * getPersonInfoData, getPaiKeInfoData and the three-argument getWorkerTab all publish here, so
     * the latest converted AuthorModel replaces the previous one.
     */
    public SingleLiveEvent<AuthorModel> mWorkerInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mActivityEvent = new SingleLiveEvent<>();
    public MutableLiveData<PaiKeUserInfo> ePaiUserLiveData = new MutableLiveData<>();

    private final NetWorkModel mNetWorkModel;

    public PersonDetailViewModel(Application application) {
        super(application);
        mNetWorkModel = new NetWorkModel();
    }

    public void getPersonInfoData(String memberId, String type, int page) {
        // Results are observed on the main thread, which is why the success handler can call
        // setValue directly.
        NetworkFactory.INSTANCE.getMemberDetail(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(userDetail -> {
                            AuthorModel data = NewsDataFactory.getNewsDataFactory().getAuthorModel(userDetail);
                            mWorkerInfoEvent.setValue(data);
                        },
                        error -> {
                            // Errors are logged and toasted but leave stateLiveData unchanged.
                            Logger.e(error.getMessage());
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                        });
    }

    public void getEPaiUserDetail(String memberId) {
        // This calls the same endpoint as getPersonInfoData but skips conversion and delivers the
        // PaiKeUserInfo through postValue.
        NetworkFactory.INSTANCE.getMemberDetail(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(info -> ePaiUserLiveData.postValue(info),
                        error -> {
                            Logger.e(error.getMessage());
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                        });
    }

    public void getPaiKeInfoData(String paikeId, String type) {
        // This uses the paike detail endpoint, but the result goes through the same AuthorModel
        // conversion and event as the member lookup.
        NetworkFactory.INSTANCE.paikeUserDetail(paikeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(userDetail -> {
                            AuthorModel data = NewsDataFactory.getNewsDataFactory().getAuthorModel(userDetail);
                            mWorkerInfoEvent.setValue(data);
                        },
                        error -> {
                            Logger.e(error.getMessage());
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                        });
    }

    /**
     * 获取作者信息
     *
     * @param authorId 作者id
     */
    public void getWorkerTab(String authorId, String type, int size) {
        // This is the only loader here that drives stateLiveData: loading before the request,
        // success before publishing, and error on failure.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getAuthorInfo(authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(authorBean -> {
                            stateLiveData.postSuccess();
                            AuthorModel data = NewsDataFactory.getNewsDataFactory().getAuthorModel(authorBean);
                            mWorkerInfoEvent.setValue(data);
                        },
                        error -> {
                            stateLiveData.postError();
                            Logger.e(error.getMessage());
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(error));
                        });
    }


    /**
     * 获取个人中心的tab数据
     */
    public void getPersonInfoData(String id) {
        // Both tabs share the given id. For example, id "42" yields 动态 and 评论, each with id "42",
        // in that order.
        List<NewsColumnModel> columnData = new ArrayList<>();
        NewsColumnModel dynamic = new NewsColumnModel();
        dynamic.setTitle("动态");
        dynamic.setId(id);
        columnData.add(dynamic);
        NewsColumnModel comment = new NewsColumnModel();
        comment.setTitle("评论");
        comment.setId(id);
        columnData.add(comment);
        mEvent.setValue(columnData);
    }

    /**
     * 获取个人认证的tab数据
     */
    public void getWorkerTab(String id) {
        // The tabs are 原创 then 参与, both carrying the same id, and the list replaces whatever
        // mEvent last held.
        List<NewsColumnModel> authorCategoryData = new ArrayList<>();
        NewsColumnModel original = new NewsColumnModel();
        original.setTitle("原创");
        original.setId(id);
        authorCategoryData.add(original);
        NewsColumnModel participation = new NewsColumnModel();
        participation.setTitle("参与");
        participation.setId(id);
        authorCategoryData.add(participation);
        mEvent.setValue(authorCategoryData);
    }

    /**
     * 获取派刻的空间tab数据
     */
    public void getPaiKeSpaceInfoData(NewsModel newsModel) {
        List<NewsColumnModel> columnData = new ArrayList<>();
        NewsColumnModel dynamic = new NewsColumnModel();
        dynamic.setTitle("作品");
        // Both tabs take the author's id, not the news item's own id, so
        // newsModel.getAuthorModel() must be non-null.
        dynamic.setId(newsModel.getAuthorModel().getId());
        columnData.add(dynamic);
        NewsColumnModel comment = new NewsColumnModel();
        comment.setTitle("收藏");
        comment.setId(newsModel.getAuthorModel().getId());
        columnData.add(comment);
        mEvent.setValue(columnData);
    }
}
