/*
 * Backs the membership screens: each public method sends one request through NetWorkModel or
 * NetworkFactory and publishes the result on its own SingleLiveEvent, while the inherited
 * stateLiveData reports progress. Every NetWorkModel call follows the same chain: two RxUtils
 * transformers, then doOnSubscribe(this), then an Observer whose onSubscribe posts loading and
 * whose onComplete or onError posts idle. payment, getBuyHistory and cardActivation read the user
 * id from ResourcePreloadUtil without a null check, so they need a cached user. After a successful
 * purchase, payment calls getUserInfo, which refreshes and stores the cached user with the current
 * token.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.http.BaseResponse;
import com.fenvinia.common.http.ResponseException;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.RxUtils;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.LevelInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.entity.OpenVipMenuEntity;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.network.entity.OpenClassHistoryResp;
import com.fenvinia.news.network.entity.OpenVipHistoryBean;
import com.fenvinia.news.network.entity.UserLevelResp;
import com.fenvinia.news.network.entity.VipAgreeBeen;
import com.fenvinia.news.network.entity.VipListResp;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class OpenVIPViewModel extends BaseViewModel {

    /**
     * TAG holds the class name from Utils.getClassName and prefixes the non-200 log lines.
     */
    private final String TAG = Utils.getClassName(this);
    /**
     * Each public event carries one request's result to the observing screen, and only this view
     * model posts to them.
     */
    public SingleLiveEvent<List<OpenVipMenuEntity>> courseLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> alipayInfoLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<VipListResp<OpenVipHistoryBean>> buyHistoryLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<OpenClassHistoryResp> readHistoryLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<VipAgreeBeen> agreeLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<UserLevelResp>> levelLiveData = new SingleLiveEvent<>();
    /**
     * Both payment and cardActivation post here, payment with "success" and cardActivation with
     * "s", so the string an observer receives depends on which call succeeded.
     */
    public SingleLiveEvent<String> respLiveData = new SingleLiveEvent<>();

    /**
     * One NetWorkModel per view model, created in the constructor. getLevelInfo and getUserInfo
     * use NetworkFactory instead of it.
     */
    private final NetWorkModel mNetWorkModel;

    public OpenVIPViewModel(Application application) {
        super(application);
        mNetWorkModel = new NetWorkModel();
    }

    public void getCourse() {
        // Fetches the course menu. A 200 response posts its data list, and any other code posts
        // the error state and logs the code.
        mNetWorkModel.vipCourse()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<BaseResponse<List<OpenVipMenuEntity>>>()
                {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        //弹出加载框
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<OpenVipMenuEntity>> response) {
                        // A non-200 code arrives through onNext, not onError, so the stream still
                        // completes and onComplete posts idle after the error state.
                        if (response.getCode() == 200) {
                            courseLiveData.postValue(response.getData());
                        } else {
                            stateLiveData.postError();
                            LogUtils.e(TAG, "请求失败response.getCode():" + response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        // On failure the state returns to idle, not error. Only a
                        // ResponseException's message is shown as a toast; other throwables are
                        // only logged.
                        stateLiveData.postIdle();
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * byMoney must be non-null because the if unboxes it. The cached user must also exist, since
     * its id is read directly.
     */
    public void payment(OpenVipMenuEntity entity, Boolean byMoney) {
        Map<String, String> map = new HashMap<>(4);
        map.put("userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
        map.put("cardid", entity.id);
        // The two modes are exclusive. For example, byMoney true sends money=entity.price and
        // score="0", and false sends money="0" and score=entity.jiaoNumber.
        if (byMoney) {
            map.put("money", entity.price);
            map.put("score", "0");
        } else {
            map.put("money", "0");
            map.put("score", entity.jiaoNumber);
        }
        // The body is read as raw text rather than a BaseResponse, so the outcome is decided by
        // the exact string the server returns.
        mNetWorkModel.vipPayment(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        //弹出加载框
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole body. A read failure lands in the
                            // catch and shows the exception message as a toast.
                            String result = body.string();
                            // There are three outcomes. "success" means the purchase finished,
                            // "error" means it failed, and any other text is passed on unchanged.
                            if ("success".equals(result)) {
                                ToastUtils.showShort("开通成功");
                                // getUserInfo runs asynchronously. The respLiveData post below
                                // therefore happens before the refreshed user is stored, so
                                // observers cannot rely on the cache being updated yet.
                                getUserInfo(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken()); // 更新用户信息
                                respLiveData.postValue(result);
                            } else if ("error".equals(result)) {
                                ToastUtils.showShort("开通失败");
                            } else {
                                // Any text other than the two markers goes out as-is on
                                // alipayInfoLiveData for the observer to act on.
                                alipayInfoLiveData.postValue(result);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        stateLiveData.postIdle();
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * The page is sent as a decimal string, so page 3 becomes "3", alongside the cached user's id
     * under "userId".
     */
    public void getBuyHistory(int page) {
        Map<String, String> map = new HashMap<>(2);
        map.put("userId", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
        map.put("page", String.valueOf(page));
        mNetWorkModel.vipBuyHistory(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<BaseResponse<VipListResp<OpenVipHistoryBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        //弹出加载框
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<VipListResp<OpenVipHistoryBean>> response) {
                        // Only code 200 publishes the history page. Other codes post the error
                        // state, and onComplete still follows with idle.
                        if (response.getCode() == 200) {
                            buyHistoryLiveData.postValue(response.getData());
                        } else {
                            stateLiveData.postError();
                            LogUtils.e(TAG, "请求失败response.getCode():" + response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        stateLiveData.postIdle();
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * The null check only skips "userId"; a logged-out call sends an empty token.
     */
    public void getReadHistory(int page) {
        Map<String, String> map = new HashMap<>(2);
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            map.put("userId", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
        }
        map.put("page", String.valueOf(page));
        UserInfoModel userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        String token = userInfoModel != null ? userInfoModel.getToken() : "";
        // The token goes into the call with a "Bearer " prefix. For example, token "abc" gives
        // "Bearer abc", and no user gives "Bearer " with a trailing space.
        mNetWorkModel.classReadHistory("Bearer ".concat(token), map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<BaseResponse<OpenClassHistoryResp>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        //弹出加载框
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<OpenClassHistoryResp> response) {
                        if (response.getCode() == 200) {
                            readHistoryLiveData.postValue(response.getData());
                        } else {
                            stateLiveData.postError();
                            LogUtils.e(TAG, "请求失败response.getCode():" + response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        stateLiveData.postIdle();
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    public void getAgree() {
        // Fetches the agreement content. It needs no user data and follows the same 200-or-error
        // handling as getCourse.
        mNetWorkModel.vipAgree()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<BaseResponse<VipAgreeBeen>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        //弹出加载框
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<VipAgreeBeen> response) {
                        if (response.getCode() == 200) {
                            agreeLiveData.postValue(response.getData());
                        } else {
                            stateLiveData.postError();
                            LogUtils.e(TAG, "请求失败response.getCode():" + response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        stateLiveData.postIdle();
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    public void getLevelInfo() {
        // Loading is posted before the request because this chain has no onSubscribe hook.
        // RxLife.to(this) binds the subscription to this view model.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getLeaveInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(levelInfos -> {
                    // Idle is posted before mapping, so the state is already idle when the list
                    // arrives.
                    stateLiveData.postIdle();
                    List<UserLevelResp> levelList = new ArrayList<>();
                    // A null or empty result still posts an empty list, never null, so observers
                    // always receive a value.
                    if (levelInfos != null) {
                        if (levelInfos.size() > 0) {
                            for (LevelInfo info : levelInfos) {
                                UserLevelResp levelResp = new UserLevelResp();
                                levelResp.id = info.getUuid();
                                levelResp.name = info.getName();
                                // Scores are turned into strings with String.valueOf. A level with
                                // minimum 0 and maximum 100 becomes "0" and "100".
                                levelResp.minScore = String.valueOf(info.getMinScore());
                                levelResp.maxScore = String.valueOf(info.getMaxScore());
                                levelList.add(levelResp);
                            }
                        }
                    }
                    levelLiveData.postValue(levelList);
                }, throwable -> {
                    // Failure posts the error state and toasts the message that
                    // ThrowableExpandKt.getMsg builds from the throwable.
                    stateLiveData.postError();
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                });
    }

    /**
     * t is the token to keep. The profile fetched here is converted by NewsDataFactory and then
     * given t, stored under SP_KEY_USER_INFO through RxDataStoreUtil, and set as the in-memory
     * user in ResourcePreloadUtil. No loading state is posted, and a failure only posts the error
     * state.
     */
    public void getUserInfo(String t) {
        NetworkFactory.INSTANCE.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(userInfo -> {
                    UserInfoModel userInfoModel = NewsDataFactory.getNewsDataFactory().userInfoModel(userInfo);
                    userInfoModel.setToken(t);
                    // The token is set before the model is stored, so both copies hold the same
                    // token.
                    RxDataStoreUtil.getRxDataStoreUtil().put(SpKeys.SP_KEY_USER_INFO, userInfoModel);
                    ResourcePreloadUtil.getPreload().setUserInfoModel(userInfoModel);
                }, throwable -> stateLiveData.postError());
    }

    /**
     * Activates a card for the cached user. Success posts "s" on respLiveData, the same event
     * payment uses.
     */
    public void cardActivation(String cardId) {
        Map<String, String> map = new HashMap<>(2);
        map.put("userId", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
        map.put("cardid", cardId);
        mNetWorkModel.cardActivation(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<BaseResponse<Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        //弹出加载框
                        stateLiveData.postLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 200) {
                            respLiveData.postValue("s");
                        } else {
                            // A non-200 code shows the server's message and leaves the state alone
                            // until onComplete posts idle.
                            ToastUtils.showShort(response.getMsg());
                            LogUtils.e(TAG, "请求失败response.getCode():" + response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        stateLiveData.postIdle();
                        if (e instanceof ResponseException) {
                            ToastUtils.showShort(((ResponseException) e).message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }


}
