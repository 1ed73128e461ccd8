package com.calbedor.ta;

import android.app.Activity;

import com.calbedor.ta.entity.TRSAppEvent;

/**
 * Called when an application event occurs; the returned event replaces the given one.
 */
public interface ApplicationEventListener {
    /**
     * The listener may return a different event; the caller uses the returned value in place of
     * previousEvent.
     */
    TRSAppEvent onEvent(Activity currentActivity, TRSAppEvent previousEvent);
}
