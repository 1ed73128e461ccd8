/*
 * Marks a location listener whose only required callback is the location change.
 */
package com.fenvinia.common.ui;

import android.location.Location;
import android.location.LocationListener;

public interface SimpleLocationListener extends LocationListener {
    @Override
    void onLocationChanged(Location location);
}
