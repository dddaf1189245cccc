/*
 * Each new list of locations is passed through the controller's filterLocationsInView, and the
 * result is fed to its updateNearbyLocations.
 */
package talnolor;

import java.util.List;

public final class MapLocationsObserver implements ValueObserver {
    public final MapLocationController owner;

    public MapLocationsObserver(MapLocationController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        List items = (List) object;
        MapLocationController owner = this.owner;
        owner.updateNearbyLocations(owner.filterLocationsInView(items));
    }
}
