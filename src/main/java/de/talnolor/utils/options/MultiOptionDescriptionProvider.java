/*
 * Describes an option group by asking the factory for a provider for each child, passing the same
 * arguments, and joining the non-empty texts with the options divider. The text is built once in
 * the constructor and then returned unchanged, so later changes to the option store are not
 * reflected.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.model.ProductFilter;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.MapItem;
import talnolor.OptionDefinition;
import talnolor.OptionGroup;
import talnolor.OptionStore;

import java.util.List;

public class MultiOptionDescriptionProvider implements OptionDescriptionProvider {
    public final String description;

    public MultiOptionDescriptionProvider(Context context, OptionGroup option, MapItem which, boolean showProductSelection, boolean showProductSelectionLabel, List<ProductFilter> requiredProducts, OptionStore optionStore) {
        StringBuilder buffer = new StringBuilder();

        for (OptionDefinition subOption : option.getChildren()) {
            // Going back through the factory means nested groups are described depth-first, in
            // child order.
            String subValue = OptionDescriptionProviderFactory.createDescriptionProvider(context, subOption, which, showProductSelection, showProductSelectionLabel, requiredProducts, optionStore).getOptionsDescription();

            // Empty child texts are skipped, so no divider is doubled or left at the start.
            if (!subValue.isEmpty()) {
                if (buffer.length() > 0) {
                    buffer.append(context.getString(R.string.haf_options_divider));
                }

                buffer.append(subValue);
            }
        }

        this.description = buffer.toString();
    }

    @Override
    public String getOptionsDescription() {
        return description;
    }
}
