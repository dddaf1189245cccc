/*
 * Picks the description provider for an option definition. The shared empty provider is returned
 * when the option asks for no description or there is no target item. It is also returned when a
 * given store reports the option as inactive; a null store skips that check. PRODUCTS options go
 * straight to the products provider, and all others are dispatched by the ordinal of their type.
 * Single options are further split by the kind of stored option, and groups come back into this
 * factory through the multi-option provider.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.model.ProductFilter;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.BoolRequestOption;
import talnolor.EmptyDescriptionProvider;
import talnolor.IntRequestOption;
import talnolor.MapItem;
import talnolor.MapRegion;
import talnolor.OptionDefinition;
import talnolor.OptionGroup;
import talnolor.OptionItem2;
import talnolor.OptionStore;

import java.util.List;

public class OptionDescriptionProviderFactory {

    public static OptionDescriptionProvider createDescriptionProvider(Context context, OptionDefinition option, MapItem which, boolean showProductSelection, boolean showProductSelectionLabel, List<ProductFilter> requiredProducts, OptionStore optionStore) {
        // Every fallback returns this one shared instance.
        OptionDescriptionProvider result = defaultProvider;

        if (option.getDescriptionProvider() != OptionDefinition.DescriptionProvider.EMPTY && which != null && (optionStore == null || option.isActive(optionStore))) {
            if (option.getDescriptionProvider() == OptionDefinition.DescriptionProvider.PRODUCTS) {
                result = new ProductsDescriptionProvider(context, option, which, showProductSelection, showProductSelectionLabel, requiredProducts, optionStore);
            } else {
                // cases follow the declaration order of the option types
                switch (option.getType().ordinal()) {
                    case 0:
                        // A single option is looked up by its key only when a store exists.
                        // Without a store, info stays null and the empty provider is kept.
                        OptionItem2 info = optionStore != null ? optionStore.getOptions().getOption(((MapRegion) option).getOptionKey()) : null;

                        if (info != null) {
                            // The order of checks matters. Boolean options are tested first. Any
                            // option with items then becomes an enum provider, even an integer
                            // one. Only after that are integer options split by their description
                            // kind.
                            if (info instanceof BoolRequestOption) {
                                result = new BoolOptionDescriptionProvider(context, (MapRegion) option, optionStore);
                            } else if (info.getHasItems()) {
                                result = new EnumOptionDescriptionProvider(context, (MapRegion) option, optionStore);
                            } else if (info instanceof IntRequestOption) {
                                if (option.getDescriptionProvider() == OptionDefinition.DescriptionProvider.DURATION) {
                                    result = new DurationOptionDescriptionProvider(context, (MapRegion) option, optionStore);
                                } else {
                                    result = new DistanceOptionDescriptionProvider(context, (MapRegion) option, optionStore);
                                }
                            } else {
                                // Any other kind of stored option gets the plain single-option
                                // provider.
                                result = new SingleOptionDescriptionProvider(context, (MapRegion) option, optionStore);
                            }
                        }
                        break;
                    case 1:
                        result = new MultiOptionDescriptionProvider(context, (OptionGroup) option, which, showProductSelection, showProductSelectionLabel, requiredProducts, optionStore);
                        break;
                    case 2:
                        result = new ProductsDescriptionProvider(context, option, which, showProductSelection, showProductSelectionLabel, requiredProducts, optionStore);
                        break;
                    case 3:
                        // showProductSelectionLabel is passed as the via provider's showDuration
                        // flag, and a true value there makes the via text empty.
                        result = new ViaDescriptionProvider(context, which, showProductSelectionLabel);
                        break;
                    case 4:
                        result = new AntiViaDescriptionProvider(context, which);
                        break;
                    case 5:
                        result = new LineFilterDescriptionProvider(context, which);
                        break;
                    case 6:
                        result = new DirectionDescriptionProvider(context, which);
                        break;
                    // Unknown ordinals keep the empty provider.
                    default:
                        break;
                }
            }
        }

        return result;
    }

    /** fallback for options without a fitting description provider */
    public static final EmptyDescriptionProvider defaultProvider = new EmptyDescriptionProvider();
}
