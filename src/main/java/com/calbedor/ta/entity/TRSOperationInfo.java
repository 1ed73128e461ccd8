/*
 * Holds a general event: the map carries the fields sent with it, and the constructor records the
 * creation time. Calling calDuration stores the elapsed milliseconds under se_dur, and getDuration
 * reads them from there.
 */
package com.calbedor.ta.entity;

import java.util.HashMap;

/**
 * A general event: its code, and the fields sent with it (this map). The duration is kept under
 * "se_dur", the key the SDK reads the duration of a manual page-end event from.
 */
public class TRSOperationInfo extends HashMap<String, Object> {
    private String eventCode;
    private long startTimeStamp;

    public TRSOperationInfo(String eventCode) {
        this.eventCode = eventCode;
        this.startTimeStamp = System.currentTimeMillis();
    }

    public String getEventCode() {
        return eventCode;
    }

    public long getDuration() {
        Object obj = get("se_dur");
        // Returns 0 before calDuration has run, or when se_dur holds a non-Long such as an Integer
        // put in directly.
        return obj instanceof Long ? (Long) obj : 0;
    }

    /**
     * Sets the duration to the time passed since this info was created.
     */
    public void calDuration() {
        put("se_dur", System.currentTimeMillis() - startTimeStamp);
    }
}
