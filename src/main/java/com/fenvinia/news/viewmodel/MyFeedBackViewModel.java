/*
 * Loads the feedback types and submits a feedback form with optional pictures. postFeedbackData
 * first uploads every non-empty picture path and gathers the strings the uploads return. It then
 * sends the form with that list in one call, and any failed step fails the whole submission. On
 * success it shows a toast and finishes whichever activity AppManager reports as current.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.AppManager;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.network.entity.FeedbackType;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.network.entity.FeedbackData;
import com.fenvinia.news.network.entity.PrettyUpLoadData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackViewModel extends BaseViewModel {

    public SingleLiveEvent<List<FeedbackData>> mEvent = new SingleLiveEvent<>();

    public MyFeedBackViewModel(Application application) {
        super(application);
    }

    /**
     * 获取意见反馈类型数据
     */
    public void getFeedbackTypeData() {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getFeedbackType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(MyFeedBackViewModel.this))
                .subscribe(result -> {
                    stateLiveData.postSuccess();
                    // A null result still publishes an empty list, so the observer always receives
                    // a list.
                    List<FeedbackData> dataList = new ArrayList<>();
                    if (result != null) {
                        for (FeedbackType item : result) {
                            FeedbackData data = new FeedbackData();
                            data.setName(item.getName());
                            data.setValue(item.getValue());
                            dataList.add(data);
                        }
                    }
                    mEvent.setValue(dataList);
                }, throwable -> {
                    stateLiveData.postError();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                    Logger.e(throwable.getMessage());
                });
    }

    /**
     * 提交意见数据
     */
    public void postFeedbackData(String title, String reply, String text, String phone, String feedbackType,
                                 List<PrettyUpLoadData> dataList) {
        stateLiveData.postLoading();
        List<String> filePaths = new ArrayList<>();
        // Entries with a null or empty url are skipped; dataList itself must be non-null.
        for (PrettyUpLoadData data : dataList) {
            if (data.getUrl() != null && !"".equals(data.getUrl())) {
                filePaths.add(data.getUrl());
            }
        }
        // flatMap runs the uploads concurrently on IO and emits each result as it finishes, so the
        // returned strings may arrive in a different order from filePaths. With no paths, toList
        // emits an empty list and the form is sent without pictures.
        Observable.fromIterable(filePaths)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Throwable {
                        Logger.e(s);
                        return NetworkFactory.INSTANCE.uploadFeedbackPic(s)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<String>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<String> response) throws Throwable {
                        // Receives the collected upload results in place of the local paths.
                        return NetworkFactory.INSTANCE.uploadFeedback(title, reply, text, phone, feedbackType, response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(MyFeedBackViewModel.this))
                .subscribe(result -> {
                    stateLiveData.postSuccess();
                    ToastUtils.showShort("提交成功");
                    // The screen is closed here, so callers get no separate success event.
                    AppManager.getAppManager().currentActivity().finish();
                }, throwable -> {
                    stateLiveData.postError();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                    Logger.e(throwable.getMessage());
                });
    }
}
