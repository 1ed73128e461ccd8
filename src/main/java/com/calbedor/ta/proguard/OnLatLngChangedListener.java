/*
 * Callback given a new latitude and longitude, inherited by IDataDispatcher.
 */
package com.calbedor.ta.proguard;

public interface OnLatLngChangedListener {

    void onLatLngChanged(double latitude, double longitude);
}
