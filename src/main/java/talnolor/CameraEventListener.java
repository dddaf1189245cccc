/*
 * Observer that records each camera event on its MapLocationController and, only when a map
 * configuration with a mobility map configuration exists and CoreUtilsKt.isItTrue reports its
 * enabled flag as not true, recomputes nearby locations from filterLocationsInView(null).
 */
package talnolor;

import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.utils.CoreUtilsKt;

public final class CameraEventListener implements ValueObserver {
    public final MapLocationController owner;

    public CameraEventListener(MapLocationController mapLocationController) {
        this.owner = mapLocationController;
    }

    @Override
    public final void onChanged(Object obj) {
        CameraEvent cameraEvent = (CameraEvent) obj;
        MapLocationController owner = this.owner;
        // Stored before the checks, so the latest event is kept even when no update follows.
        owner.cameraEvent = cameraEvent;
        MapConfiguration configuration = owner.viewModel.getConfiguration();
        if (configuration != null) {
            MobilityMap mobilityMapConfiguration = configuration.getMobilityMapConfiguration();
            if (mobilityMapConfiguration != null && !CoreUtilsKt.isItTrue(mobilityMapConfiguration.getEnabled())) {
                owner.updateNearbyLocations(owner.filterLocationsInView(null));
            }
        }
    }
}
