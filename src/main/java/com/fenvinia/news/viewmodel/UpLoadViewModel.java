/*
 * Sends NetWorkModel upload requests through one shared pipeline. Each request is typed as a reply
 * of string lists, passed through RxUtils.observableToMain and exceptionTransformer, and tied to
 * the ViewModel through doOnSubscribe. Loading state is posted on subscribe and idle on either
 * completion or error, so every request ends the loading shown for it.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.http.ResponseException;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.RxUtils;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.network.entity.JavaData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Uploads the pictures of the picture-upload page: a free upload (title and numbered image parts) or
 * the pictures of an activity. The server's reply goes to mEvent once.
 */
public class UpLoadViewModel extends BaseViewModel {

    public SingleLiveEvent<JavaData<List<String>>> mEvent = new SingleLiveEvent<>();

    private final NetWorkModel mNetWorkModel;

    public UpLoadViewModel(Application application) {
        super(application);
        mNetWorkModel = new NetWorkModel();
    }

    /** A free upload: the text fields go in the query, the images as the given parts. */
    public void uploadPicture(Context context, Map<String, Object> params, List<MultipartBody.Part> files) {
        // Every value is turned into text with String.valueOf, so a null value is sent as the text
        // null and numbers as their decimal form.
        Map<String, String> query = new HashMap<>(params.size());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(mNetWorkModel.uploadPicture(query, files));
    }

    /** The pictures of an activity: text fields and image files in one multipart form. */
    public void updateImage(Context context, Map<String, Object> params) {
        send(mNetWorkModel.updateImage(params));
    }

    /**
     * The cast is unchecked and has no effect at run time; the emitted type is only checked where
     * an observer of mEvent reads it.
     */
    @SuppressWarnings("unchecked")
    private void send(io.reactivex.Observable<?> request) {
        ((io.reactivex.Observable<JavaData<List<String>>>) request)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<JavaData<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Runs when the request is subscribed, before any network result.
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(JavaData<List<String>> result) {
                        // setValue hands the reply to mEvent at once. No state is posted here, as
                        // onComplete follows.
                        mEvent.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("上传失败:" + e.getMessage(), e);
                        // Idle is posted first, so the loading ends on every failure. Only a
                        // ResponseException's message is shown as a toast; other errors are only
                        // logged.
                        stateLiveData.postIdle();
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A request that emits nothing still ends here and leaves the loading
                        // state, with mEvent unchanged.
                        stateLiveData.postIdle();
                    }
                });
    }
}
