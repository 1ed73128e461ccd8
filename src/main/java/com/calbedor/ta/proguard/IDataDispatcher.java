/*
 * Declares how collected data leaves the SDK: configuration, page events, app lifecycle events,
 * device-id changes, account events and uid correlation. It also receives configuration and
 * location updates through the listener interfaces it extends. Every method may throw.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSUserAccount;

import java.util.Map;

public interface IDataDispatcher extends OnConfigureChangedListener, OnLatLngChangedListener {

    void dispatchConfigureData(TAConfigure configure) throws Exception;

    void dispatchPageEventData(TaPageEventData bean) throws Exception;

    /**
     * Overload that takes the timestamp from the caller instead of leaving it to the
     * implementation.
     */
    void dispatchPageEventData(TaPageEventData bean, long nowTime) throws Exception;

    void dispatchAppEventData(TRSAppEvent appEvent) throws Exception;

    void dispatchWMDeviceIdChange(String newDeviceId, TAController.Action action) throws Exception;

    void dispatchSelfDeviceId(String oldId, String newId) throws Exception;

    void dispatchUserAccountEventData(TRSAccountEventType accountEventType, TRSUserAccount account)
            throws Exception;

    void dispatchCorrelationWithOthers(String uid, String oldUid, Map<String, String> attachInfo)
            throws Exception;
}
