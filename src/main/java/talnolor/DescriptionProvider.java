package talnolor;

import de.talnolor.utils.options.OptionDescriptionProviderFactory;

import java.util.List;

/**
 * Returns null when there is no item, no list, or the option group is hidden.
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
		if (mapItem == null || this.option.isHidden() || list == null) {
			return null;
		}
		OptionsUiBuilder optionsUiBuilder = this.context;
		return OptionDescriptionProviderFactory.createDescriptionProvider(
				optionsUiBuilder.context, this.option, mapItem, TalnolorAppConfig.instance.configFor(mapItem), false, list,
				optionsUiBuilder.optionStore).getOptionsDescription();
	}
}
