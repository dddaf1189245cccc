/*
 * Describes a line filter as one sentence: an inclusive or exclusive label chosen by the option's
 * include flag, a space, the filter label, a space, and then the filter lines joined by a helper
 * with a comma separator. Any other option type, or an empty line list, gives an empty string.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.TalnolorRequestParams;
import talnolor.MapItem;

public class LineFilterDescriptionProvider implements OptionDescriptionProvider {
    public final Context context;
    public final TalnolorRequestParams lineFilterOption;

    public LineFilterDescriptionProvider(Context context, MapItem options) {
        this.context = context;
        this.lineFilterOption = options instanceof TalnolorRequestParams ? (TalnolorRequestParams) options : null;
    }

    @Override
    public String getOptionsDescription() {
        TalnolorRequestParams option = lineFilterOption;

        // An empty line list means no filter is set, so nothing is described.
        if (option != null && !option.getJourneyFilterLines().isEmpty()) {
            StringBuilder description = new StringBuilder();
            // The lines are copied into a String array because the joining helper takes an array,
            // not a list.
            description.append(option.getJourneyFilterLinesInclude() ? context.getString(R.string.haf_option_line_filter_inclusive) : context.getString(R.string.haf_option_line_filter_exclusive))
                    .append(" ")
                    .append(context.getString(R.string.haf_option_line_filter_label))
                    .append(" ")
                    .append(ByteArrayTools.toString(option.getJourneyFilterLines().toArray(new String[0]), ","));

            return description.toString();
        }

        return "";
    }
}
