/*
 * Map marker contract that exposes its Google Maps Marker and a markInvalid operation.
 */
package talnolor;

import com.google.android.gms.maps.model.Marker;

import de.talnolor.maps.marker.MapMarker;

public interface GoogleMapMarker extends MapMarker {
    Marker getMarker();

    void markInvalid();
}
