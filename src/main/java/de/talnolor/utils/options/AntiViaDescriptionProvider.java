/*
 * Builds a text listing the anti-via locations of a request option, one formatted string per
 * location, joined by the options divider. Only indexes below MAX_ANTI_VIAS from the main config,
 * 0 when unset, are considered. Missing or null entries are skipped.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.model.Location;
import de.talnolor.utils.OptionDescriptionProvider;

import kotlin.collections.CollectionsKt;
import talnolor.TalnolorRequestParams;
import talnolor.MapItem;

public class AntiViaDescriptionProvider implements OptionDescriptionProvider {
    public final Context context;
    public final TalnolorRequestParams antiViaOption;

    public AntiViaDescriptionProvider(Context context, MapItem which) {
        this.context = context;
        // Any other item type leaves the field null, which makes the description empty.
        this.antiViaOption = which instanceof TalnolorRequestParams ? (TalnolorRequestParams) which : null;
    }

    @Override
    public String getOptionsDescription() {
        // Options other than TalnolorRequestParams give no description.
        if (antiViaOption == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        // The limit is read from the config on every pass. With a limit of 0 the loop never runs
        // and the text stays empty.
        for (int i = 0; i < MainConfig.instance.getInt("MAX_ANTI_VIAS", 0); i++) {
            // getOrNull returns null past the end of the list, so a limit larger than the list
            // adds nothing.
            Location antiViaElement = CollectionsKt.getOrNull(antiViaOption.getAntiViaLocations(), i);

            if (antiViaElement != null) {
                // The divider goes only between entries; for example, two anti-vias give the first
                // text, the divider, then the second text.
                if (result.length() > 0) {
                    result.append(context.getString(R.string.haf_options_divider));
                }

                result.append(context.getString(R.string.haf_anti_via_description, antiViaElement.getName()));
            }
        }

        return result.toString();
    }
}
