package com.calbedor.ta;

import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSUserAccount;

import java.util.Map;

/**
 * Receives page and event records; implementations must tolerate calls before or without SDK
 * initialization.
 */
public interface IRecorder {
    /**
     * A recorder that ignores every call.
     */
    IRecorder EMPTY = new IRecorder() {
        @Override
        public void onPageStart(String pageName) {}

        @Override
        public void onPageEnd(String pageName, Map<String, Object> extKeyAndVals) {}

        @Override
        public void onEvent(String eventType, Map<String, Object> extKeyAndVals) {}

        @Override
        public void onEvent(TRSAccountEventType eventType, TRSUserAccount userAccount) {}
    };

    /**
     * Called when user opens a new page or view.
     *
     * @param pageName The name of page.
     */
    void onPageStart(String pageName);

    /**
     * Called when user leaves a page or view.
     *
     * @param pageName      The name of page.
     * @param extKeyAndVals The extra info about the page.
     */
    void onPageEnd(String pageName, Map<String, Object> extKeyAndVals);

    /**
     * Record a general event.
     *
     * @param eventType     The event type.
     * @param extKeyAndVals The info.
     */
    void onEvent(String eventType, Map<String, Object> extKeyAndVals);

    /**
     * Record the <i>login/logout</i> event.
     *
     * @param eventType   login or logout.
     * @param userAccount The user account.
     * @see TRSAccountEventType
     * @see TRSUserAccount
     */
    void onEvent(TRSAccountEventType eventType, TRSUserAccount userAccount);
}
