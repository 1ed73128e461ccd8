/*
 * Accepts SDK data on the caller's thread, drops null or empty input, and hands each remaining
 * item to a fixed pool of four worker threads as a runnable. Event runnables receive the
 * GlobalVariable reference current at submission; account, configuration and location changes
 * reassign the field to the result of GlobalVariable.replace or replaceBy, so they affect only
 * later submissions. With four threads, tasks may finish in a different order than they were
 * submitted. Configuration changes are also passed on to GlobalFactory's data upload component.
 */
package com.calbedor.ta.proguard;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSUserAccount;
import com.calbedor.ta.proguard.runnables.AppEventStorageRunnable;
import com.calbedor.ta.proguard.runnables.CorrelationWithOtherRunnable;
import com.calbedor.ta.proguard.runnables.PageEventStorageRunnable;
import com.calbedor.ta.proguard.runnables.SendDeviceIdRunnable;
import com.calbedor.ta.proguard.runnables.SendWMDeviceIdRunnable;
import com.calbedor.ta.proguard.runnables.UserAccountChangedRunnable;
import com.calbedor.ta.proguard.utils.Logger;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据收集器，收取页面功能埋点的数据，以及部分事件的数据等，之后再将这部分数据分发到具体的处理器.
 */
public class TaDataDispatcher implements IDataDispatcher {
    private ExecutorService mExecutorService;
    private GlobalVariable mGlobalVariable;

    TaDataDispatcher(Context context, TAConfigure configure) throws Exception {
        super();

        // Null context or configuration throws before any thread pool exists.
        if (context == null) {
            throw new Exception("context == null.");
        }

        if (configure == null) {
            throw new Exception("configure is empty.");
        }

        // 生成公共变量引用
        mGlobalVariable = new GlobalVariable(context, configure);
        // 线程池初始化
        mExecutorService = Executors.newFixedThreadPool(4);


        // 分发上传组件
        GlobalFactory.getDataUpload().onConfigureChanged(configure);
    }

    @Override
    public void dispatchAppEventData(TRSAppEvent event) {
        if (event == null) {
            return;
        }
        Logger.i("dispatch app event data. [" + event.toString() + "]");

        mExecutorService.execute(new AppEventStorageRunnable(mGlobalVariable, event));
    }

    @Override
    public void dispatchPageEventData(TaPageEventData data) {
        Logger.i("dispatch page event data.[" + data.toString() + "]");
        // Events without an explicit duration are stored with 0L.
        mExecutorService.execute(new PageEventStorageRunnable(mGlobalVariable, data, 0L));
    }

    @Override
    public void dispatchPageEventData(TaPageEventData data, long duration) {
        Logger.i("dispatch page event data.[" + data.toString() + "] dur:" + duration);
        mExecutorService.execute(new PageEventStorageRunnable(mGlobalVariable, data, duration));
    }

    @Override
    public void dispatchConfigureData(TAConfigure configure) {
        if (configure == null) {
            return;
        }


        // 配置中带有自定义设备ID时上传
        if (!TextUtils.isEmpty(configure.selfDeviceId())) {
            // The configured self device ID goes in the second argument, with a null wmDeviceId.
            mExecutorService.execute(new SendDeviceIdRunnable(null, configure.selfDeviceId()));
        }

    }

    @Override
    public void dispatchSelfDeviceId(String wmDeviceId, String oldDeviceId) {
        // Nothing is sent without an oldDeviceId; an empty wmDeviceId is still passed on.
        if (TextUtils.isEmpty(oldDeviceId)) {
            return;
        }

        mExecutorService.execute(new SendDeviceIdRunnable(wmDeviceId, oldDeviceId));
    }

    @Override
    public void dispatchWMDeviceIdChange(String wmDeviceId, TAController.Action action) {
        if (TextUtils.isEmpty(wmDeviceId)) {
            return;
        }

        mExecutorService.execute(new SendWMDeviceIdRunnable(wmDeviceId, action));
    }

    @Override
    public void dispatchCorrelationWithOthers(String deviceId, String machineCode, Map<String, String> deviceIdMap) {
        if (TextUtils.isEmpty(deviceId) || deviceIdMap == null || deviceIdMap.isEmpty()) {
            return;
        }

        mExecutorService.execute(new CorrelationWithOtherRunnable(deviceId, machineCode, deviceIdMap));
    }

    @Override
    public void dispatchUserAccountEventData(TRSAccountEventType type, TRSUserAccount account) {
        if (type == null) {
            return;
        }
        // LOGIN and MODIFY store the account and report it to the server; LOGOUT only clears the
        // account locally; any other value does nothing.
        switch (type) {
            case LOGIN:
            case MODIFY:
                // The new GlobalVariable is in place before the task is queued, so events
                // dispatched afterwards carry the account.
                mGlobalVariable = GlobalVariable.replace(mGlobalVariable, account);
                mExecutorService.execute(new UserAccountChangedRunnable(account));
                break;
            case LOGOUT:
                mGlobalVariable = GlobalVariable.replace(mGlobalVariable, (TRSUserAccount) null);
                break;
        }
    }

    @Override
    public void onConfigureChanged(TAConfigure configure) {
        mGlobalVariable = GlobalVariable.replaceBy(mGlobalVariable, configure);
        GlobalFactory.getDataUpload().onConfigureChanged(configure);
    }

    @Override
    public void onLatLngChanged(double lat, double lng) {
        // Stored as a two-element array, latitude first.
        mGlobalVariable = GlobalVariable.replace(mGlobalVariable, new double[]{lat, lng});
    }
}
