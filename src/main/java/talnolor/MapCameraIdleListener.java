/*
 * Camera-idle listener for a GoogleMap that keeps a map component reference; its onCameraIdle body
 * is empty, so idle events change nothing.
 */
package talnolor;

import com.google.android.gms.maps.GoogleMap;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class MapCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final GoogleMapComponent mapComponent;

    public MapCameraIdleListener(GoogleMapComponent googleMapComponent) {
        this.mapComponent = googleMapComponent;
    }

    @Override
    public final void onCameraIdle() {
    }
}
