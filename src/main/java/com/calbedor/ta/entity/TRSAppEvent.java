/*
 * Holds one app lifecycle event without changing it. The constructor stores every value as given
 * and does not check any of them. Each accessor returns its field unchanged. The launch mode is
 * kept as the enum itself. By the rule on dur, a negative value means the event has no duration.
 */
package com.calbedor.ta.entity;

/**
 * An application lifecycle event (bas_startup, bas_resume, bas_suspend) recorded by the SDK.
 */
public class TRSAppEvent {
    private String type;
    private TRSLaunchMode launchMode;
    private String session;
    private long vt;
    private String activityName;
    /**
     * The duration in ms; negative when the event has none.
     */
    private long dur;

    public TRSAppEvent(String type, TRSLaunchMode launchMode, String session, long vt,
                       String activityName, long dur) {
        this.type = type;
        this.launchMode = launchMode;
        this.session = session;
        this.vt = vt;
        this.activityName = activityName;
        this.dur = dur;
    }

    public String type() {
        return type;
    }

    public TRSLaunchMode launchMode() {
        return launchMode;
    }

    public String session() {
        return session;
    }

    public long vt() {
        return vt;
    }

    public String activityName() {
        return activityName;
    }

    public long dur() {
        return dur;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped string for logs; values are written unquoted and nulls as the
        // word null, so the output is not JSON.
        return "{type:" + type + ", launchMode:" + launchMode + ", session:" + session
                + ", vt:" + vt + ", activityName:" + activityName + ", dur:" + dur + "}";
    }
}
