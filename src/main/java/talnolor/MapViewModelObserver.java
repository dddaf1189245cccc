/*
 * Marks a marker as selected in the map view model when a non-null LocationMarker is observed; a
 * null value changes nothing.
 */
package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.map.viewmodel.LiveDataExtKt;

public final class MapViewModelObserver implements Observer {
    public final MapFragment viewModel;

    public MapViewModelObserver(MapFragment mapFragment) {
        this.viewModel = mapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of any other type throws ClassCastException.
        LocationMarker locationMarker = (LocationMarker) obj;
        haf.MapFragment mapScreenFragment = this.viewModel;
        if (locationMarker != null) {
            LiveDataExtKt.postValueOnUiThread(mapScreenFragment.getMapViewModel().markerSelected, true);
        } else {
            // Only a null check on the fragment; no state changes.
            mapScreenFragment.getClass();
        }
    }
}
