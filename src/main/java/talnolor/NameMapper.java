package talnolor;

import de.talnolor.model.Location2;

/**
 * Maps a location to its name; a null location gives null.
 */
public final class NameMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        Location2 location = (Location2) obj;
        if (location != null) {
            return location.getName();
        }
        return null;
    }
}
