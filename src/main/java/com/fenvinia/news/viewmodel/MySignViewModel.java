/*
 * Fetches sign data with one NetworkFactory request on IO and publishes it on the main thread
 * through mEvent.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.network.entity.SignData;
import com.fenvinia.network.service.NetworkFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MySignViewModel extends BaseViewModel {
    public SingleLiveEvent<SignData> mEvent = new SingleLiveEvent<>();

    public MySignViewModel(Application application) {
        super(application);
    }

    public void getSignData() {
        NetworkFactory.INSTANCE.getSignData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(MySignViewModel.this))
                .subscribe(data -> mEvent.setValue(data), throwable -> {});
    }
}
