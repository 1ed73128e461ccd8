/*
 * Lists the three account events that can be reported: login, logout and account modification.
 */
package com.calbedor.ta.entity;

/**
 * The kinds of user account events.
 *
 * @see com.calbedor.ta.IRecorder#onEvent(TRSAccountEventType, TRSUserAccount)
 */
public enum TRSAccountEventType {
    LOGIN,
    LOGOUT,
    MODIFY
}
