/*
 * Returns the last known position from a LocationService and also requests a fresh location at
 * most once per 90 seconds. The throttle is shared across all instances because lastRequestTime is
 * static.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import de.talnolor.data.request.CancelableTask;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;

import talnolor.GeoPositioningManager;

public class SimpleCurrentPositionResolver {

    public static long lastRequestTime;

    public final LocationService locationService;

    public SimpleCurrentPositionResolver(@NonNull Context context) {
        locationService = LocationServiceFactory.getLocationService(context);
    }

    public CancelableTask getLastPosition(@NonNull LocationService.LastLocationCallback callback) {
        long currentTime = System.currentTimeMillis();

        // The start value of 0 lets the first call request a location. After a request, a call
        // 60000 ms later skips it, and a call 91000 ms later requests again. Results go to the
        // shared GeoPositioningManager, which is created with a no-op listener if none exists.
        if (90000 + lastRequestTime < currentTime) {
            if (GeoPositioningManager.instance == null) {
                GeoPositioningManager.instance = new GeoPositioningManager(new GeoPositioningManager.NoOpPositioningListener());
            }

            locationService.requestLocation(GeoPositioningManager.instance);
            lastRequestTime = currentTime;
        }

        return locationService.getLastLocation(callback);
    }

}
