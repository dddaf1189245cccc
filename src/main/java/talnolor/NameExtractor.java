package talnolor;

import de.talnolor.model.Location;

/**
 * Maps a Location to its name; a null input gives null.
 */
public final class NameExtractor implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        Location location = (Location) obj;
        if (location != null) {
            String locationName = location.getName();
            return locationName;
        }
        return null;
    }
}
