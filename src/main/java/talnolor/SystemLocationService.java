/*
 * Serves locations from Android's LocationManager. getInstance keeps one shared service per
 * application context, and createLastLocationCallback answers with the last GPS fix, falling back
 * to the network provider. Searches post to the main looper, offer cached fixes to
 * onLocationResult and, if still needed or when continuous updates are set, register for provider
 * updates until stop. LocationManager only ever sees a WeakLocationListener.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import de.talnolor.positioning.GeoPosition;
import de.talnolor.positioning.LocationFailure;
import de.talnolor.positioning.LocationService;

import java.lang.ref.WeakReference;

/**
 * Uses {@link LocationManager} to provide the current location.
 */
public final class SystemLocationService extends LocationService {

    /**
     * Shared instance, replaced whenever getInstance sees a different application context.
     */
    @SuppressLint("StaticFieldLeak")
    public static SystemLocationService instance;

    public final LocationManager locationManager;

    public SystemLocationService(Context c) {
        super(c);

        final Context appContext = c.getApplicationContext();
        // getSystemService may return null. isConnected reports exactly that, and each path that
        // uses the manager checks it first.
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The class lock makes concurrent callers agree on one instance. The context comparison is by
     * identity, so a different application context yields a new service.
     */
    public static SystemLocationService getInstance(Context context) {
        final Context appContext = context.getApplicationContext();
        synchronized (SystemLocationService.class) {
            if (instance == null || appContext != instance.context) {
                instance = new SystemLocationService(appContext);
            }
        }
        return instance;
    }

    @Override
    public final LastLocationTask createLastLocationCallback(LastLocationCallback cb) {
        return new LastLocationTask(cb) {
            @Override
            public final void run() {
                GeoPosition cached = null;

                // Without a manager or location permission, the task completes with null.
                if (isConnected() && isLocationPermissionGranted()) {
                    Location gpsLocation = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    // GPS is preferred. The network provider is read only when GPS has no last
                    // fix, and the result is null when neither has one.
                    if (gpsLocation != null) {
                        cached = new GeoPosition(gpsLocation);
                    } else {
                        Location networkLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        cached = networkLocation != null ? new GeoPosition(networkLocation) : null;
                    }
                }

                set(cached);
            }
        };
    }

    @Override
    public final boolean isConnected() {
        return locationManager != null;
    }

    @Override
    public final LocationSearch search(PositionTracker positioner) {
        return new SystemLocationSearch(positioner);
    }

    /**
     * Forwards location events to a search without keeping it alive.
     */
    public static final class WeakLocationListener implements LocationListener {

        /**
         * Held weakly so that the LocationManager registration does not keep the search alive.
         * Once the search is collected, every callback is silently dropped.
         */
        public final WeakReference<LocationListener> listenerRef;

        public WeakLocationListener(SystemLocationSearch searchTask) {
            listenerRef = new WeakReference<>(searchTask);
        }

        @Override
        public final void onLocationChanged(Location location) {
            final LocationListener l = listenerRef.get();
            if (l != null) {
                l.onLocationChanged(location);
            }
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
            final LocationListener l = listenerRef.get();
            if (l != null) {
                l.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public final void onProviderEnabled(String provider) {
            final LocationListener l = listenerRef.get();
            if (l != null) {
                l.onProviderEnabled(provider);
            }
        }

        @Override
        public final void onProviderDisabled(String provider) {
            final LocationListener l = listenerRef.get();
            if (l != null) {
                l.onProviderDisabled(provider);
            }
        }
    }

    public final class SystemLocationSearch extends LocationSearch implements LocationListener {

        /**
         * Created once per search, so stop removes the same object that start registered.
         */
        public final WeakLocationListener locationListener = new WeakLocationListener(this);

        public SystemLocationSearch(PositionTracker positioner) {
            super(positioner);
        }

        @Override
        public final void start() {
            // A missing manager also lands in the else branch and is reported as
            // PERMISSION_DENIED.
            if (isConnected() && isLocationPermissionGranted()) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Posted to the main looper because requestLocationUpdates without a Looper
                // argument needs the calling thread to have one.
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        boolean needUpdate = true;
                        Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (loc != null) {
                            // A true result from onLocationResult means the fix was enough. The
                            // network fix is tried only when GPS had none or its fix was not
                            // accepted.
                            needUpdate = !onLocationResult(new GeoPosition(loc));
                            loc = null;
                        }
                        if (needUpdate) {
                            loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (loc != null) {
                                needUpdate = !onLocationResult(new GeoPosition(loc));
                            }
                        }

                        // An updateCount above zero forces a subscription and also sets the
                        // minimum time between updates, with a distance of 0. For example,
                        // updateCount 0 with an accepted GPS fix registers nothing, while 5000
                        // registers each enabled provider for updates no more often than every
                        // 5000 ms.
                        if (needUpdate || isoParser.updateCount > 0) {
                            boolean found = false;
                            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, isoParser.updateCount, 0, locationListener);
                                found = true;
                            }
                            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, isoParser.updateCount, 0, locationListener);
                                found = true;
                            }
                            // With neither provider enabled, the search fails with
                            // ERR_NO_PROVIDER.
                            if (!found) {
                                onError(LocationFailure.Reason.ERR_NO_PROVIDER);
                            }
                        }
                    }
                });
            } else {
                onError(LocationFailure.Reason.PERMISSION_DENIED);
            }
        }

        /**
         * Removes the wrapper registered in start; skipped when there is no manager or no
         * permission.
         */
        @Override
        public final void stop() {
            if (isConnected() && isLocationPermissionGranted()) {
                locationManager.removeUpdates(locationListener);
            }
        }

        @Override
        public final void onLocationChanged(Location location) {
            onLocationResult(new GeoPosition(location));
        }

        /**
         * Any single provider turning off reports ERR_NO_PROVIDER, even while the other one is
         * still enabled.
         */
        @Override
        public final void onProviderDisabled(String provider) {
            onError(LocationFailure.Reason.ERR_NO_PROVIDER);
        }

        @Override
        public final void onProviderEnabled(String provider) {
            // With continuous updates set and a location already found, that location is reported
            // again to the positioning listener.
            if (isoParser.updateCount > 0 && lastLocation != null) {
                isoParser.positioning.onLocationFound(lastLocation);
            }
        }

        /**
         * Status changes are ignored.
         */
        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

}
