/*
 * Maps journey match request parameters to the name of their location, or to null when no location
 * is set.
 */
package talnolor;

import de.talnolor.model.Location;

public final class StationNameMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object params) {
        Location location = ((JourneyMatchRequestParams) params).getLocation();
        if (location != null) {
            return location.getName();
        }
        return null;
    }
}
