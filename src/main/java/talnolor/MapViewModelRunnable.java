/*
 * Runnable that captures a location-select listener, a Location and an index, and passes the
 * location and index to onLocationSelected when run. This lets whatever executes the Runnable
 * decide when the callback fires.
 */
package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.model.Location;

public final class MapViewModelRunnable implements Runnable {

    public final MapViewModel.OnLocationSelectListener callback;
    public final Location connection;
    public final int index;

    public MapViewModelRunnable(MapViewModel.OnLocationSelectListener callback, Location connection, int index) {
        this.callback = callback;
        this.connection = connection;
        this.index = index;
    }

    @Override
    public final void run() {
        MapViewModel.Companion companion = MapViewModel.Companion;
        callback.onLocationSelected(connection, index);
    }
}
