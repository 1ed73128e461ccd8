/*
 * A second session tracker that keeps all of its counters and timestamps in shared preferences.
 * Each callback builds a fresh Pv, reloads state with restore, updates it and saves it again.
 * Every resume counts as a visit, and onVisitStart decides whether it begins a new startup,
 * depending on whether the activity is the task root and on the gap since the last pause.
 * Destroying the task root moves the stored end time back 30 s after a delay, so the next visit
 * becomes a startup. The started-activity count only drives the RESUME and SUSPEND log lines.
 */
package com.calbedor.ta.proguard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.calbedor.ta.proguard.utils.SharedPrefsUtils;

public class PVManager2 implements Application.ActivityLifecycleCallbacks {

    public static String TAG = "PVManager2";
    private final String VISIT_START_TIMESTAMP = "visitStartTimestamp";
    private final String VISIT_END_TIMESTAMP = "visitEndTimestamp";
    private final String STARTUP_TIMESTAMP = "startupTimestamp";
    /**
     * Uses the same key strings as PVManager for the startup and cumulative visit counts.
     */
    private final String STARTUP_COUNT = "openCount";
    private final String STARTUP_VISIT_COUNT = "startupVisiCount";
    private final String CUMULATIVE_VISIT_COUNT = "sumVisitCount";
    private volatile int mActivityStartedCount;
    private Context mContext;
    private LifecycleEventListener mLifecycleEventListener;

    /**
     * Keeps the context as given; registration uses its application context.
     */
    public PVManager2(Context context, LifecycleEventListener lifecycleEventListener) {
        mContext = context;
        mLifecycleEventListener = lifecycleEventListener;
        registerSelf(mContext);

    }

    private void registerSelf(Context context) {

        if (null == context) {
            return;
        }

        ((Application) (context.getApplicationContext()))
                .registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // Only reloads state and logs. The counters change in onActivityResumed, not here.
            if (mActivityStartedCount == 0) {
                if (!new Pv().isStartupNow(activity)) {
                    Log.d(TAG, "RESUME");
                }
            }
        } finally {
            ++mActivityStartedCount;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume is treated as a visit start, and each pause as a visit end.
        new Pv().onVisitStart(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        new Pv().onVisitEnd(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --mActivityStartedCount;
        if (mActivityStartedCount == 0) {
            Log.d(TAG, "SUSPEND");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {

        if (activity.isTaskRoot()) {
            // The delay gives the next visit a chance to start first; onExitLogical then shifts
            // the stored end time so a later resume counts as a startup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Pv().onExitLogical();
                }
            }, 300L);
        }
    }

    public String pv() {
        return new Pv().restore().toString();
    }


    private class Pv {
        long visitStartTimestamp;    //当前VISIT开始的时间戳
        long startupTimestamp;           //当前STARTUP开始的时间戳
        long visitEndTimeStamp;          //最后一次VISIT结束的时间戳, 用于STARTUP判断
        int startCount;                //启动次数
        int startUpVisitCount;         //启动后访问次数, 需要重置为0
        int cumulativeVisitCount;      //累计访问次数

        // a non-root activity or a return after more than 30s counts as a new startup
        private boolean isStartupNowInternal(Activity activity) {
            // For example, with a stored end of 100000 and now at 125000, the gap is 25000, so the
            // visit is not a startup; at 131000 the gap is 31000 and it is. If no end is stored,
            // restore reads it as now, which makes the gap almost zero.
            long now = System.currentTimeMillis();
            if (!activity.isTaskRoot()) {
                return true;
            }
            return !(now - visitEndTimeStamp <= 30000L);
        }

        boolean compareStartupTimestamp(long other, long intervalStartupMax) {
            return other - visitStartTimestamp > intervalStartupMax;
        }

        boolean isStartupNow(Activity activity) {
            restore();
            return isStartupNowInternal(activity);
        }

        /**
         * Missing timestamps default to the current time and missing counts to 0. It returns this
         * so calls can chain.
         */
        private Pv restore() {
            long now = System.currentTimeMillis();
            startupTimestamp = SharedPrefsUtils.getLongPreference(mContext, STARTUP_TIMESTAMP, now);
            visitStartTimestamp = SharedPrefsUtils.getLongPreference(mContext, VISIT_START_TIMESTAMP, now);
            visitEndTimeStamp = SharedPrefsUtils.getLongPreference(mContext, VISIT_END_TIMESTAMP, now);
            startCount = SharedPrefsUtils.getIntegerPreference(mContext, STARTUP_COUNT, 0);
            startUpVisitCount = SharedPrefsUtils.getIntegerPreference(mContext, STARTUP_VISIT_COUNT, 0);
            cumulativeVisitCount = SharedPrefsUtils.getIntegerPreference(mContext, CUMULATIVE_VISIT_COUNT, 0);
            return this;
        }

        private Pv save() {
            SharedPrefsUtils.setLongPreference(mContext, STARTUP_TIMESTAMP, startupTimestamp);
            SharedPrefsUtils.setLongPreference(mContext, VISIT_START_TIMESTAMP, visitStartTimestamp);
            SharedPrefsUtils.setLongPreference(mContext, VISIT_END_TIMESTAMP, visitEndTimeStamp);
            SharedPrefsUtils.setIntegerPreference(mContext, STARTUP_COUNT, startCount);
            SharedPrefsUtils.setIntegerPreference(mContext, STARTUP_VISIT_COUNT, startUpVisitCount);
            SharedPrefsUtils.setIntegerPreference(mContext, CUMULATIVE_VISIT_COUNT, cumulativeVisitCount);
            return this;
        }

        /**
         * For example, an end of 100000 becomes 70000, so a resume at 100500 sees a 30500 gap and
         * starts a new startup.
         */
        void onExitLogical() {
            restore();
            visitEndTimeStamp -= 30000L;
            save();
        }

        void onVisitEnd(Activity activity) {
            restore();
            // Recording the pause time is what allows the next resume, within 30 s, to continue
            // the same startup.
            visitEndTimeStamp = System.currentTimeMillis();
            save();
        }

        void onVisitStart(Activity activity) {
            restore();
            long now = System.currentTimeMillis();
            if (isStartupNowInternal(activity)) {
                // A new startup counts this visit in the cumulative total but resets the
                // per-startup count to 0, so the first visit of a startup is numbered 0.
                ++startCount;
                startupTimestamp = now;
                startUpVisitCount = 0;
                ++cumulativeVisitCount;
                save();

                Log.d(TAG, "STARTUP");
            } else {
                ++startUpVisitCount;
                ++cumulativeVisitCount;
            }
            visitStartTimestamp = now;
            // Zero marks a visit in progress; until onVisitEnd stores a time, the gap reads as the
            // full epoch time and exceeds 30 s.
            visitEndTimeStamp = 0L;
            save();
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
