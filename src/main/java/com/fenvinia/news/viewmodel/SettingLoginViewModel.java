/*
 * Backs the account, messaging and follow screens. Each public method starts one request, most
 * through NetworkFactory.INSTANCE and two through NetWorkModel. The request runs on the IO
 * scheduler and its result arrives on the main thread, where it goes into one of the
 * SingleLiveEvent or LiveData fields below, while the inherited stateLiveData carries loading,
 * success, idle, error and no-network states. Password, SMS-code, one-key, third-party,
 * registration and bindMobile logins all end in loginSuccess, which stores a bearer token, fetches
 * and saves the profile and then broadcasts a login event. Profile edits reload the profile
 * through getUserInfo using the token already held in ResourcePreloadUtil, and reading history
 * lives in a local NewsDatabase table that getReadList prunes before loading.
 */
package com.fenvinia.news.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvinia.common.base.AppManager;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.event.StateLiveData;
import com.fenvinia.common.http.BaseResponse;
import com.fenvinia.common.http.ResponseException;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.RxUtils;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.HomeAdInfo;
import com.fenvinia.network.entity.InviteCodeResp;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.network.entity.LoginResp;
import com.fenvinia.network.entity.MessageInfo;
import com.fenvinia.network.entity.MessageUnReadInfo;
import com.fenvinia.network.entity.MineServiceResp;
import com.fenvinia.network.entity.MoreReporterResp;
import com.fenvinia.network.entity.ReporterMessageInfo;
import com.fenvinia.network.entity.XJSServiceModel;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.dao.NewsDao;
import com.fenvinia.news.dao.NewsDaoDao;
import com.fenvinia.news.dao.NewsDatabase;
import com.fenvinia.news.model.MessageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.network.entity.JavaData;
import com.fenvinia.news.network.entity.ServiceData;
import com.fenvinia.news.network.entity.ServiceFuncData;
import com.fenvinia.news.utils.AppThemeManager;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class SettingLoginViewModel extends BaseViewModel {

    /**
     * Tag passed to LogUtils by the failure branches of follower and sendPrivateInfo.
     */
    private final String TAG = Utils.getClassName(this);

    /**
     * Only follower and sendPrivateInfo use this model; every other request goes through
     * NetworkFactory.INSTANCE.
     */
    private final NetWorkModel mNetWorkModel = new NetWorkModel();

    public SettingLoginViewModel(Application application) {
        super(application);
    }

    /**
     * Receives the full profile from loginSuccess or getUserInfo, after it has been mapped, given
     * its token and saved under SP_KEY_USER_INFO.
     */
    public SingleLiveEvent<UserInfoModel> mEvent = new SingleLiveEvent<>();
    /**
     * Carries paged follow lists and history messages; follower (on code 200) and removeSubscribe
     * set it to null, as a signal that carries no page.
     */
    public SingleLiveEvent<NewsPageModel<List<NewsModel>>> mNewsList = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MessageModel>> mMessageEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mStyleHeadEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ServiceFuncData> mServiceEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ServiceFuncData>> mServiceListEvent = new SingleLiveEvent<>();
    /**
     * Set to SUCCESS or FAIL by sendVerificationCode only.
     */
    public SingleLiveEvent<Constant.Status> mStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<InviteCodeResp> mCode = new SingleLiveEvent<>();
    /**
     * Filled by modifyPassword and changePassword with a locally built JavaData whose code is 200;
     * only modifyPassword adds a one-message data list.
     */
    public SingleLiveEvent<JavaData<ArrayList<String>>> bingingCode = new SingleLiveEvent<>();
    /**
     * Read history built by getReadList; deleteReadList sets it to null after deleting rows.
     */
    public SingleLiveEvent<List<NewsModel>> mList = new SingleLiveEvent<>();
    public SingleLiveEvent<JavaData> mFollowerEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> unReadMessage = new SingleLiveEvent<>();
    /**
     * Captcha image as a data URI string, set by getImageCode.
     */
    public SingleLiveEvent<String> imageCodeLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> mBooleanEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<BaseListResp<JhhInfo>> jhhListLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<BaseListResp<MessageInfo>> messageInfoLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<List<ReporterMessageInfo>> chatListLiveData = new SingleLiveEvent<>();
    // the conversation with a reporter: a page of its history, a message sent; the more-reporters list
    public SingleLiveEvent<List<ReporterMessageInfo>> chatHistoryLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ReporterMessageInfo> sentMessageLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<MoreReporterResp> moreReporterLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<List<MessageUnReadInfo>> messageUnReadLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<List<MineServiceResp>> mineServiceLiveData = new SingleLiveEvent<>();

    /**
     * Becomes true after the account-deletion request in userCancel succeeds.
     */
    public StateLiveData<Boolean> userCancelLiveData = new StateLiveData<>();

    /**
     * Home ad list, or null when the request fails.
     */
    public MutableLiveData<List<HomeAdInfo>> homeAdLiveData = new MutableLiveData<>();

    /**
     * Generated once for each ViewModel and sent by both getImageCode and login, so a password
     * login carries the same id as the captcha fetched on this instance; a new ViewModel gets a
     * new id.
     */
    public String imageCodeId = UUID.randomUUID().toString();


    /**
     * Password login with the captcha text in code. On success the response goes to loginSuccess;
     * on failure the error text is toasted. Both branches end in the idle state, not error.
     */
    public void login(String account,String password,String code){
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.pwdLogin(account,password,code,imageCodeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            loginSuccess(t);
            stateLiveData.postIdle();
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postIdle();
        });
    }

    /**
     * Fetches a captcha for the account under imageCodeId and turns its base64 payload into a data
     * URI by prefixing it. For example, a payload X becomes "data:image/jpg;base64,X", which an
     * image view can load directly.
     */
    public void getImageCode(String account){
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getImageCode(account,imageCodeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            imageCodeLiveData.setValue("data:image/jpg;base64,"+t.getCaptcha());
            stateLiveData.postIdle();
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postIdle();
        });
    }

    /**
     * Shared last step of the login paths. It first stores a UserInfoModel that holds only the
     * bearer token, then requests the profile. On success the mapped profile gets the same token
     * and is published on mEvent, saved to RxDataStoreUtil and set in ResourcePreloadUtil;
     * savePushId runs, the state goes idle and EventBus posts LoginSuccess. If the profile request
     * fails, the token-only model stays in ResourcePreloadUtil and the error is toasted.
     */
    public void loginSuccess(LoginResp response){
        if (response.getFeedbackMsg() != null && response.getFeedbackMsg().length() > 0)  ToastUtils.showPintToast(response.getFeedbackMsg());
        UserInfoModel userInfo = new UserInfoModel();
        // The token is stored with a "bearer " prefix; for example, access token abc is stored as
        // "bearer abc".
        userInfo.setToken("bearer " + response.getAccess_token());
        ResourcePreloadUtil.getPreload().setUserInfoModel(userInfo);//请及时保存用户信息
        NetworkFactory.INSTANCE.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            UserInfoModel userInfoModel = NewsDataFactory.getNewsDataFactory().userInfoModel(t);
            // The token is set again here because the factory builds a separate model from the
            // profile response.
            userInfoModel.setToken("bearer " + response.getAccess_token());
            mEvent.setValue(userInfoModel);
            RxDataStoreUtil.getRxDataStoreUtil().put(SpKeys.SP_KEY_USER_INFO,userInfoModel);
            ResourcePreloadUtil.getPreload().setUserInfoModel(userInfoModel);
            savePushId();
            stateLiveData.postIdle();
            EventBus.getDefault().post(EventFactory.getEventFactory().LoginSuccess());
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postIdle();
        });
    }

    public void savePushId() {
    }

    /**
     * Runs the lookup on the calling thread, including the Geocoder call, which blocks until it
     * has an answer.
     */
    public void startLocation(){
        getLastLocation();
    }
    /**
     * Picks the most accurate cached fix from the enabled providers and reverse-geocodes it to at
     * most one address. It writes coordinates, a city normalized by removeEnd and a joined region
     * string into the shared LocationModel. Nothing is written when there is no cached fix, when
     * the geocoder returns null or when it throws IOException. It asks for no fresh location
     * update.
     */
    private void getLastLocation(){
        LocationManager locationManager = (LocationManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return;
        // Passing true limits the list to providers that are currently enabled.
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) continue;
            // A smaller accuracy value means a tighter radius, so a fix at 8 m replaces one at 40
            // m; providers without a cached fix are skipped.
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }
        Geocoder geocoder = new Geocoder(BaseApplication.getInstance().getApplicationContext());
        List<Address> result = null;
        if (location != null) {
            try {
                // maxResults is 1, so the loop below runs at most once.
                result = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (result != null) {
            for (Address mAddress : result) {
                // The stored coordinates are those of the geocoded address, not of the raw fix.
                ResourcePreloadUtil.getPreload().getLocationModel().setLongitude(mAddress.getLongitude());
                ResourcePreloadUtil.getPreload().getLocationModel().setLatitude(mAddress.getLatitude());
                ResourcePreloadUtil.getPreload().getLocationModel().setAddress(removeEnd(mAddress.getLocality()));
                // Joins admin area, locality and sub-locality with no separator and skips empty
                // parts. For example, province P, city C and district D give "PCD"; with no
                // district the result is "PC".
                StringBuffer stringBuffer=new StringBuffer();
                if (!TextUtils.isEmpty(mAddress.getAdminArea())){
                    stringBuffer.append(mAddress.getAdminArea());
                }
                if (!TextUtils.isEmpty(mAddress.getLocality())){
                    stringBuffer.append(mAddress.getLocality());
                }
                if (!TextUtils.isEmpty(mAddress.getSubLocality())){
                    stringBuffer.append(mAddress.getSubLocality());
                }
                ResourcePreloadUtil.getPreload().getLocationModel().setLocationAddress(stringBuffer.toString());
            }
        }
    }
    /**
     * Maps a locality to one of thirteen fixed city names by matching substrings in both
     * directions: a city matches if it contains the input or the input contains it. A null input
     * or no match returns "南京". If several entries match, the last one in list order wins, because
     * the loop keeps overwriting cityType. For example, "苏州市" contains "苏州" and yields "苏州".
     */
    private String removeEnd(String mAddress) {
        String cityType="南京";
        if (mAddress==null){
            return cityType;
        }
        List<String> citys = new ArrayList<>();
        citys.add("南京");
        citys.add("无锡");
        citys.add("徐州");
        citys.add("常州");
        citys.add("苏州");
        citys.add("南通");
        citys.add("连云港");
        citys.add("淮安");
        citys.add("盐城");
        citys.add("扬州");
        citys.add("镇江");
        citys.add("泰州");
        citys.add("宿迁");
        for (String city : citys) {
            if (city.contains(mAddress) || mAddress.contains(city)) {
                cityType=city;
            }
        }
        return cityType;
    }

    /**
     * 获取字典表
     */
    public void getDictionary(String type) {

    }

    public void getService() {

    }

    /**
     * Logs in with loginToken. Success posts the success state and passes the response to
     * loginSuccess, whose profile request later posts idle. Failure posts error, toasts and logs
     * the message, then finishes whatever activity AppManager reports as current.
     */
    public void loginByloginToken(String loginToken){
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.oneKeyLogin(loginToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            loginSuccess(t);
        }, e -> {
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            Logger.e(e.getMessage());
            AppManager.getAppManager().currentActivity().finish();
        });
    }

    /**
     * Logs in with phone and SMS code. Success goes through loginSuccess and then posts idle;
     * failure toasts the message and posts error.
     */
    public void loginByPhoneCode(String phone, String code) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.smsCodeLogin(phone,code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            loginSuccess(t);
            stateLiveData.postIdle();
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postError();
        });
    }

    /**
     * 手机号码绑定
     */
    public void updateMobile(String phone, String code) {
        // Once the new number is accepted, the profile is reloaded with the token already held so
        // that mEvent reflects the change. On success the state is not set back from loading here;
        // only getUserInfo's failure branch changes it.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.updateMobile(phone,code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            getUserInfo(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
            savePushId();
        }, e -> {
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }


    /**
     * Posts the caller's map unchanged and treats the response as a login by passing it to
     * loginSuccess; failure posts error and toasts.
     */
    public void bindMobile(Map<String, String> map) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.bindMobile(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            loginSuccess(t);
        }, e -> {
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * The same code value is passed as both the third and the fourth argument of userRegister. On
     * success the state is posted as success before loginSuccess runs.
     */
    public void registerUser(String phone, String pwd, String code) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.userRegister(phone,pwd,code,code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            loginSuccess(t);
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postError();
        });
    }

    /**
     * Resets the password by phone and code, again passing code twice. Success is reported through
     * bingingCode with code 200 and the single message "密码修改成功", and the state returns to idle.
     */
    public void modifyPassword(String phone, String pwd, String code) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.resetPwd(phone,pwd,code,code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            JavaData javaData = new JavaData();
            javaData.setCode(200);
            List<String> list = new ArrayList<>();
            list.add("密码修改成功");
            javaData.setData(list);
            bingingCode.setValue(javaData);
            stateLiveData.postIdle();
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postIdle();
        });

    }

    /**
     * Passes pwd as both arguments of changePwd. Success emits a code-200 JavaData with no data
     * list, which tells it apart from the value modifyPassword emits.
     */
    public void changePassword(String pwd) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.changePwd(pwd,pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            JavaData javaData = new JavaData();
            javaData.setCode(200);
            bingingCode.setValue(javaData);
            stateLiveData.postIdle();
        }, e -> {
            // The message is read through ThrowableExpandKt, like the other handlers.
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postIdle();
        });
    }


    /**
     * Turns a third-party auth result into request fields and tries to log in with them. Only the
     * WEIXIN, QQ and SINA branches fill the map; any other platform sends an empty map. Success
     * dismisses the loading dialog and the JVerification login page, then passes the response to
     * loginSuccess.
     */
    public void loginBind(SHARE_MEDIA thridPlatform, Map<String, String> thirdPlatformResult){
        Map<String, String> thirdMaprequest = new HashMap<>();
        // The keys differ by platform. SINA supplies id and token from uid and accessToken, the
        // other two from openid and access_token, and only WEIXIN also sends unionId.
        if (thridPlatform == SHARE_MEDIA.WEIXIN) {
            thirdMaprequest.put("id", thirdPlatformResult.get("openid"));
            thirdMaprequest.put("accessToken", thirdPlatformResult.get("access_token"));
            thirdMaprequest.put("type", "wechat");
            thirdMaprequest.put("unionId", thirdPlatformResult.get("unionid"));
            thirdMaprequest.put("username", thirdPlatformResult.get("screen_name"));
            thirdMaprequest.put("head", thirdPlatformResult.get("iconurl"));
        } else if (thridPlatform == SHARE_MEDIA.QQ) {
            thirdMaprequest.put("id", thirdPlatformResult.get("openid"));
            thirdMaprequest.put("accessToken", thirdPlatformResult.get("access_token"));
            thirdMaprequest.put("type", "qq");
            thirdMaprequest.put("username", thirdPlatformResult.get("screen_name"));
            thirdMaprequest.put("head", thirdPlatformResult.get("iconurl"));
        } else if (thridPlatform == SHARE_MEDIA.SINA) {
            thirdMaprequest.put("id", thirdPlatformResult.get("uid"));
            thirdMaprequest.put("accessToken", thirdPlatformResult.get("accessToken"));
            thirdMaprequest.put("type", "weibo");
            thirdMaprequest.put("username", thirdPlatformResult.get("screen_name"));
            thirdMaprequest.put("head", thirdPlatformResult.get("avatar_hd"));
        }
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.threeLogin(thirdMaprequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            LoadingDialogUtils.getInstance().dismiss();
            stateLiveData.postIdle();
            JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String content) {

                }
            });
            loginSuccess(t);

        }, e -> {
            LoadingDialogUtils.getInstance().dismiss();
            stateLiveData.postError();
            // For error code 400010079 the built request map travels inside a NewsModel to the
            // container activity with type BING_PHONE_NUM, the current activity is finished, and
            // the return skips the toast and the log.
            if (ThrowableExpandKt.getCode(e) == 400010079) {
                // The NewsModel holds the bind-phone title as both id and title, and the request
                // map as its extra map.
                NewsModel model = new NewsModel(1);
                model.setId("绑定手机号");
                model.setTitle("绑定手机号");
                model.setExtraMap(thirdMaprequest);
                ARouter.getInstance()
                        .build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.BING_PHONE_NUM)
                        .withSerializable("model",model)
                        .navigation();
                AppManager.getAppManager().currentActivity().finish();
                return;
            }
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            Logger.e(e.getMessage());
        });
    }

    /**
     * Builds the request fields in the same way as loginBind but calls threeBind. On success it
     * dismisses the loading dialog and reloads the profile with the held token. No loading state
     * is posted before the request.
     */
    public void accountBind(SHARE_MEDIA thridPlatform, String phoneToken, Map<String, String> thirdPlatformResult , Activity activity){
        Map<String, String> thirdMaprequest = new HashMap<>();
        if (thridPlatform == SHARE_MEDIA.WEIXIN) {
            thirdMaprequest.put("id", thirdPlatformResult.get("openid"));
            thirdMaprequest.put("accessToken", thirdPlatformResult.get("access_token"));
            thirdMaprequest.put("type", "wechat");
            thirdMaprequest.put("unionId", thirdPlatformResult.get("unionid"));
            thirdMaprequest.put("username", thirdPlatformResult.get("screen_name"));
            thirdMaprequest.put("head", thirdPlatformResult.get("iconurl"));
        } else if (thridPlatform == SHARE_MEDIA.QQ) {
            thirdMaprequest.put("id", thirdPlatformResult.get("openid"));
            thirdMaprequest.put("accessToken", thirdPlatformResult.get("access_token"));
            thirdMaprequest.put("type", "qq");
            thirdMaprequest.put("username", thirdPlatformResult.get("screen_name"));
            thirdMaprequest.put("head", thirdPlatformResult.get("iconurl"));
        } else if (thridPlatform == SHARE_MEDIA.SINA) {
            thirdMaprequest.put("id", thirdPlatformResult.get("uid"));
            thirdMaprequest.put("accessToken", thirdPlatformResult.get("accessToken"));
            thirdMaprequest.put("type", "weibo");
            thirdMaprequest.put("username", thirdPlatformResult.get("screen_name"));
            thirdMaprequest.put("head", thirdPlatformResult.get("avatar_hd"));
        }
        NetworkFactory.INSTANCE.threeBind(thirdMaprequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            LoadingDialogUtils.getInstance().dismiss();
            getUserInfo(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
        }, e -> {
            LoadingDialogUtils.getInstance().dismiss();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            Logger.e(e.getMessage());
            stateLiveData.postError();
        });
    }

    /**
     * Deletion success is reported both on userCancelLiveData (true) and as the success state.
     */
    public void userCancel() {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.userDestroy().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            userCancelLiveData.postValue(true);
            stateLiveData.postSuccess();
        }, e -> {
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * The upload result t becomes the head argument of saveUserInfo and every other field is null;
     * saveUserInfo posts loading again before its own request.
     */
    public void uploadUserHead(String path) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.upLoadFile(path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            saveUserInfo(t, null, null, null, null, null, null,null);
            stateLiveData.postSuccess();
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            stateLiveData.postError();
        });
    }

    /**
     * Sends all eight profile fields as given. On success it reloads the profile and posts success
     * straight away, before the reload finishes; failure posts error without a toast.
     */
    public void saveUserInfo(String head, String niceName, String sex, String birthday, String introduce, String location, String job,String email) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.updateUserInfo(head,niceName,sex,birthday,introduce,location,job,email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            getUserInfo(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
            stateLiveData.postSuccess();
        }, e -> {
            stateLiveData.postError();
        });
    }

    /**
     * Reloads the profile and gives the mapped model the token passed in. The model is saved to
     * RxDataStoreUtil and set in ResourcePreloadUtil before mEvent fires. Unlike loginSuccess,
     * this sends no login event and posts no idle state.
     */
    public void getUserInfo(String token) {
        NetworkFactory.INSTANCE.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            UserInfoModel model = NewsDataFactory.getNewsDataFactory().userInfoModel(t);
            model.setToken(token);
            RxDataStoreUtil.getRxDataStoreUtil().put(SpKeys.SP_KEY_USER_INFO,model);
            ResourcePreloadUtil.getPreload().setUserInfoModel(model);
            mEvent.setValue(model);
        }, e -> {
            stateLiveData.postError();
        });
    }

    public void getFollowFans(String token, int pageNum) {

    }

    public void getFollower(String token, int pageNum) {

    }

    /**
     * 阅读历史
     */
    public void getReadList() {
        // Deletes rows whose ReadTime is at or before the current time minus 90 days, so the
        // loaded list holds only newer entries.
        deleteNDaysAgoHistoryWithDayCount(-90);
        // The greenDAO load and the deletes above run on the calling thread.
        List<NewsDao> list = NewsDatabase.getInstance().getDaoSession().getNewsDaoDao().loadAll();
        List<NewsModel> list1 = new ArrayList<>();
        // Each stored row becomes a NewsModel(5). The url is copied only when it is non-empty, so
        // an empty one leaves the model's own value in place.
        for (int i = 0; i < list.size(); i++) {
            NewsModel model = new NewsModel(5);
            NewsDao entity = list.get(i);
            model.setId(entity.getStoryId());
            model.setSource(entity.getSource());
            model.setChecked(entity.getIsChecked());
            model.setTime(entity.getTime());
            model.setTitle(entity.getTitle());
            if (!TextUtils.isEmpty(entity.getUrl())) {
                model.setUrl(entity.getUrl());
            }
            model.setType(Constant.getTypeModelByTypeId(entity.getType()));
            list1.add(model);
        }
        mList.setValue(list1);
    }

    /**
     * 删除阅读
     *
     * @param list
     */
    public void deleteReadList(List<NewsModel> list) {
        // Compares every stored row with every selected model by story id, which costs rows times
        // selections, and deletes each match; mList is then set to null.
        List<NewsDao> list1 = NewsDatabase.getInstance().getDaoSession().getNewsDaoDao().loadAll();
        for (int i = 0; i < list1.size(); i++) {
            NewsDao entity = list1.get(i);
            for (NewsModel model : list) {
                if (model.getId().equals(entity.getStoryId())) NewsDatabase.getInstance().getDaoSession().delete(entity);
            }
        }
        mList.setValue(null);
    }

    /**
     * 系统消息
     */
    public void getSysMessage(int page) {

        // Requests one page of message types 2, 3, 4, 6, 7 and 9. getSysCommentMessage asks for 5
        // and 10 to 13 and getHistoryList for 1, all through getMessageList. The two system
        // methods share messageInfoLiveData.
        stateLiveData.postLoading();
        List<Integer> mTypeList = new ArrayList<>();
        mTypeList.add(2);
        mTypeList.add(3);
        mTypeList.add(4);
        mTypeList.add(6);
        mTypeList.add(7);
        mTypeList.add(9);
        NetworkFactory.INSTANCE.getMessageList(mTypeList,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            // postValue is used even though this code already runs on the main thread, so
            // observers get the value on a later main-loop pass.
            messageInfoLiveData.postValue(t);
        }, e -> {
            stateLiveData.postError();
            Logger.e(ThrowableExpandKt.getMsg(e));
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });

    }


    public void getSysCommentMessage(int page) {
        stateLiveData.postLoading();
        List<Integer> mTypeList = new ArrayList<>();
        mTypeList.add(5);
        mTypeList.add(10);
        mTypeList.add(11);
        mTypeList.add(12);
        mTypeList.add(13);
        NetworkFactory.INSTANCE.getMessageList(mTypeList,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            messageInfoLiveData.postValue(t);
        }, e -> {
            stateLiveData.postError();
            Logger.e(ThrowableExpandKt.getMsg(e));
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });

    }

    /**
     * Uses the profile's reporter ID when it has one and the user id otherwise. A profile must
     * already be held in ResourcePreloadUtil. On error the list is set to null and no toast is
     * shown.
     */
    public void getChatList(int page) {
        UserInfoModel userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        String id = userInfoModel.getReporterID() != null ? userInfoModel.getReporterID() : userInfoModel.getId();
        NetworkFactory.INSTANCE.getChatList(id,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            chatListLiveData.setValue(t.getContent());
        }, e -> {
            chatListLiveData.setValue(null);
        });
    }

    /**
     * Passes all four arguments through unchanged and publishes the page content, or null when the
     * request fails.
     */
    public void getReporterChatHistory(String fromUser, String toUser, int page, String createTimestamp) {
        NetworkFactory.INSTANCE.getReporterChatHistory(fromUser, toUser, page, createTimestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            chatHistoryLiveData.setValue(t.getContent());
        }, e -> {
            chatHistoryLiveData.setValue(null);
        });
    }

    /**
     * Publishes the message the server returns on sentMessageLiveData; on failure only a toast is
     * shown and the LiveData is left as it was.
     */
    public void sendReporterMessage(int fromType, String fromUser, String toUser, String content) {
        NetworkFactory.INSTANCE.sendReporterMessage(fromType, fromUser, toUser, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            sentMessageLiveData.setValue(t);
        }, e -> {
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * Publishes the page, or null when the request fails.
     */
    public void getMoreReporterList(int page) {
        NetworkFactory.INSTANCE.getMoreReporterList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            moreReporterLiveData.setValue(t);
        }, e -> {
            moreReporterLiveData.setValue(null);
        });
    }

    /**
     * Returns early when no profile is held. On failure it posts null instead of leaving the last
     * counts in place.
     */
    public void getUnReadNum() {
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
            return;
        }
        NetworkFactory.INSTANCE.getUnReadNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            messageUnReadLiveData.postValue(t);
        }, e -> {
            messageUnReadLiveData.postValue(null);
        });
    }

    /**
     * Needs a held profile; both the result and any error are ignored.
     */
    public void clearUnRead() {
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
            return;
        }
        NetworkFactory.INSTANCE.clearUnRead().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {

        }, e -> {

        });
    }

    /**
     * 历史归档
     *
     * @param dayCount
     */
    public void deleteNDaysAgoHistoryWithDayCount(Integer dayCount) {
        // Moves the current date by dayCount days (a negative value goes back), formats the result
        // as yyyy-MM-dd HH:mm:ss and deletes every row whose ReadTime is less than or equal to
        // that string. Comparing the strings gives time order because the pattern has fixed width
        // and puts the largest unit first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);
        // Calendar is lenient by default, so a day value out of range rolls into earlier months or
        // years; day 10 plus -90 lands about three months back.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dayCount);
        Date currDate2 = null;
        try {
            // Formatting and then parsing drops the milliseconds; the result is formatted again
            // for the query below.
            currDate2 = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Deletes in SQL without detaching entity objects the DAO session may already hold in
        // memory.
        NewsDatabase.getInstance().getDaoSession().getNewsDaoDao().queryBuilder().where(NewsDaoDao.Properties.ReadTime.le(sdf.format(currDate2))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 关注
     */
    public void follower(String token, String userId, String type) {
        // Uses a callback Observer. The state goes idle on subscribe, loading when the item
        // arrives and success on completion, so even a non-200 reply ends in success. Whether the
        // follow worked is decided by data.getCode() in onNext.
        Map<String, String> params = new HashMap<>(2);
        params.put("otheruserid", userId);
        params.put("token", token);
        mNetWorkModel.follower(params, type)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<JavaData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        stateLiveData.postIdle();
                    }

                    @Override
                    public void onNext(JavaData data) {
                        stateLiveData.postLoading();
                        if (data.getCode() == 200) {
                            // mNewsList is cleared before mFollowerEvent receives the response, so
                            // observers of both see them in that order.
                            mNewsList.setValue(null);
                            mFollowerEvent.setValue(data);
                        } else {
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                ToastUtils.showShort(data.getMsg());
                            }
                            LogUtils.e(TAG, "请求失败response.getCode():" + data.getCode() + ":" + data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        if (e instanceof ResponseException) {
                            ResponseException exception = (ResponseException) e;
                            ToastUtils.showShort(exception.message);
                            // ResourcePreloadUtil codes 1002, 1003 and 1005 map to the no-network
                            // state and every other ResponseException code to error; the message
                            // is toasted in both cases.
                            if (1002 != exception.code && 1003 != exception.code && 1005 != exception.code) {
                                stateLiveData.postError();
                            } else {
                                stateLiveData.postNoNet();
                            }
                        } else {
                            stateLiveData.postError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postSuccess();
                    }
                });
    }


    public void getJhhPaiKeFollow() {

    }

    /**
     * Needs a held profile with a non-empty token. It fetches page 0 with size 1000 and stores
     * true for each followed uuid under "subscribed_" + user id + uuid; for example, user u1 and
     * uuid x9 give the key subscribed_u1x9. This method only ever sets entries to true and never
     * clears any.
     */
    public void getJhhFollow() {
        if (ResourcePreloadUtil.getPreload().getUserInfoModel()==null||
                TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())){
            return;
        }
        NetworkFactory.INSTANCE.jhhFollowList(0,1000).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            for (JhhInfo jhhInfo : t.getContent()) {
                RxDataStoreUtil.getRxDataStoreUtil().put("subscribed_".concat(
                        ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(jhhInfo.getUuid()), true);
            }
        }, e -> {
            Logger.e(e.getMessage());
        });
    }

    /**
     * Converts the page of followed users through NewsDataFactory and publishes it on mNewsList.
     */
    public void getFollowUser(int page) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getFollowPaikeUser(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            NewsPageModel<List<NewsModel>> followUserList = NewsDataFactory.getNewsDataFactory().getFollowUserList(t);
            mNewsList.setValue(followUserList);
        }, e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * Same flow as getFollowUser, for followed reporters.
     */
    public void getReporterUser(int page) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getFollowReporter(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            NewsPageModel<List<NewsModel>> followReporterList = NewsDataFactory.getNewsDataFactory().getFollowReporterList(t);
            mNewsList.setValue(followReporterList);
        }, e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    public void getReporterList(int page, String type) {

    }


    /**
     * 聚合号  获取关注列表
     */
    public void getSubscribe(String token, int page) {
        // Fetches 20 items per page and marks each returned item as focused before publishing. A
        // null page or null content is published unchanged.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.jhhFollowList(page, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            if (t != null && t.getContent() != null) {
                for (JhhInfo info : t.getContent()) {
                    info.setFocus(true);
                }
            }
            jhhListLiveData.setValue(t);
        }, e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });

    }


    /**
     * 删除关注
     */
    public void removeSubscribe(String uuid ,boolean isFocus) {
        // isFocus is the current state, so the request sends its inverse, and the same inverse is
        // saved under the subscribed_ key that getJhhFollow writes. For example, isFocus true
        // sends false and stores false.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.jhhFollow(uuid,!isFocus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            RxDataStoreUtil.getRxDataStoreUtil().put("subscribed_".concat(
                    ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(uuid), !isFocus);
            mNewsList.setValue(null);
        }, e -> {
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * 获取未读消息
     */
    public void unReadMessage() {
    }

    /**
     * 获取历史消息列表
     */
    public void getHistoryList(int page) {
        // Only message type 1 is requested; the page is converted by NewsDataFactory and published
        // on mNewsList.
        stateLiveData.postLoading();
        List<Integer> mTypeList = new ArrayList<>();
        mTypeList.add(1);
        NetworkFactory.INSTANCE.getMessageList(mTypeList,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            stateLiveData.postSuccess();
            NewsPageModel<List<NewsModel>> historyMessageList = NewsDataFactory.getNewsDataFactory().getHistoryMessageList(t);
            mNewsList.setValue(historyMessageList);
        }, e -> {
            stateLiveData.postError();
            Logger.e(ThrowableExpandKt.getMsg(e));
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });

    }

    /**
     * 获取私聊列表
     *
     * @param token
     * @param userId
     * @param page
     */
    public void getPrivateMessageList(String token, String userId, int page) {

    }

    /**
     * 发送私聊内容
     *
     * @param token
     * @param type
     * @param toId
     * @param content
     */
    public void sendPrivateInfo(String token, String type, String toId, String content) {
        // Sends four form fields through NetWorkModel. A response code of 200 posts success; any
        // other code posts error and toasts the message if there is one. onComplete changes no
        // state.
        Map<String, String> params = new HashMap<>(4);
        params.put("type", type);
        params.put("to_id", toId);
        params.put("content", content);
        params.put("token", token);
        mNetWorkModel.sendPrivateInfo(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        stateLiveData.postIdle();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 200) {
                            stateLiveData.postSuccess();
                        } else {
                            stateLiveData.postError();
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils.showShort(response.getMsg());
                            }
                            LogUtils.e(TAG, "请求失败response.getCode():" + response.getCode() + ":" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("进入onError:" + e.getMessage(), e);
                        if (e instanceof ResponseException) {
                            ResponseException exception = (ResponseException) e;
                            ToastUtils.showShort(exception.message);
                            // Same code mapping as in follower: 1002, 1003 and 1005 give
                            // no-network and anything else gives error.
                            if (1002 != exception.code && 1003 != exception.code && 1005 != exception.code) {
                                stateLiveData.postError();
                            } else {
                                stateLiveData.postNoNet();
                            }
                        } else {
                            stateLiveData.postError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取主题类型
     */
    public void getAppTheme() {
        // Starts the theme fetch in AppThemeManager and separately saves the eye-mode bean through
        // SPUtil. This subscription has no RxLife binding, and failures are only logged.
        AppThemeManager.INSTANCE.getServerTheme();
        NetworkFactory.INSTANCE.getEyesMode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((t) -> {
            SPUtil.putBean(SpKeys.SP_KEY_EYE_MODE,t);
        }, e -> {
            Logger.e(e.getMessage());
        });
    }

    public void getServices() {
        // Publishes the raw sections on mineServiceLiveData first, then a converted copy on
        // mServiceListEvent, then the success state.
        NetworkFactory.INSTANCE.getMineService().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t) -> {
            mineServiceLiveData.setValue(t);
            // the service page (ServiceFragment) shows each section as a titled group of its entries
            List<ServiceFuncData> groups = new ArrayList<>();
            for (MineServiceResp section : t) {
                ServiceFuncData group = new ServiceFuncData();
                group.setName(section.getName());
                group.setServices(new ArrayList<>());
                // A section with a null list still produces a group, with an empty service list.
                if (section.getList() != null) for (XJSServiceModel model : section.getList()) {
                    ServiceData service = new ServiceData();
                    service.setName(model.getName());
                    // The model's url becomes the icon and its linkurl becomes the target url.
                    service.setIcon(model.getUrl());
                    service.setUrl(model.getLinkurl());
                    group.getServices().add(service);
                }
                groups.add(group);
            }
            mServiceListEvent.setValue(groups);
            stateLiveData.postSuccess();
        }, e -> {
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }
    /**
     * 发送验证码
     */
    public void sendVerificationCode(String phone, String eventType) {
        // eventType is passed through unchanged. The result is reported on both mStatus and
        // stateLiveData, and no loading state is posted first.
        NetworkFactory.INSTANCE.sendSmsCode(phone,eventType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            stateLiveData.postSuccess();
            mStatus.setValue(Constant.Status.SUCCESS);
        },(e)->{
            mStatus.setValue(Constant.Status.FAIL);
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            Logger.e(e.getMessage());
        });
    }


    /**
     * 获取邀请码
     */
    public void getInviteCode() {
        stateLiveData.postLoading();
        // The fetched invite code goes to mCode; on failure the message is toasted and logged.
        NetworkFactory.INSTANCE.getInviteCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            mCode.setValue(t);
            stateLiveData.postError();
        },(e)->{
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            Logger.e(e.getMessage());
        });

    }


    /**
     * Sends memberID, the code and the push client id stored under app_push_client_id. Success
     * toasts and finishes the current activity.
     */
    public void bingInviteCode(String memberID, String mCode) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.bindInviteCode(memberID,mCode, RxDataStoreUtil.getRxDataStoreUtil().getString("app_push_client_id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            stateLiveData.postSuccess();
            ToastUtils.showShort("绑定成功");
            AppManager.getAppManager().currentActivity().finish();

        },(e)->{
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            Logger.e(e.getMessage());

        });
    }


    /**
     * postValue delivers the ad list, or null on failure, on a later main-loop pass.
     */
    public void getHomeAd(){
        NetworkFactory.INSTANCE.getHomeAdInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            homeAdLiveData.postValue(t);
        }, e -> {
            homeAdLiveData.postValue(null);
        });
    }


    /**
     * 关注和取消关注用户
     *
     * @param objId
     * @param isFollower 是否是关注操作
     * @param type
     */
    public void followMember(String objId, boolean isFollower,int type) {
        // isFollower is the current state and the request sends its inverse. On success an
        // EventBus dynamic-follow event carries the new state, !isFollower, for objId.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.followUser(objId,!isFollower).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            stateLiveData.postSuccess();
            if (!isFollower) EventBus.getDefault().post(EventFactory.getEventFactory().getDynamicFollow(objId,true));
            else EventBus.getDefault().post(EventFactory.getEventFactory().getDynamicFollow(objId,false));
        },(e)->{
            stateLiveData.postError();
            Logger.e(e.getMessage());

            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }


    public void followSubscribe(String mParam1, boolean follower, int mType){
        stateLiveData.postLoading();
        // Uses the same inversion as followMember and passes mType as well; only the state is
        // updated, with no event.
        NetworkFactory.INSTANCE.followAuthor(mParam1,!follower,mType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            stateLiveData.postSuccess();
        },(e)->{
            stateLiveData.postError();
            Logger.e(e.getMessage());
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
        });
    }

    /**
     * Toasts the feedback message only when the response and its message are non-null and
     * non-empty; errors are ignored.
     */
    public void shareScoreAdd(String source, String id) {
        NetworkFactory.INSTANCE.shareAdd(source, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            if(t!=null&&t.getFeedbackMsg()!=null&&!t.getFeedbackMsg().equals("")){
                ToastUtils.showPintToast(t.getFeedbackMsg());
            }
        },(e)->{

        });
    }

    /**
     * Sends the same bindInviteCode request as bingInviteCode with phone in the member position,
     * but keeps the current activity open on success.
     */
    public void getScanExtend(String phone, String inviteCode) {
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.bindInviteCode(phone,inviteCode, RxDataStoreUtil.getRxDataStoreUtil().getString("app_push_client_id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((t)->{
            stateLiveData.postSuccess();
            ToastUtils.showShort("绑定成功");
        },(e)->{
            stateLiveData.postError();
            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
            Logger.e(e.getMessage());

        });
    }


}
