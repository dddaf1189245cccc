/*
 * Describes the direction option by putting the name of the first direction location into a string
 * resource. Any other option type, or an empty direction list, gives an empty string.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.model.Location;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.JourneyRequestConfig;
import talnolor.MapItem;

import java.util.List;

public class DirectionDescriptionProvider implements OptionDescriptionProvider {
    public final Context context;
    public final JourneyRequestConfig directionOption;

    public DirectionDescriptionProvider(Context context, MapItem which) {
        this.context = context;
        this.directionOption = which instanceof JourneyRequestConfig ? (JourneyRequestConfig) which : null;
    }

    @Override
    public String getOptionsDescription() {
        if (directionOption == null) {
            return "";
        }

        List<Location> directionLocations = directionOption.getDirections();

        // This guard keeps get(0) from failing on an empty list.
        if (directionLocations.isEmpty()) {
            return "";
        }

        // Only the first direction is described; later entries are ignored.
        return context.getString(R.string.haf_direction_description, directionLocations.get(0).getName());
    }
}
