/*
 * Builds the description text for an option group from a map item and a list, through
 * OptionDescriptionProviderFactory with the builder's context and option store.
 */
package talnolor;

import de.talnolor.utils.options.OptionDescriptionProviderFactory;

import java.util.List;

/**
 * Returns null when there is no item, no list, or the option group hides its description.
 */
public final class DescriptionProvider implements TwoArgFunction {
	public final OptionGroup option;
	public final OptionsUiBuilder context;

	public DescriptionProvider(OptionGroup optionGroup, OptionsUiBuilder optionsUiBuilder) {
		this.option = optionGroup;
		this.context = optionsUiBuilder;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		MapItem mapItem = (MapItem) obj;
		List list = (List) obj2;
		if (mapItem == null || this.option.getHideOptionDescription() || list == null) {
			return null;
		}
		OptionsUiBuilder optionsUiBuilder = this.context;
		// MainConfig's shared instance decides per item whether product descriptions are included,
		// false is passed unchanged on every call, and only getOptionsDescription of the created
		// provider is returned.
		return OptionDescriptionProviderFactory.createDescriptionProvider(
				optionsUiBuilder.getContext(), this.option, mapItem, de.talnolor.app.MainConfig.instance.shouldShowProductsDescription(mapItem), false, list,
				optionsUiBuilder.getOptionStore()).getOptionsDescription();
	}
}
