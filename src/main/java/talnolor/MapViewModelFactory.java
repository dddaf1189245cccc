/*
 * Builds a map content controller from the fragment's map view model and context. requireContext
 * throws IllegalStateException when the fragment is not attached, so invoke must run while it is
 * attached.
 */
package talnolor;

import android.content.Context;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapViewModelFactory implements NoArgFunction {
    public final MapFragment fragment;

    public MapViewModelFactory(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke() {
        MapFragment mapFragment = this.fragment;
        MapViewModel model = mapFragment.getMapViewModel();
        Context context = mapFragment.requireContext();
        return new MapContentController(context, model);
    }
}
