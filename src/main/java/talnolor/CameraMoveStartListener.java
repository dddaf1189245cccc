/*
 * Listener for camera-move-started events on a Google map, created with the map component it
 * belongs to.
 */
package talnolor;

import com.google.android.gms.maps.GoogleMap;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class CameraMoveStartListener implements GoogleMap.OnCameraMoveStartedListener {
    /**
     * Set once in the constructor and kept for the listener's lifetime.
     */
    public final GoogleMapComponent mapComponent;

    public CameraMoveStartListener(GoogleMapComponent googleMapComponent) {
        this.mapComponent = googleMapComponent;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
    }
}
