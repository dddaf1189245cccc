/*
 * Resolves display labels for tariff filters from string resources named after the filter's
 * category and options. The names are lower-cased with Locale.ROOT, and each result is parsed as
 * HTML.
 */
package talnolor;

import android.content.Context;
import android.text.Spanned;

import de.talnolor.utils.TalnolorTextUtils;

import java.util.List;
import java.util.Locale;

public final class TariffFilterLabels {

    public static TariffFilterLabels instance;

    public static Spanned getLabel(Context context, TariffFilter tariffFilter) {
        // The resource name is haf_tariff_filter_label_ followed by the category, lower-cased; the
        // raw category is also passed to the lookup.
        return TalnolorTextUtils.fromHtml(TalnolorTextUtils.getResourceStringByName(context, StringConcat.concat("haf_tariff_filter_label_", tariffFilter.getCategory()).toLowerCase(Locale.ROOT), tariffFilter.getCategory()));
    }

    public static CharSequence[] getOptionLabels(Context context, TariffFilter tariffFilter) {
        // The array is sized from one getOptions() call and then filled from a second call, so
        // both calls must return lists of the same size.
        CharSequence[] labels = new CharSequence[tariffFilter.getOptions().size()];
        List<String> options = tariffFilter.getOptions();
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);
            // For example, category Zone with option A looks up
            // haf_tariff_filter_option_label_zone_a. Locale.ROOT keeps the lower-casing
            // independent of the device locale.
            labels[i] = TalnolorTextUtils.fromHtml(TalnolorTextUtils.getResourceStringByName(context, ("haf_tariff_filter_option_label_" + tariffFilter.getCategory() + "_" + option).toLowerCase(Locale.ROOT), option));
        }
        return labels;
    }
}
