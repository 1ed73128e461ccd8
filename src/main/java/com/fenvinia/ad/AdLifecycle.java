package com.fenvinia.ad;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.ad.viewmodel.AdViewModel;
import com.fenvinia.common.base.BaseApplication;

/**
 * Observes the owner's resume and pause events (the app registers it on the process lifecycle): a
 * return after more than step ms away opens the wake ad.
 */
public class AdLifecycle implements LifecycleObserver {
    private final AdViewModel adViewModel = new AdViewModel(BaseApplication.getInstance());

    private long timel=0;
    private long step=5000l;
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        Log.i("AdLifecycle", "start:" + timel);
        if (timel > 0 && System.currentTimeMillis() - timel > step) {
            ARouter.getInstance().build("/ad/wake/aty").navigation();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        // Zero means no pause has been recorded yet, which is what start() tests for.
        timel = System.currentTimeMillis();
        Log.i("AdLifecycle", "stop:" + timel);
    }

}
