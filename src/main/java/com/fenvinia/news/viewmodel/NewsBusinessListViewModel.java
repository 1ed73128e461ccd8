/*
 * Loads one page of a column's news list and hands the result to observers. The caller passes a
 * column and a page number, which become the column_id and page request parameters for the network
 * model. The response flows back through an observer that drives the shared stateLiveData: loading
 * on subscribe, idle on completion or on failure, and error when the server code is not 200.
 * Successful page data is delivered through mEvent.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.http.BaseResponse;
import com.fenvinia.common.http.ResponseException;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.RxUtils;
import com.fenvinia.common.util.Utils;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.network.entity.NewsBusinessData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NewsBusinessListViewModel extends BaseViewModel {

    private final String TAG = Utils.getClassName(this);

    /**
     * Receives the data of each response whose code is 200; pages that fail send nothing here.
     */
    public SingleLiveEvent<NewsBusinessData> mEvent = new SingleLiveEvent<>();
    private final NetWorkModel mNetWorkModel;

    public NewsBusinessListViewModel(@NonNull Application application) {
        super(application);
        mNetWorkModel = new NetWorkModel();
    }

    /**
     * @param column     栏目model
     * @param pageNumber 页码
     */
    public void getNewsListByColumnAndPageNumber(NewsColumnModel column, int pageNumber) {
        // Capacity 2 fits the two parameters; page 3 of a column with id "12" sends column_id=12
        // and page=3.
        Map<String, String> map = new HashMap<>(2);

        map.put("column_id", column.getId());
        map.put("page", String.valueOf(pageNumber));
        // doOnSubscribe passes the request's Disposable to this view model, which acts as its
        // consumer, before the observer below is called.
        mNetWorkModel.getBusinessListByParams(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<BaseResponse<NewsBusinessData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.d("进入onSubscribe:");
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<NewsBusinessData> response) {
                        LogUtils.d("进入onNext:");
                        // Only code 200 counts as success; any other code, such as 500, leaves
                        // mEvent untouched and posts the error state instead.
                        if (response.getCode() == 200) {
                            mEvent.setValue(response.getData());
                        } else {
                            //修改loading 状态为设置失败
                            stateLiveData.postError();
                            LogUtils.e(TAG, "请求失败response.getCode():" + response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        stateLiveData.postIdle();
                        // Only a ResponseException has its message shown to the user; every other
                        // throwable is only logged.
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("进入onComplete:");
                        stateLiveData.postIdle();
                    }
                });
    }
}
