package com.calbedor.ta.entity;

/**
 * The manner in which the application was started; an activity may pass one in its intent under
 * the extra "TRSLaunchMode". Stored by its ordinal, so the order of the constants is part of the
 * data sent to the server.
 */
public enum TRSLaunchMode {
    /**
     * A normal launch.
     */
    DEFAULT,
    /**
     * Back to the foreground after more than 30s in the background.
     */
    FROM_BACKGROUND
}
