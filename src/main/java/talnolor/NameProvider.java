/*
 * Supplies the start location's name of a journey request as a label.
 */
package talnolor;

import de.talnolor.model.Location;

public final class NameProvider implements Labeled {
    public final JourneyRequestConfig source;

    public NameProvider(final JourneyRequestConfig source) {
        this.source = source;
    }

    @Override
    public final String getLabel() {
        Location location;
        JourneyRequestConfig journeyRequestConfig = this.source;
        // A null request, or a request without a start location, yields a null label instead of
        // throwing.
        if (journeyRequestConfig == null || (location = journeyRequestConfig.getStartLocation()) == null) {
            return null;
        }
        return location.getName();
    }
}
