/*
 * Maps a Location to its name; a null input yields null instead of throwing.
 */
package talnolor;

import de.talnolor.model.Location;

public final class NameMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        Location location = (Location) obj;
        if (location != null) {
            return location.getName();
        }
        return null;
    }
}
