/*
 * Tracks app sessions by registering itself as the Application's activity lifecycle callbacks and
 * counting activities in the started state. When that count leaves zero, it emits bas_resume if
 * the app has not exited and spent at most 30 s in the background; otherwise it emits bas_startup
 * and bumps the persisted startup count. When the count returns to zero, it emits bas_suspend
 * carrying the time since the last startup or resume. Each event goes first to an optional
 * ApplicationEventListener and then to the LifecycleEventListener. Startup and cumulative visit
 * counts live in shared preferences, and pv() joins them with the startup time and uuid into one
 * identifier.
 */
package com.calbedor.ta.proguard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.calbedor.ta.ApplicationEventListener;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSLaunchMode;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.SharedPrefsUtils;
import com.calbedor.ta.proguard.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PVManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every instance. It is set by onActivityCreated or by the
     * reflective lookup, and once set, checkActivityThreadLastActivity does nothing.
     */
    private static boolean isActivityCreated;
    private final String STARTUP_COUNT = "openCount";
    private final String CUMULATIVE_VISIT_COUNT = "sumVisitCount";
    /**
     * When true, destroying the task root can mark the app exited, which forces the next
     * foreground transition to count as a startup.
     */
    private boolean mCountStartupWhenStackEmpty;
    private Context mContext;
    /**
     * pv = mStartupTimeStamp_mStartupCount_mVisitCountOfTheStartup_mCumulativeVisitCount_uuid
     */
    private long mStartupTimeStamp;
    /**
     * Loaded from preferences and written back on each increment, so it survives process restarts.
     */
    private int mStartupCount;                    // the count of framework startup
    /**
     * Not persisted; it is zeroed in the constructor and by onAppExit.
     */
    private int mVisitCountOfTheStartup;          // the count of visit, since startup
    private int mCumulativeVisitCount;            // the count of visit
    private TRSLaunchMode mLaunchMode; // manner that this application starts up.
    private volatile int mActivityStartedCount;   // the count of activities in started state,
    // if count equals to 0
    // app goes to background.
    private volatile long mPageResumeTimeStamp;          // record the time that page resume
    private volatile long mAppSuspendTimeStamp;           // record the time that the app has no more livening activity.
    /**
     * Starts true, so the first activity start after construction always takes the startup branch.
     */
    private volatile boolean mAppExited = true;  // record weather app has exited.
    /**
     * Set when a task root is destroyed and cleared by any later onActivityCreated, which cancels
     * the pending exit check.
     */
    private volatile boolean mNoLivingTask = false;
    /**
     * new Handler() binds to the constructing thread's Looper, so PVManager must be built on a
     * thread that has one.
     */
    private volatile Handler mHandler = new Handler();
    /**
     * Reset to 0 on every activity start, so ordinals count events within the current page only.
     */
    private AtomicInteger mEventRecordOrdinal;
    private ApplicationEventListener mAppEventListener;
    private LifecycleEventListener mLifecycleEventListener;


    PVManager(Context context, boolean countStartupWhenStackEmpty,
              LifecycleEventListener lifecycleEventListener) {
        // Keeps the application context so the instance does not hold an Activity.
        mContext = context.getApplicationContext();
        mCountStartupWhenStackEmpty = countStartupWhenStackEmpty;
        registerSelf(context);
        mStartupCount = SharedPrefsUtils.getIntegerPreference(mContext, STARTUP_COUNT, 0);
        mVisitCountOfTheStartup = 0;
        mCumulativeVisitCount = SharedPrefsUtils.getIntegerPreference(mContext,
                CUMULATIVE_VISIT_COUNT, 0);
        // All three timestamps start equal, so a suspend right after construction reports a
        // duration measured from construction.
        long now = System.currentTimeMillis();
        mStartupTimeStamp = now;
        mPageResumeTimeStamp = now;
        mAppSuspendTimeStamp = now;
        mEventRecordOrdinal = new AtomicInteger(0);
        mLifecycleEventListener = lifecycleEventListener;
    }

    /**
     * Returns an empty string instead of propagating a failure, so event creation never fails on
     * the activity name.
     */
    private String getActivityComponentName(Activity activity) {

        try {
            return activity.getComponentName().getShortClassName();
        } catch (Exception exp) {
            Logger.w("getActivityComponentName()", exp);
        }

        return "";
    }

    /**
     * Reads an optional launch-mode extra from the starting intent. It returns null when the
     * activity, intent or extra is missing or when the extra has another type, and callers then
     * keep the mode they computed.
     */
    private TRSLaunchMode getLaunchModeFromActivity(Activity activity) {

        if (null == activity) {
            return null;
        }

        try {

            Intent intent = activity.getIntent();
            if (intent == null) {
                return null;
            }
            Object appLaunchMode = intent.getSerializableExtra("TRSLaunchMode");
            return appLaunchMode instanceof TRSLaunchMode ? ((TRSLaunchMode) appLaunchMode) : null;
        } catch (Exception exp) {
            Logger.w("getLaunchModeFromActivity()", exp);
        }

        return null;
    }

    /**
     * True only when more than 30 s separate the two times. For example, a resume at 100000 after
     * a suspend at 65000 gives 35000, which is true; at 95000 it gives 30000, which is false.
     */
    private boolean isOverTimeInBackground(long a, long b) {
        return a - b > 30000L;
    }

    /**
     * Persists the new count immediately so the next process continues from it.
     */
    private void increaseStartup() {
        ++mStartupCount;
        SharedPrefsUtils.setIntegerPreference(mContext, STARTUP_COUNT, mStartupCount);
    }

    /**
     * Only the cumulative count is persisted; the per-startup count lives in memory and restarts
     * at 0 after an exit.
     */
    private void increaseVisit() {
        ++mVisitCountOfTheStartup;
        SharedPrefsUtils.setIntegerPreference(mContext, CUMULATIVE_VISIT_COUNT,
                ++mCumulativeVisitCount);
    }

    /**
     * The app listener may return a replacement event, which is used only if it equals the
     * original. Its exceptions are logged, and the finally block still forwards the event to
     * mLifecycleEventListener, whose own exceptions reach the caller.
     */
    private void invokeLifecycleListener(Activity activity, TRSAppEvent event) {

        Logger.i("record event---type:" + event.type() + " launchMode: " + event.launchMode() + " session:" + event.session());
        try {
            if (null != mAppEventListener) {
                TRSAppEvent e = mAppEventListener.onEvent(activity, event);
                if (event.equals(e)) {
                    event = e;
                }
            }
        } catch (Exception exp) {
            Logger.w("catch exception when call ApplicationEventListener#onEvent().", exp);
        } finally {
            if (null != mLifecycleEventListener) {
                mLifecycleEventListener.onEvent(event);
            }
        }
    }

    /**
     * Zeroing the visit count here, with mAppExited true, makes the next start a fresh startup
     * whose visits count from 1.
     */
    private void onAppExit() {
        Logger.i("there is no living activity, app has exited.");
        mAppExited = true;
        mVisitCountOfTheStartup = 0;
    }

    private void registerSelf(Context context) {

        if (null == context) {
            return;
        }

        ((Application) (context.getApplicationContext()))
                .registerActivityLifecycleCallbacks(this);
    }

    // If no activity has been created since registration, look up the living activities in
    // ActivityThread and treat the single one as started.
    public void checkActivityThreadLastActivity() throws Exception {
        if(isActivityCreated){
            return;
        }
        Logger.i("app checkActivityThreadLastActivitie");
        // Stays 0 if reflection fails, so the exception is only printed and the method returns
        // normally.
        int size = 0;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Field sCurrentActivityThreadField =  activityThreadClass.getDeclaredField("sCurrentActivityThread");
            sCurrentActivityThreadField.setAccessible(true);
            Object activityThreadValue = sCurrentActivityThreadField.get(null);
            Field mActivitiesField =  activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivitiesValue = mActivitiesField.get(activityThreadValue);
            // Only a single recorded activity is replayed; with none, nothing happens, and with
            // more than one, the method throws after the try block.
            if(mActivitiesValue instanceof Map){
                size = ((Map)mActivitiesValue).size();
                Logger.i("app checkActivityThreadLastActivitie size:"+size);
                if(size == 1){
                    Method getActivityMethod = activityThreadClass.getDeclaredMethod("getActivity", IBinder.class);
                    getActivityMethod.setAccessible(true);

                    Iterator iterator = ((Map)mActivitiesValue).entrySet().iterator();
                    int n = 0;
                    while (iterator.hasNext()) {
                        Map.Entry mapentry = (Map.Entry) iterator.next();
                        n++;
                        // With size 1 this condition holds for the only entry.
                        if(n == size){
                            Activity activity = (Activity)getActivityMethod.invoke(activityThreadValue, (IBinder) mapentry.getKey());
                            Logger.i("app checkActivityThreadLastActivitie:"+activity);
                            isActivityCreated = true;
                            // Replays the start so the counters and a startup or resume event
                            // reflect an activity created before registration.
                            onActivityStarted(activity);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(size > 1){

            throw new Exception("init SDK in "+size+"activity fail");
        }
    }

    /**
     * Returns the current ordinal and advances it, giving 0, 1, 2 … for events recorded since the
     * last activity start.
     */
    int getEventOrdinalAndIncrement() {
        return mEventRecordOrdinal.getAndIncrement();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mNoLivingTask = false;
        isActivityCreated = true;
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        try {
            increaseVisit();
            mEventRecordOrdinal.set(0); // reset the ordinal.
            mPageResumeTimeStamp = System.currentTimeMillis();
            if (mActivityStartedCount == 0) {
                Logger.i("app went to foreground");
                //compare the time between now and app suspend time.
                boolean isOverBackgroundValid =
                        isOverTimeInBackground(mPageResumeTimeStamp, mAppSuspendTimeStamp);
                String activityName = getActivityComponentName(activity);
                // Resume needs both conditions. For example, a suspend at 10:00:00 followed by a
                // start at 10:00:20 without an exit gives a 20000 ms gap and a resume, while a 40
                // s gap or a prior exit gives a startup.
                if (!mAppExited && !isOverBackgroundValid) {
                    // Also reset on resume, so the next suspend duration covers only this
                    // foreground period.
                    mStartupTimeStamp = mPageResumeTimeStamp;
                    Logger.i("app resume from background, should record resume event.");
                    invokeLifecycleListener(activity,
                            new TRSAppEvent("bas_resume", mLaunchMode,
                                    pv(), mPageResumeTimeStamp, activityName, -1L));
                } else {
                    Logger.i("app launched or run more than 30s in background, should record startup event.");

                    increaseStartup();
                    mStartupTimeStamp = mPageResumeTimeStamp;
                    // FROM_BACKGROUND marks a startup caused by the 30 s timeout; DEFAULT covers
                    // the exited case. A launch mode carried in the intent overrides both.
                    mLaunchMode = isOverBackgroundValid ?
                            TRSLaunchMode.FROM_BACKGROUND : TRSLaunchMode.DEFAULT;
                    TRSLaunchMode deepLinkLaunchMode =
                            getLaunchModeFromActivity(activity);
                    mLaunchMode = null == deepLinkLaunchMode ? mLaunchMode : deepLinkLaunchMode;
                    invokeLifecycleListener(activity,
                            new TRSAppEvent("bas_startup", mLaunchMode,
                                    pv(), mPageResumeTimeStamp, activityName, -1L));
                }
            }
        } catch (Exception exp) {
            Logger.w("onActivityStarted error.", exp);
        } finally {
            // Runs even when event handling throws, so the started count and exited flag stay
            // consistent with the callbacks.
            mAppExited = false;
            ++mActivityStartedCount;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // A stop with no counted start is ignored, which keeps the counter from going negative.
        if (mActivityStartedCount <= 0) {
            return;
        }

        try {
            --mActivityStartedCount;
            if (mActivityStartedCount == 0) {
                Logger.i("app went to background");
                mAppSuspendTimeStamp = System.currentTimeMillis();
                // Measures the time since the last startup or resume; for example, a foreground at
                // 1000 and a suspend at 61000 report 60000.
                long appResumeTime = mAppSuspendTimeStamp - mStartupTimeStamp;
                String activityName = getActivityComponentName(activity);
                invokeLifecycleListener(activity,
                        new TRSAppEvent("bas_suspend", mLaunchMode,
                                pv(), mAppSuspendTimeStamp,
                                activityName, appResumeTime));
            }
        } catch (Exception exp) {
            Logger.w("onActivityStopped() error.", exp);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(final Activity activity) {

        try {
            // Only the root of a task can signal that the app's task is empty; other destroyed
            // activities are ignored.
            if (activity.isTaskRoot()) {
                mNoLivingTask = true;
            } else {
                return;
            }

            if (!mCountStartupWhenStackEmpty) {
                return;
            }

            // The 300 ms delay lets a newly created activity clear mNoLivingTask first, in which
            // case the exit is not recorded.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNoLivingTask) {
                        onAppExit();
                    }
                }
            }, 300L);
        } catch (Exception exp) {
            Logger.w("onActivityDestroyed() error.", exp);
        }
    }

    /**
     * Joins the formatted startup time, startup count, per-startup visits, cumulative visits and
     * uuid with underscores, for example <time>_3_2_17_<uuid>. It is synchronized so the parts are
     * read together.
     */
    synchronized String pv() {
        return Utils.formatTaTime(mStartupTimeStamp) + "_" +
                mStartupCount + "_" +
                mVisitCountOfTheStartup + "_" +
                mCumulativeVisitCount + "_" +
                GlobalImmutable.get().uuid();
    }

    void setAppEventListener(ApplicationEventListener listener) {
        mAppEventListener = listener;
    }
}
