/*
 * When run, reports a click on a fixed location to a map view model. The location is wrapped in
 * NORMAL-type LocationParams inside a LocationGeoEvent.
 */
package talnolor;

import de.talnolor.googlemap.component.MapComponentModelCallback;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.LocationParamsType;
import de.talnolor.maps.component.MapComponentViewModel;
import de.talnolor.maps.events.LocationGeoEvent;
import de.talnolor.model.Location;

public final class LocationClickRunnable implements Runnable {
    /**
     * Stored as Object and cast to MapComponentViewModel only in run, so a wrong type fails with
     * ClassCastException there, not when the object is built.
     */
    public final Object viewModel;
    public final Location location;

    /**
     * The callback argument is not kept; only the view model and the location are stored.
     */
    public LocationClickRunnable(MapComponentModelCallback mapComponentModelCallback, Object obj, Location location2) {
        this.viewModel = obj;
        this.location = location2;
    }

    @Override
    public final void run() {
        MapComponentViewModel mapComponentViewModel = (MapComponentViewModel) this.viewModel;
        LocationParamsType locationParamsType = LocationParamsType.NORMAL;
        Location location2 = this.location;
        LocationParams locationParams = new LocationParams(location2, locationParamsType);
        // The same Location goes into the event both directly and inside its LocationParams.
        mapComponentViewModel.onLocationClicked(new LocationGeoEvent(location2, locationParams));
    }
}
