/*
 * Bundles a location request with an optional location type and resolved location.
 */
package talnolor;

import de.talnolor.model.Location;
import de.talnolor.trm.TrmLocationType;

public final class LocationSearchHolder {
    public final LocationRequest request;
    public final TrmLocationType locationType;
    public final Location location;

    /**
     * A bare request gets TrmLocationType.NONE and a null location.
     */
    public LocationSearchHolder(LocationRequest request) {
        this(request, TrmLocationType.NONE, null);
    }

    public LocationSearchHolder(LocationRequest request, TrmLocationType trmLocationType, Location location) {
        this.request = request;
        this.locationType = trmLocationType;
        this.location = location;
    }
}
