/*
 * Receives a location client's start, each new Location, and failures as a message.
 */
package com.syvonix.lib.applet.sdk.location;

import com.syvonix.lib.applet.sdk.location.model.Location;

/** What a location client tells of its locating. */
public interface LocationCallback {

    void onStartLocation();

    void onLocationResult(Location location);

    void onFailure(String errMsg);
}
