/*
 * Keeps the mall search history in the local database. Every change deletes or inserts through the
 * DAO, then reloads the whole table, so mSearchHistoryEvent always carries the full current list.
 * All work runs synchronously on the caller's thread, and because setValue is used, that must be
 * the main thread.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.util.Utils;
import com.fenvinia.news.dao.MallSearchDao;
import com.fenvinia.news.dao.NewsDatabase;
import com.fenvinia.news.network.NetWorkModel;

import java.util.List;

public class MallDetailViewModel extends BaseViewModel {
    private final String TAG = Utils.getClassName(this);
    public SingleLiveEvent<List<MallSearchDao>> mSearchHistoryEvent = new SingleLiveEvent<>();

    private final NetWorkModel mNetWorkModel = new NetWorkModel();


    public MallDetailViewModel(Application application) {
        super(application);
    }

    public void cleanSearchHistory() {
        NewsDatabase.getInstance().getDaoSession().getMallSearchDaoDao().deleteAll();
        getSearchHistory();
    }

    public void getSearchHistory() {
        List<MallSearchDao> daoList = NewsDatabase.getInstance().getDaoSession().getMallSearchDaoDao().loadAll();
        mSearchHistoryEvent.setValue(daoList);
    }

    /**
     * The query is inserted as given; nothing here checks for an empty or repeated keyword first.
     */
    public void saveHistory(String query) {
        MallSearchDao mallSearchDao = new MallSearchDao();
        mallSearchDao.setKeyword(query);
        NewsDatabase.getInstance().getDaoSession().getMallSearchDaoDao().insert(mallSearchDao);
        getSearchHistory();
    }

    public void delHistory(MallSearchDao item) {
        NewsDatabase.getInstance().getDaoSession().getMallSearchDaoDao().delete(item);
        getSearchHistory();
    }
}
