/*
 * Describes the via locations of a request option, each shown by its title and joined by the
 * options divider, up to the configured maximum number of vias. When VIA_DURATION_ENABLED is set,
 * a via with a positive stay duration gets its formatted minutes added after a space. Any other
 * option type, or showDuration set to true, gives an empty string.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.model.Location;
import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.StringUtils;

import kotlin.collections.CollectionsKt;
import talnolor.TalnolorRequestParams;
import talnolor.MapItem;

import java.util.List;

public class ViaDescriptionProvider implements OptionDescriptionProvider {
    public final Context context;
    public final TalnolorRequestParams viaOption;
    public final boolean showDuration;

    public ViaDescriptionProvider(Context context, MapItem which, boolean showDuration) {
        this.context = context;
        this.viaOption = which instanceof TalnolorRequestParams ? (TalnolorRequestParams) which : null;
        this.showDuration = showDuration;
    }

    @Override
    public String getOptionsDescription() {
        if (viaOption == null || showDuration) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        // getOrNull returns null past the end of the via list, so the configured maximum only caps
        // the count and never goes past the list.
        for (int i = 0; i < MainConfig.instance.getMaxVias(); i++) {
            Location viaLoc = CollectionsKt.getOrNull(viaOption.getViaLocations(), i);

            if (viaLoc != null) {
                if (result.length() > 0) {
                    result.append(context.getString(R.string.haf_options_divider));
                }

                // The title comes from the location's asSmart form rather than from its plain
                // name.
                result.append(context.getString(R.string.haf_via_description, SmartLocationKt.asSmart(viaLoc).getTitle()));

                List viaDurations = viaOption.getViaDurations();
                // A missing duration entry counts as 0. For example, two vias with durations [15]
                // give 15 for the first and 0 for the second, so only the first shows a duration.
                int viaDuration = ((Number) (i >= 0 && i < viaDurations.size() ? viaDurations.get(i) : Integer.valueOf(0))).intValue();

                // Both the config flag and a positive duration are needed; a zero or negative stay
                // adds nothing.
                if (MainConfig.instance.getBoolean("VIA_DURATION_ENABLED", false) && viaDuration > 0) {
                    // If configured, we show the time the user has to stay in a via-location.
                    result.append(" ");
                    result.append(context.getString(R.string
                            .haf_via_duration_description, StringUtils.formatDurationMinutes(context, viaDuration)));
                }
            }
        }

        return result.toString();
    }
}
