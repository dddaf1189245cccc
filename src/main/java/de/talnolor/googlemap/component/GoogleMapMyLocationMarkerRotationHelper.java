/*
 * Feeds the Google map's my-location layer from the app's own location service and bearing sensor,
 * so the marker can turn with the device heading. The helper owns a RotationLocationSource,
 * installs it on the map on resume and removes it on pause. The map then calls activate, which
 * starts location requests and registers for bearings. Each new fix or bearing runs
 * dispatchLocation, which hands the map a copy of the last fix with the bearing filled in. The
 * inner source writes the shared bearingRegistered flag, and setBearingUpdateMode reads it.
 */
package de.talnolor.googlemap.component;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;

import de.talnolor.app.MainConfig;
import de.talnolor.maps.component.BearingUpdateMode;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.positioning.LocationServiceListener;
import de.talnolor.proguard.Keep;

import haf.LocationRequest;
import haf.MapLifecycleObserver;

import java.util.concurrent.TimeUnit;

/**
 * Class that replaces the default "my location" marker with one rotated by the device bearing,
 * depending on the {@link BearingUpdateMode} that is set.
 */
public class GoogleMapMyLocationMarkerRotationHelper implements MapLifecycleObserver {

    /**
     * Both intervals are one second, 1000 ms. Location requests use the first; bearing
     * registrations in regular mode use the second.
     */
    public static final long requestIntervalMillis = TimeUnit.SECONDS.toMillis(1);
    public static final long bearingIntervalMillis = TimeUnit.SECONDS.toMillis(1);

    public Context context;
    public RotationLocationSource rotationLocationSource;
    public GoogleMap googleMap;
    /**
     * Set by RotationLocationSource.activate from the result of the bearing registration, and read
     * by both the helper and dispatchLocation.
     */
    public boolean bearingRegistered;

    /**
     * Sets the update mode and attaches the settings.
     *
     * @param updateMode the update mode
     */
    public void setBearingUpdateMode(BearingUpdateMode updateMode) {
        // REGULAR detaches the map's source, builds a new one with the 1000 ms bearing interval
        // and reattaches it through start, so the config flag is checked again. ACTIVE_COMPASS
        // builds a source with interval -1 and compassMode set, and installs it directly without
        // the config check. Other modes leave the current source in place.
        switch (updateMode) {
            case REGULAR:
                // Remove compassMode
                this.rotationLocationSource = null;
                stop();

                this.rotationLocationSource = new RotationLocationSource(context);
                this.rotationLocationSource.bearingIntervalMillis = bearingIntervalMillis;
                // If an earlier source already got a bearing registration, the new one registers
                // itself at once with its own interval instead of waiting for activate.
                if (bearingRegistered) {
                    BearingProvider.getInstance(rotationLocationSource.context).registerListener(rotationLocationSource, null, rotationLocationSource.bearingIntervalMillis);
                }
                start();
                break;
            case ACTIVE_COMPASS:
                this.rotationLocationSource = new RotationLocationSource(context);
                this.rotationLocationSource.bearingIntervalMillis = -1;
                if (bearingRegistered) {
                    BearingProvider.getInstance(rotationLocationSource.context).registerListener(rotationLocationSource, null, rotationLocationSource.bearingIntervalMillis);
                }
                this.rotationLocationSource.compassMode = true;
                if (googleMap != null) {
                    googleMap.setLocationSource(rotationLocationSource);
                }
                break;
            default:
                break;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Keep
    public void start() {
        // Installs the source only when MAP_MYLOCATION_CUSTOM_ROTATION is on, which is the default
        // when it is unset, and only when both a source and a map exist.
        if (MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
            if (rotationLocationSource != null && googleMap != null) {
                googleMap.setLocationSource(rotationLocationSource);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Keep
    public void stop() {
        // Clearing the source lets the map deactivate the current one, which cancels its location
        // request and bearing listener.
        if (googleMap != null) {
            googleMap.setLocationSource(null);
        }
    }

    /**
     * A {@link LocationSource} which uses the {@link LocationService} to get the current location.
     */
    public final class RotationLocationSource implements LocationSource, LocationServiceListener, BearingProvider.BearingChangeListener {

        public final Context context;
        public LocationSource.OnLocationChangedListener changedListener;
        public LocationService locationService;
        public LocationRequest locationRequest;
        public Location lastLocation;
        public long bearingIntervalMillis = GoogleMapMyLocationMarkerRotationHelper.bearingIntervalMillis;
        public float bearing;
        public boolean compassMode;

        public RotationLocationSource(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
            this.changedListener = onLocationChangedListener;
            locationService = LocationServiceFactory.getLocationService(context);
            locationRequest = new LocationRequest(this);
            // The one-second interval is narrowed to an int, 1000.
            locationRequest.interval = (int) requestIntervalMillis;
            locationService.requestLocation(locationRequest);
            bearingRegistered = BearingProvider.getInstance(context).registerListener(this, null, bearingIntervalMillis);
        }

        public void dispatchLocation() {
            if (lastLocation == null) {
                return;
            }
            // Works on a copy so lastLocation keeps its own bearing. The sensor bearing replaces
            // the fix's bearing in compass mode, or when the fix reports exactly 0. Example: a fix
            // with bearing 0 and a sensor reading of 90 is sent with 90, while a fix with 45
            // outside compass mode keeps 45.
            Location location = new Location(lastLocation);
            if (bearingRegistered && (compassMode || lastLocation.getBearing() == 0f)) {
                location.setBearing(bearing);
            }
            if (changedListener != null) {
                changedListener.onLocationChanged(location);
            }
        }

        @Override
        public void deactivate() {
            BearingProvider.getInstance(context).deregisterListener(this);
            if (locationService != null) {
                locationService.cancelRequest(locationRequest);
            }
            // With the listener nulled, any later fix or bearing callback stops at the null check
            // in dispatchLocation; lastLocation is kept.
            locationService = null;
            locationRequest = null;
            this.changedListener = null;
        }

        @Override
        public void onLocationFound(GeoPositioning positioning) {
            if (positioning != null && positioning.getLocation() != null) {
                lastLocation = positioning.getLocation();
                dispatchLocation();
            }
        }

        @Override
        public void onError(LocationServiceListener.ErrorType error) {

        }

        @Override
        public void onTimeout() {

        }

        @Override
        public void onBearingChanged(float bearing, float accuracy) {
            this.bearing = bearing;
            dispatchLocation();
        }
    }
}
