/*
 * Supplies the ad shown at launch and on wake, and reports ad events. The launch path fetches
 * StartAdInfo items through NetworkFactory, then getCurAD rotates through them using a shown-ad
 * history kept as JSON in RxDataStoreUtil, starting downloads for videos not yet on disk.
 * downloadStartAdFile marks each finished download under its local path, which is the key getCurAD
 * checks later. The wake path drops expired items, picks one by sortNo weight and swaps in a local
 * video path when the file exists.
 */
package com.fenvinia.ad.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.ad.network.NetWorkModel;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.http.BaseResponse;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.RxUtils;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.StartAdInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.network.entity.AdsData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class AdViewModel extends BaseViewModel {

    public SingleLiveEvent<Boolean> requestPermissions = new SingleLiveEvent<>();

    /**
     * Receives the chosen launch ad, or null when none is ready or the request fails.
     */
    public SingleLiveEvent<StartAdInfo> adLiveData = new SingleLiveEvent<>();

    /**
     * Receives the weighted wake ad, or null when none remains or the request fails.
     */
    public SingleLiveEvent<AdsData.AdsStartItem> wakeAdLiveData = new SingleLiveEvent<>();

    private final NetWorkModel mNetWorkModel;

    public AdViewModel(Application application) {
        super(application);
        LogUtils.i("ADS", "GirlsViewModel------>");
        mNetWorkModel = new NetWorkModel();
    }

    public void getAdItem(){
        // The request runs on the io scheduler, results arrive on the main thread, and RxLife ties
        // the subscription to this view model; success and failure both post a value.
        NetworkFactory.INSTANCE.getStartAd().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe(adsStartItems -> adLiveData.setValue(getCurAD(adsStartItems)), throwable -> adLiveData.setValue(null));
    }

    /** The wake ad: of the wake ads still valid, one chosen by weight (null when none). */
    @SuppressWarnings("unchecked")
    public void getWakeAdItem() {
        // NetWorkModel returns a raw Observable, so the payload is cast here; expired items leave
        // the list before the weighted pick, and null data or an error posts null.
        mNetWorkModel.wakeAdDataGet(new HashMap<>()).compose(RxUtils.observableToMain()).subscribe(resp -> {
            List<AdsData.AdsStartItem> items = ((BaseResponse<List<AdsData.AdsStartItem>>) resp).getData();
            if (items != null) transAdsEntity(items);
            wakeAdLiveData.setValue(items == null ? null : getStartADSEntity(items));
        }, e -> wakeAdLiveData.setValue(null));
    }

    //选取尚未展示过的广告，视频广告需已下载到本地；全部展示过则清空记录重新选取
    private StartAdInfo getCurAD(List<StartAdInfo> adInfos) {
        if(adInfos.size()==0){
           return null;
        }
        //数据缓存池
        String adCatchStr = RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_START_AD_IDS,"");
        List<StartAdInfo> startAdInfos =new ArrayList<>();
        startAdInfos = JSON.parseArray(adCatchStr,StartAdInfo.class);
        // When parsing yields null, start from an empty history.
        if(startAdInfos == null) startAdInfos =new ArrayList<>();
        StartAdInfo startAdInfo = null;
        // Local paths whose download this call already started, so the second pass does not start
        // them again.
        List<String> startedPaths = new ArrayList<>();
        for (StartAdInfo adInfo : adInfos) {
            if (startAdInfos.contains(adInfo)) continue;
            if("videostart".equalsIgnoreCase(adInfo.getStartstyle())){
                String storePath = BaseApplication.getInstance().getFilesDir().toString()+"/file/openScreen/"+adInfo.getUuid();
                // A video counts as ready only when the value stored under its local path equals
                // its current URL, as downloadStartAdFile writes after success; a changed URL
                // triggers a new download.
                String s = RxDataStoreUtil.getRxDataStoreUtil().getString(storePath,"");
                if(!s.equals(adInfo.getVideopath())){
                    downloadStartAdFile(adInfo.getVideopath(),storePath);
                    startedPaths.add(storePath);
                    continue;
                }else{
                    // Point the ad at the local copy so the caller plays the file on disk.
                    adInfo.setVideopath(storePath);
                }
            }
            startAdInfo = adInfo;
            break;
        }
        // Every ad was shown or is still downloading. Example: image ad A and video B not on disk,
        // history [A]: the first pass skips A and starts B's download; here the history is cleared
        // and A is picked again.
        if(startAdInfo==null){
            RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_START_AD_IDS);
            startAdInfos.clear();
            for (StartAdInfo adInfo : adInfos) {
                if("videostart".equalsIgnoreCase(adInfo.getStartstyle())){
                    String storePath = BaseApplication.getInstance().getFilesDir().toString()+"/file/openScreen/"+adInfo.getUuid();
                    String s = RxDataStoreUtil.getRxDataStoreUtil().getString(storePath,"");
                    if(!s.equals(adInfo.getVideopath())) {
                        if (!startedPaths.contains(storePath)) downloadStartAdFile(adInfo.getVideopath(), storePath);
                        continue;
                    }else{
                        adInfo.setVideopath(storePath);
                    }
                }
                startAdInfo=adInfo;
                break;
            }
        }
        // Record the pick so the next launch moves on; when both passes find nothing, no history
        // is stored.
        if(startAdInfo!=null){
            startAdInfos.add(startAdInfo);
            RxDataStoreUtil.getRxDataStoreUtil().put(SpKeys.SP_KEY_START_AD_IDS, JSON.toJSONString(startAdInfos));
        }

        return startAdInfo;

    }
    /**
     * Only a successful download writes the localPath-to-URL marker, so a failed one is only
     * logged and is retried by a later getCurAD call.
     */
    private void downloadStartAdFile(String picUrl,String localPath){
        RxHttp.get(picUrl)
                .toDownloadObservable(localPath)
                .onProgress(progress -> Logger.e("文件下载进度："+progress.toString()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String s) {
                        RxDataStoreUtil.getRxDataStoreUtil().put(localPath,picUrl);
                        Logger.e("文件下载成功：" + s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("文件下载失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Reports an ad event; the token is added only when user info is preloaded.
     */
    public void addEvent(String id, String event) {
        LogUtils.d("进入网络请求");
        Map<String, String> map = new HashMap<>();
        map.put("event", event);
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            map.put("token", ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
        }

        // The RxJava 2 Observer matches the Observable from NetWorkModel; its callbacks ignore the
        // response and any error.
        mNetWorkModel.addEvent(id, map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new io.reactivex.Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills each item's start and end times from its date strings, then removes in place each item
     * whose end time is before the current time.
     */
    private void transAdsEntity(List<AdsData.AdsStartItem> adsStartItems) {
        long curTimeMillis = System.currentTimeMillis();
        for (AdsData.AdsStartItem item : adsStartItems) {
            item.setValidEndTime(DateUtil.getDateTime(item.getValidEnd()));
            item.setValidStartTime(DateUtil.getDateTime(item.getValidBegin()));
        }
        // An explicit Iterator is needed because removing inside a for-each loop throws
        // ConcurrentModificationException.
        for (Iterator<AdsData.AdsStartItem> it = adsStartItems.iterator(); it.hasNext(); ) {
            AdsData.AdsStartItem item = it.next();
            if (curTimeMillis > item.getValidEndTime()) {
                it.remove();
            }
        }

    }

    /**
     * Each step draws rd from 1 to the remaining total and takes the item if its sortNo reaches
     * rd, else subtracts its weight. Example: weights 3 and 1, total 4: the first wins when rd is
     * 1 to 3; otherwise total becomes 1 and the second wins. All-zero weights give null.
     */
    private AdsData.AdsStartItem getStartADSEntity(List<AdsData.AdsStartItem> adsStartItems) {
        AdsData.AdsStartItem useItem = null;
        int total = 0;
        for (AdsData.AdsStartItem item : adsStartItems) {
            total += item.getSortNo();
        }
        for (AdsData.AdsStartItem item : adsStartItems) {
            double rd = Math.floor(Math.random() * total + 1);
            if (item.getSortNo() >= rd) {
                useItem = item;
                break;
            } else {
                total -= item.getSortNo();
            }
        }
        if (useItem != null) {
            // A chosen video item gets its local file path when the download exists; otherwise a
            // download starts and the item is returned with no video path.
            if ("video".equalsIgnoreCase(useItem.getStartStyle())) {
                File file = new File(BaseApplication.getInstance().getDownloadFilePath(useItem.getVideoPath()));
                if (file.isFile()) {
                    useItem.setVideoPath(BaseApplication.getInstance().getDownloadFilePath(useItem.getVideoPath()));
                } else {
                    BaseApplication.getInstance().downloadTask(useItem.getVideoPath());
                    useItem.setVideoPath(null);
                }
            }
        }
        return useItem;

    }


}
