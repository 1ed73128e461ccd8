/*
 * Storage task for one app event: the base runnable calls data, which wraps the event in a
 * TaAppEventData map that is then enriched, stored and counted toward upload.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.proguard.GlobalVariable;
import com.calbedor.ta.proguard.TaAppEventData;

import java.util.Map;

/**
 * Title: AppEventStorageRunnable
 * Description: 用来实际保存应用事件数据的异步线程
 */
public class AppEventStorageRunnable extends BaseStorageRunnable {

    private TRSAppEvent mTRSAppEvent;

    public AppEventStorageRunnable(GlobalVariable globalVariable, TRSAppEvent trsAppEvent) {
        super(globalVariable);
        mTRSAppEvent = trsAppEvent;
    }

    @Override
    protected Map<String, Object> data(GlobalVariable globalVariable) throws Exception {
        return new TaAppEventData(mTRSAppEvent);
    }
}
