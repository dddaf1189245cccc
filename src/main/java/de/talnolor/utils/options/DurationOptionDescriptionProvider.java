/*
 * Describes a single integer option as a duration by casting its value to Integer, reading it as
 * minutes and passing it to the shared duration formatter.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.utils.StringUtils;

import talnolor.MapRegion;
import talnolor.OptionStore;

public class DurationOptionDescriptionProvider extends SingleOptionDescriptionProvider {
    public DurationOptionDescriptionProvider(Context context, MapRegion option, OptionStore optionStore) {
        super(context, option, optionStore);
    }

    @Override
    public final String valueToString(Context context, Object value) {
        // The factory picks this class for IntRequestOption entries whose description kind is
        // DURATION.
        int valInMinutes = ((Integer) value);
        return StringUtils.formatDurationMinutes(context, valInMinutes);
    }
}
