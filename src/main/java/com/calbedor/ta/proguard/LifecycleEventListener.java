/*
 * Callback that receives the app lifecycle events PVManager records.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.entity.TRSAppEvent;

public interface LifecycleEventListener {

    void onEvent(TRSAppEvent event);
}
