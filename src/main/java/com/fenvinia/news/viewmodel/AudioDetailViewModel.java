/*
 * Builds the detail page's column list. getNewsAudioData makes four NewsColumnModel entries in a
 * fixed order, sets only a title on each and no id, and posts the finished list through mEvent for
 * an observer to pick up.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.util.Utils;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.NetWorkModel;

import java.util.ArrayList;
import java.util.List;

public class AudioDetailViewModel extends BaseViewModel {

    private final String TAG = Utils.getClassName(this);

    /**
     * Public so the view can observe it; mEvent carries the four-entry column list built by
     * getNewsAudioData.
     */
    public SingleLiveEvent<List<NewsColumnModel>> mEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsModel>> mRecommendEvent = new SingleLiveEvent<>();

    private NetWorkModel mNetWorkModel = new NetWorkModel();

    public AudioDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Each call builds a new list, so a repeat call posts a different object. The order of the add
     * calls fixes the list order, from index 0 to 3.
     */
    public void getNewsAudioData() {
        List<NewsColumnModel> list = new ArrayList<>();
        NewsColumnModel model = new NewsColumnModel();
        model.setTitle("简介");
        list.add(model);

        NewsColumnModel model2 = new NewsColumnModel();
        model2.setTitle("节目");
        list.add(model2);

        NewsColumnModel model3 = new NewsColumnModel();
        model3.setTitle("评论");
        list.add(model3);

        NewsColumnModel model4 = new NewsColumnModel();
        model4.setTitle("推荐");
        list.add(model4);
        mEvent.setValue(list);
    }

}
