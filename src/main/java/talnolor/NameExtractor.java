package talnolor;

import de.talnolor.model.Location2;

/**
 * Maps a Location2 to its name; a null input gives null.
 */
public final class NameExtractor implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        Location2 location = (Location2) obj;
        if (location != null) {
            String locationName = location.getName();
            return locationName;
        }
        return null;
    }
}
