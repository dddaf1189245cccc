package talnolor;

import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.StationTableOptionDescriptionProvider;

/**
 * True only when both inputs are present and the provider gives a non-empty options description.
 */
public final class OptionDescriptionCheck implements Function2 {
    @Override
    public Object invoke(Object first, Object second) {
        JourneyRequestConfig journeyRequestConfig = (JourneyRequestConfig) first;
        MapLocations loc = (MapLocations) second;
        boolean hasDescription = false;
        if (loc != null && journeyRequestConfig != null) {
            OptionDescriptionProvider descriptionProvider = new StationTableOptionDescriptionProvider(loc.context, journeyRequestConfig, loc.locations);
            String optionDescription = descriptionProvider.getOptionsDescription();
            hasDescription = optionDescription != null && optionDescription.length() != 0;
        }
        return hasDescription;
    }
}
