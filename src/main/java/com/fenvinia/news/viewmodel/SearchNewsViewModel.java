/*
 * Runs the search screen's queries and hands their results to a view through public LiveData
 * fields. Each remote search goes through NetworkFactory on the IO scheduler, delivers on the main
 * thread, and is tied to this ViewModel's lifetime through RxLife. Searched keywords are kept in a
 * local DAO table. searchNews rewrites a keyword's row, getSearchHistory reads the rows newest
 * first, and the two clean methods delete rows. Several searches also report success or failure
 * through the inherited stateLiveData and show a short toast with the error message.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.network.entity.OtherSearchItem;
import com.fenvinia.network.entity.PaiKeVideoInfo;
import com.fenvinia.network.entity.ReporterDetailInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.dao.NewsDatabase;
import com.fenvinia.news.dao.SearchDao;
import com.fenvinia.news.dao.SearchDaoDao;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchNewsViewModel extends BaseViewModel {

    private final String TAG = Utils.getClassName(this);

    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mQueryEvent = new SingleLiveEvent<>();

    /**
     * Filled by getSearchHistory with the saved keywords, last inserted first.
     */
    public SingleLiveEvent<List<SearchDao>> mSearchHistoryEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<List<NewsModel>> mListNewsModel = new SingleLiveEvent<>();

    /**
     * Receives the list that NewsDataFactory builds from a searchNews response.
     */
    public MutableLiveData<List<NewsModel>> searchResultLiveData = new MutableLiveData<>();

    public MutableLiveData<List<ReporterDetailInfo>> searchReporterLiveData = new MutableLiveData<>();

    public MutableLiveData<List<PaiKeVideoInfo>> searchPaikeLiveData = new MutableLiveData<>();

    public MutableLiveData<List<JhhInfo>> searchJhhLiveData = new MutableLiveData<>();

    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mSearchResultHotEvent = new SingleLiveEvent<>();

    private final String HOT_NEWS_COLUMN_ID = "newsssl";

    /**
     * Set by getHotSearch with the first page of the hot-news column.
     */
    public MutableLiveData<NewsPageModel<List<NewsModel>>> hotNewsLiveData = new MutableLiveData<>();

    private final NetWorkModel mNetWorkModel;


    public SearchNewsViewModel(Application application) {
        super(application);
        mNetWorkModel = new NetWorkModel();
    }

    /**
     * The network request and the keyword save are independent. The database work runs
     * synchronously on the calling thread right after subscribing, before any response arrives, so
     * the keyword is saved even if the search fails.
     */
    public void searchNews(int pageNum,String content,final String searchType){
        NetworkFactory.INSTANCE.newsSearch(pageNum,content,searchType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resp -> {
            stateLiveData.postSuccess();
            searchResultLiveData.postValue(NewsDataFactory.getNewsDataFactory().getSearchList(resp));
        },e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });

        // 保存关键字
        List<SearchDao> list = NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().queryBuilder().where(SearchDaoDao.Properties.Keyword.eq(content)).build().list();
        // Deleting every row with the same keyword before inserting keeps one entry per keyword
        // and gives it a fresh row. If rows load in insertion order, history [a, b] followed by a
        // search for "a" loads as [b, a], which getSearchHistory reverses to [a, b].
        NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().deleteInTx(list);
        SearchDao mSearchDao = new SearchDao();
        mSearchDao.setKeyword(content);
        NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().insert(mSearchDao);
    }

    /**
     * The keyword comes before the page number in this request, unlike the other searches. The
     * response's content list is posted as is.
     */
    public void searchReporter(int pageNum,String keyword){
        NetworkFactory.INSTANCE.searchReporter(keyword,pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resp -> {
            stateLiveData.postSuccess();
            searchReporterLiveData.postValue(resp.getContent());
        },e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * Only the page and keyword are sent, and the two middle arguments are null. Errors are logged
     * and toasted without touching stateLiveData.
     */
    public void searchPaike(int pageNum,String keyword){
        NetworkFactory.INSTANCE.paikeTopicVideoList(pageNum,null,null,keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resp -> {
            searchPaikeLiveData.postValue(resp.getContent());
        },e -> {
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    public void searchJhh(int pageNum,String keyword){
        NetworkFactory.INSTANCE.jhhSearch(null,keyword,pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resp -> {
            stateLiveData.postSuccess();
            // setValue works here because observeOn has already moved delivery to the main thread.
            searchJhhLiveData.setValue(resp.getContent());
        },e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * Converts each result item into a NewsModel. The list is wrapped in a BaseListResp and
     * published through the inherited listLiveData rather than a field of this class.
     */
    public void searchOther(int pageNum,String query){
        NetworkFactory.INSTANCE.otherSearch(pageNum,query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resp -> {
            List<NewsModel> newsModels = new ArrayList<>();
            for (OtherSearchItem item:resp.getContent()) {
                NewsModel newsModel = new NewsModel();
                newsModel.setSource(item.getPapername());
                newsModel.setTitle(item.getTitle());
                // The creation time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, turned into
                // milliseconds, and then formatted for display by DateUtil.
                newsModel.setTime(DateUtil.getTimeFormatText(DateUtil.getDateByFormat(item.getCreatetime(),"yyyy-MM-dd HH:mm:ss").getTime()));
                newsModel.setLinkUrl(item.getUrl());
                // An item with no covers gets item type 5 and no thumbnails. Otherwise it gets
                // item type 1 and a one-element thumbnail list built from the first cover only, so
                // an item with three covers still shows one image.
                if (item.getCoverImgs() == null || item.getCoverImgs().size()==0){
                    newsModel.setItemType(5);
                }else {
                    newsModel.setItemType(1);
                    List<NewsImageModel> newsImageModels = new ArrayList<>();
                    NewsImageModel newsImageModel = new NewsImageModel();
                    newsImageModel.setImageUrl(item.getCoverImgs().get(0).getUrl());
                    newsImageModels.add(newsImageModel);
                    newsModel.setThumbnails(newsImageModels);
                }

                newsModels.add(newsModel);
            }
            BaseListResp<NewsModel> listBaseListResp = new BaseListResp<>();
            listBaseListResp.setContent(newsModels);
            listLiveData.postValue(listBaseListResp);

        },e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    public void getSubscriptionColumnSearch(final String paperKeywords,int offset){
    }

    public void cleanSearchHistory(){
        NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().deleteAll();
    }

    /**
     * The id is the primary key of a SearchDao row, such as one returned by getSearchHistory.
     */
    public void cleanSearchHistoryById(Long id){
        NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().deleteByKey(id);
    }

    public void getSearchHistory(){
        // The rows are read synchronously on the calling thread. Reversing them puts the most
        // recently inserted keyword first.
        List<SearchDao> list = NewsDatabase.getInstance().getDaoSession().getSearchDaoDao().loadAll();
        Collections.reverse(list);
        mSearchHistoryEvent.setValue(list);
    }

    /**
     * Fetches page 0 of the column that ServiceConfig names. A failure is only logged, so
     * hotNewsLiveData keeps whatever value it had.
     */
    public void getHotSearch(){
        String columnId = ServiceConfig.getHotNewsColumnId();
        NetworkFactory.INSTANCE.getNewsList(columnId,0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(resp -> {
            NewsPageModel<List<NewsModel>> listNewsPageModel = NewsDataFactory.getNewsDataFactory().getNewsPageModel(resp, 0, null);
            hotNewsLiveData.setValue(listNewsPageModel);
        },e -> {
            Logger.e("热搜获取失败");
        });
    }


    public void getAdPage(final String cid,String localtpl){

    }

}
