package talnolor;

import de.talnolor.model.Location2;

public final class NameProvider implements Labeled {
    public final JourneyRequestConfig source;

    public NameProvider(final JourneyRequestConfig source) {
        this.source = source;
    }

    @Override
    public final String getLabel() {
        Location2 location;
        JourneyRequestConfig journeyRequestConfig = this.source;
        // Null when there is no config or no location; otherwise the location's name.
        if (journeyRequestConfig == null || (location = journeyRequestConfig.getStartLocation()) == null) {
            return null;
        }
        return location.getName();
    }
}
