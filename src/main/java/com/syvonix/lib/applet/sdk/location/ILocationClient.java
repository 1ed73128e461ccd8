/*
 * Lets the applet's location APIs drive any location source through one lifecycle and ask whether
 * it is running and may keep running in the background.
 */
package com.syvonix.lib.applet.sdk.location;

/** A source of location updates, started, paused and resumed by the applet's location APIs. */
public interface ILocationClient {

    void startLocation();

    void pause();

    /** Restarts a paused client; true when it was paused and runs again. */
    boolean resume();

    void destroy();

    /** The client keeps locating while the applet is in the background. */
    boolean getAllowBackground();

    boolean isStarted();
}
