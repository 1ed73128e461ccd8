/*
 * Builds fixed column lists for audio and video screens and hands them out in two ways: as a list
 * posted through mEvent, or as single NewsColumnModel objects returned directly. getNewsCloumnList
 * and getListenColumnList share mEvent, so whichever ran last decides what an observer receives
 * next. Two ids are read from ServiceConfig at call time and the rest are literal strings.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.util.Utils;
import com.fenvinia.news.model.NewsColumnModel;

import java.util.ArrayList;
import java.util.List;

public class AudioVideoViewModel extends BaseViewModel {

    private final String TAG = Utils.getClassName(this);

    public SingleLiveEvent<List<NewsColumnModel>> mEvent = new SingleLiveEvent<>();

    public AudioVideoViewModel(Application application) {
        super(application);
        LogUtils.i(TAG, "ViewModel init------>");
    }

    public void getNewsCloumnList() {
        List<NewsColumnModel> list = new ArrayList<>();
        NewsColumnModel model = new NewsColumnModel();
        // The id is read from ServiceConfig on every call, so the value current at that moment is
        // used. The second entry uses a literal id instead.
        model.setId(ServiceConfig.getHomeColumnID());
        model.setTitle("视频");
        list.add(model);

        NewsColumnModel model2 = new NewsColumnModel();
        model2.setId("new_live_articles");
        model2.setTitle("直播");
        list.add(model2);

        NewsColumnModel model3 = new NewsColumnModel();
        model3.setId(ServiceConfig.getPublicClassColumnId());
        model3.setTitle("公开课");
        list.add(model3);

        mEvent.setValue(list);
    }

    /**
     * Posts the same id/title pairs that getNewColumnModel and getCollectionColumnModel return,
     * with ids "2" then "1". The list goes through the same mEvent as getNewsCloumnList and
     * replaces whatever it posted.
     */
    public void getListenColumnList() {
        List<NewsColumnModel> list = new ArrayList<>();
        NewsColumnModel model = new NewsColumnModel();
        model.setId("2");
        model.setTitle("最新");
        list.add(model);

        NewsColumnModel model2 = new NewsColumnModel();
        model2.setId("1");
        model2.setTitle("合辑");
        list.add(model2);
        mEvent.setValue(list);
    }

    /**
     * Returns a new instance on every call, so a caller can change it without affecting other
     * callers. Its id and title match the first entry of getListenColumnList.
     */
    public NewsColumnModel getNewColumnModel() {
        NewsColumnModel model = new NewsColumnModel();
        model.setId("2");
        model.setTitle("最新");
        return model;
    }

    public NewsColumnModel getCollectionColumnModel() {
        NewsColumnModel model = new NewsColumnModel();
        model.setId("1");
        model.setTitle("合辑");
        return model;
    }

    /**
     * Id "3" is in neither list posted on mEvent, so this getter is the only shown source of this
     * column.
     */
    public NewsColumnModel getAudioColumnModel() {
        NewsColumnModel model = new NewsColumnModel();
        model.setId("3");
        model.setTitle("悦听合并");
        return model;
    }

}
