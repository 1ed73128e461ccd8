/*
 * Storage task for one page event: before storing, it adds the duration under dur and renames
 * every key listed in IDataContract.sFieldContract to its mapped name, then returns the same
 * TaPageEventData object to the base runnable.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.proguard.GlobalVariable;
import com.calbedor.ta.proguard.IDataContract;
import com.calbedor.ta.proguard.TaPageEventData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Title: PageEventStorageRunnable
 * Description: 用来实际保存页面事件数据的异步线程
 */
public class PageEventStorageRunnable extends BaseStorageRunnable {
    private TaPageEventData mTaPageEventData;
    private long mDuration;

    public PageEventStorageRunnable(GlobalVariable globalVariable, TaPageEventData taPageEventData, long duration) {
        super(globalVariable);
        mTaPageEventData = taPageEventData;
        mDuration = duration;
    }

    private void replaceKeys(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        // Renamed entries collect in a side map and old keys are dropped through iterator.remove,
        // because changing data directly while iterating would break the iterator.
        Map<String, Object> magicMap = new HashMap<>();
        Iterator<Map.Entry<String, Object>> iterator = data.entrySet().iterator();
        Map.Entry<String, Object> next;
        while (iterator.hasNext()) {
            next = iterator.next();
            if (IDataContract.sFieldContract.containsKey(next.getKey())) {
                magicMap.put(IDataContract.sFieldContract.get(next.getKey()), next.getValue());
                iterator.remove();
            }
        }
        // If the contract maps dur to some name n, {dur: 5} becomes {n: 5}; a renamed key equal to
        // an existing key overwrites that entry.
        data.putAll(magicMap);
    }

    @Override
    protected Map<String, Object> data(GlobalVariable globalVariable) throws Exception {
        // dur is added before the renaming so it is renamed too when the contract lists it.
        mTaPageEventData.put("dur", mDuration);
        replaceKeys(mTaPageEventData);
        return mTaPageEventData;
    }
}
