package talnolor;

import de.talnolor.model.Location2;

public final class StationNameMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object params) {
        Location2 location = ((JourneyMatchRequestParams) params).getLocation();
        if (location != null) {
            return location.getName();
        }
        return null;
    }
}
