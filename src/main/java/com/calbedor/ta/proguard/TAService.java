/*
 * Central entry point of the SDK: it builds the internal components in a fixed order and routes
 * page events, custom events, lifecycle events, account changes, configuration changes and
 * location updates to them. Most data goes to the IDataDispatcher, which queues it for storage and
 * upload; PVManager supplies the current pv value and event ordinals, PageRecordManager pairs page
 * starts with ends, and SelfDebugManager receives lifecycle events and configuration. Each
 * recording and notification method catches its own exceptions and only logs them, so a failure
 * does not reach the host app. checkIfCouldInitSDK is a separate static check of preconditions
 * that the constructor does not call.
 */
package com.calbedor.ta.proguard;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.calbedor.ta.ApplicationEventListener;
import com.calbedor.ta.IRecorder;
import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSUserAccount;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

public class TAService implements LifecycleEventListener, IRecorder,
        OnConfigureChangedListener, OnLatLngChangedListener {
    private IDataDispatcher mDataDispatcher;
    private PVManager mPvManager;
    private TAConfigure mConfigure;
    private SelfDebugManager mSelfDebugManager;
    private PageRecordManager mPageRecordManager;

    /**
     * GlobalFactory.init must come first, because TaDataDispatcher's constructor calls
     * GlobalFactory.getDataUpload() and SelfDebugManager's may call GlobalImmutable.get(). The
     * configuration is dispatched and the current activity checked only after every manager
     * exists. Any exception from init or a component constructor propagates to the caller.
     */
    public TAService(Context context, TAConfigure configure) throws Exception {
        // 初始化框架内部使用的全局变量
        GlobalFactory.init(context, configure);

        // 保存一份配置信息的引用，方便需要的时候直接获取
        mConfigure = configure;
        // 数据收集器
        mDataDispatcher = new TaDataDispatcher(context, configure);
        // 管理“页面浏览(PV)”次数的管理器
        mPvManager = new PVManager(context, configure.asQuitWhenStackEmpty(), this);
        // “APP调试(Self Debug)”功能的管理器
        mSelfDebugManager = new SelfDebugManager(configure);
        // 页面记录管理者
        mPageRecordManager = new PageRecordManager();


        // 分发初始配置信息
        mDataDispatcher.dispatchConfigureData(configure);
        // 初始化结束后主动检查当前是否存在活动的Activity，可能初始化SDK导致丢失部分处于前台的Activity的事件
        mPvManager.checkActivityThreadLastActivity();
    }

    /**
     * 检查当前是否可以初始化SDK
     *
     * @throws Exception 参数，或者调用方式不正确等异常
     */
    public static void checkIfCouldInitSDK(Context context, TAConfigure configure) throws Exception {

        // Checks run in this order and the first failure throws, so a null context is reported
        // before the process, thread or configuration checks.
        if (context == null) {
            throw new Exception("context == null");
        }

        if (!Utils.isMainProcess(context)) {
            throw new Exception("you must init SDK in main process.");
        }

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new Exception("you must init SDK in main thread.");
        }

        if (configure == null) {
            throw new Exception("TAConfigure == null.");
        }

        if (TextUtils.isEmpty(configure.appKey())) {
            throw new Exception("TA appkey is empty.");
        }

        // mpId must be positive; 0 or a negative value is rejected.
        if (configure.mpId() <= 0) {
            throw new Exception("TA mpId is not available.");
        }
    }

    /**
     * 获取当前Service持有的配置信息引用
     *
     * @return TAConfigure的引用，SDK初始设置对象
     */
    public TAConfigure getConfigure() {
        return mConfigure;
    }

    @Override
    public void onPageStart(String pageName) {
        try {
            Logger.i("on page start: " + pageName);
            mPageRecordManager.onPageStart(pageName);
        } catch (Exception e) {
            Logger.eForDeveloper("record page start error.", e);
        }
    }

    @Override
    public void onPageEnd(String pageName, Map<String, Object> params) {
        try {
            Logger.i("on page end: " + pageName);
            // Returns without dispatching when no start was recorded for this name or its start
            // time is not positive.
            PageRecordManager.PageInfo pageInfo = mPageRecordManager.onPageEnd(pageName);
            if (pageInfo == null) {
                Logger.w("onPageEnd get a null pageInfo,  probably not call onPageStart() method.");
                return;
            }

            if (pageInfo.startTimeStamp <= 0) {
                Logger.w("start timestamp is 0.");
                return;
            }


            // Duration is wall-clock time since the matching onPageStart, e.g. start 10000 and now
            // 13500 give 3500 ms; it travels separately from the data, whose vt holds the start
            // time.
            long duration = System.currentTimeMillis() - pageInfo.startTimeStamp;
            TaPageEventData data = new TaPageEventData();
            // 页面结束事件需要传递的信息
            data.refer(pageInfo.refer);
            data.pageName(pageName);
            data.code("A0010");
            data.extras(params);
            data.pv(mPvManager.pv());
            data.vt(pageInfo.startTimeStamp);

            mDataDispatcher.dispatchPageEventData(data, duration);
        } catch (Exception e) {
            Logger.eForDeveloper("record page end error.", e);
        }
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> params) {
        try {
            if (TextUtils.isEmpty(eventName)) {
                throw new Exception("event code is empty.");
            }
            TaPageEventData data = new TaPageEventData();
            data.extras(params);
            data.vt(System.currentTimeMillis());
            data.code(eventName);
            data.pv(mPvManager.pv());
            // Every custom event takes the next ordinal from PVManager before dispatch, so the
            // ordinal is used up even if dispatching then throws.
            data.ordinal(mPvManager.getEventOrdinalAndIncrement());

            // A0010 is the same code onPageEnd uses, so an event recorded manually with this code
            // is handled as a page end: page name from the se_pt parameter, referrer from
            // PageRecordManager and duration from the data's se_dur entry.
            if ("A0010".equals(eventName)) {
                data.pageName(Utils.getSafeString(params, "se_pt"));
                data.refer(mPageRecordManager.getRefer());

                mDataDispatcher.dispatchPageEventData(data, data.getSafeLong("se_dur"));
            } else {
                mDataDispatcher.dispatchPageEventData(data);
            }
        } catch (Exception e) {
            Logger.eForDeveloper("MJ record event error.", e);
        }
    }

    @Override
    public void onEvent(TRSAppEvent both) {
        // The dispatcher runs first; if it throws, the self-debug handling for that event is
        // skipped.
        try {
            // 数据分发
            mDataDispatcher.dispatchAppEventData(both);

            // 自我调试相关
            mSelfDebugManager.onEvent(both);
        } catch (Exception e) {
            Logger.w("TAService#onEvent(TRSAppEvent).", e);
        }
    }

    @Override
    public void onConfigureChanged(TAConfigure configure) {
        try {
            // The reference is updated before forwarding, so getConfigure returns the new object
            // even if a component then throws.
            mConfigure = configure;
            mDataDispatcher.onConfigureChanged(configure);
            mSelfDebugManager.onConfigureChanged(configure);
        } catch (Exception e) {
            Logger.w("TAService#onConfigureChanged()", e);
        }
    }

    @Override
    public void onLatLngChanged(double lat, double lng) {
        try {
            // 地理位置变化通知。
            mDataDispatcher.onLatLngChanged(lat, lng);
        } catch (Exception e) {
            Logger.w("TAService#onLatLngChanged()", e);
        }
    }

    public void setSelfDeviceId(String wmDeviceId, String oldDeviceId) {
        try {
            // The dispatcher drops the call without any request when oldDeviceId is empty.
            mDataDispatcher.dispatchSelfDeviceId(wmDeviceId, oldDeviceId);
        } catch (Exception e) {
            Logger.w("setSelfDeviceId(String, String)", e);
        }
    }

    public void setCorrelationWithOthers(String deviceId, String machineCode, Map<String, String> deviceIdMap) {
        try {
            // The dispatcher drops the call when deviceId is empty or deviceIdMap is null or
            // empty.
            mDataDispatcher.dispatchCorrelationWithOthers(deviceId, machineCode, deviceIdMap);
        } catch (Exception e) {
            Logger.w("setCorrelationWithOthers()", e);
        }
    }

    @Override
    public void onEvent(TRSAccountEventType type, TRSUserAccount account) {
        // In TaDataDispatcher, LOGIN and MODIFY store and report the account, while LOGOUT only
        // clears it.
        try {
            // 数据分发
            mDataDispatcher.dispatchUserAccountEventData(type, account);
        } catch (Exception e) {
            Logger.w("onEvent(TRSAccountEventType, TRSUserAccount)", e);
        }
    }

    public void setApplicationEventListener(ApplicationEventListener listener) {
        // Unlike the methods around it, this one catches nothing.
        if (mPvManager != null) {
            mPvManager.setAppEventListener(listener);
        }
    }

    public void setWMNewDeviceId(String wmDeviceId, TAController.Action changed) {
        try {
            mDataDispatcher.dispatchWMDeviceIdChange(wmDeviceId, changed);
        } catch (Exception e) {
            Logger.w("setSelfDeviceId(String, String)", e);
        }
    }
}
