/*
 * Fetches two paged lists for a live room: its discussion entries and its host messages. Each
 * comes from one NetworkFactory request that subscribes on IO, delivers on the main thread and is
 * bound to this ViewModel through RxLife. Both methods publish only the response content, so
 * paging totals never reach observers. Both report loading, success or error through
 * stateLiveData, and on failure they log the error and show a toast.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.DiscussInfo;
import com.fenvinia.network.entity.LiveMasterMessageInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.network.NetWorkModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class LiveCommonViewModel extends BaseViewModel {
    private final String TAG = Utils.getClassName(this);

    public SingleLiveEvent<List<DiscussInfo>> discussListLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<LiveMasterMessageInfo>> mRoomEvent = new SingleLiveEvent<>();

    private final NetWorkModel mNetWorkModel = new NetWorkModel();

    public LiveCommonViewModel(Application application) {
        super(application);
    }


    /**
     * 获取话题列表
     */
    public void getDiscussListById(String liveId, int currentPage) {
        stateLiveData.postLoading();
        // The page size is fixed at 20 and the second argument is the literal "0"; the caller
        // supplies the live id and the page index.
        NetworkFactory.INSTANCE.discussesList(liveId, "0", currentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(LiveCommonViewModel.this))
                .subscribe(data -> {
                    stateLiveData.postSuccess();
                    discussListLiveData.setValue(data.getContent());
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    public void getRoomListById(String id, int currentPage, boolean palyBack) {
        stateLiveData.postLoading();
        // The playback flag is the first argument. The content list is published even when empty,
        // so an empty page reaches observers as a normal result.
        NetworkFactory.INSTANCE.liveMasterMessage(palyBack, id, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(LiveCommonViewModel.this))
                .subscribe(data -> {
                    stateLiveData.postSuccess();
                    mRoomEvent.setValue(data.getContent());
                }, throwable -> {
                    stateLiveData.postError();
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }
}
