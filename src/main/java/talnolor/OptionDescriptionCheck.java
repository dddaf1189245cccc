/*
 * Predicate over a map item and locations. It is true only when a station-table option description
 * can be built and is non-empty.
 */
package talnolor;

import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.StationTableOptionDescriptionProvider;

import kotlin.jvm.functions.Function2;

public final class OptionDescriptionCheck implements Function2<MapItem, MapLocations, Boolean> {
    @Override
    public Boolean invoke(MapItem first, MapLocations loc) {
        // The cast throws ClassCastException for a non-null item of another type. A null item
        // passes the cast and makes the result false.
        JourneyRequestConfig journeyRequestConfig = (JourneyRequestConfig) first;
        boolean hasDescription = false;
        if (loc != null && journeyRequestConfig != null) {
            OptionDescriptionProvider descriptionProvider = new StationTableOptionDescriptionProvider(loc.context, journeyRequestConfig, loc.locations);
            String optionDescription = descriptionProvider.getOptionsDescription();
            // A null description and an empty one both count as no description.
            hasDescription = optionDescription != null && optionDescription.length() != 0;
        }
        return hasDescription;
    }
}
