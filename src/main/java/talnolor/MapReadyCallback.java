/*
 * Runnable that keeps a map component and its GoogleMap so that GoogleMapComponent.applyMapReady
 * can later be called with both, on whichever thread runs it.
 */
package talnolor;

import com.google.android.gms.maps.GoogleMap;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class MapReadyCallback implements Runnable {

    public final GoogleMapComponent component;
    public final GoogleMap map;

    public MapReadyCallback(GoogleMapComponent googleMapComponent, GoogleMap googleMap) {
        this.component = googleMapComponent;
        this.map = googleMap;
    }

    @Override
    public final void run() {
        GoogleMapComponent.applyMapReady(this.component, this.map);
    }
}
