/*
 * Sets the application up in two stages. onCreate runs on every process start and configures the
 * log, and one OkHttp client with 10 second timeouts as RxHttp's client, with a disk cache in the
 * app's cache directory. It then starts the router, restores the stored user and watches the whole
 * process go to the foreground and background. setLate runs the consent-gated setup at most once
 * per process, guarded by lateDone. foregroundSince ties each onStart to the following onStop so
 * the close report can carry the session's length.
 */
package com.quavanex.xhbycm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.ta.TAController;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.fenvinia.ad.AdLifecycle;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.base.TrsHelper;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * The app's Application. At start it sets up what every page needs (the router, the HTTP client
 * with its answer cache, the log) and takes back the user that the last login stored; the SDKs that need the user's consent (analytics) start in
 * lateInit, which MainActivity calls once the privacy terms are agreed. The app going to the
 * foreground / background is reported to the analytics through TrsHelper.
 */
public class App extends BaseApplication {
    private boolean lateDone;
    private long foregroundSince;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        RxHttpPlugins.init(new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build())
                .setCache(new File(getCacheDir(), "rxhttp"));
        ARouter.init(this);
        // When nothing is stored, getObject gives null and the preload's user is left as it was.
        UserInfoModel user = RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class);
        if (user != null) {
            ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        }
        // the process lifecycle starts in androidx.startup's provider, which a host that creates no
        // providers never runs: its discovery runs here too (AppInitializer skips what already ran)
        new InitializationProvider().attachInfo(this, null);
        // onStart fires when the first activity of the process starts and onStop when the last one
        // stops. onStop comes after the framework's short delay, so a quick switch between
        // activities reports nothing.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                foregroundSince = System.currentTimeMillis();
                TrsHelper.INSTANCE.onAppOpen(String.valueOf(foregroundSince));
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                long now = System.currentTimeMillis();
                // Start, end and duration are sent as decimal strings of milliseconds. For
                // example, a session from 1000 to 61000 reports a duration of "60000".
                TrsHelper.INSTANCE.onAppClose(String.valueOf(foregroundSince), String.valueOf(now),
                        String.valueOf(now - foregroundSince));
            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AdLifecycle());
    }

    /** The setup that waits for the user's consent to the privacy terms. */
    public static void lateInit(Application application) {
        ((BaseApplication) application).setLate(application);
    }

    @Override
    public void setLate(Application application) {
        // Repeat calls return here, so TAController and the JS SDK are set up at most once per
        // process.
        if (lateDone) return;
        lateDone = true;
        TAController.init(application);
        ElderoJSSDK.initJSSDK(application, ServiceConfig.getJssdkUrl());
    }
}
