/*
 * Describes a single integer option as a distance by casting its value to Integer, reading it as
 * meters and passing it to the shared distance formatter.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.utils.FormattersKt;

import talnolor.MapRegion;
import talnolor.OptionStore;

public class DistanceOptionDescriptionProvider extends SingleOptionDescriptionProvider {
    public DistanceOptionDescriptionProvider(Context context, MapRegion option, OptionStore optionStore) {
        super(context, option, optionStore);
    }

    @Override
    public final String valueToString(Context context, Object value) {
        // The factory picks this class for IntRequestOption entries whose description kind is not
        // DURATION.
        int valInMeter = ((Integer) value);
        return FormattersKt.formatDistance(context, valInMeter);
    }
}
