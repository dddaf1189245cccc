/*
 * Predicate over station-table option description providers. It yields true only when the provider
 * is non-null and its options description is a non-null, non-empty string. A non-null argument of
 * any other type fails at the cast.
 */
package talnolor;

import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.StationTableOptionDescriptionProvider;

public final class HasOptionsDescriptionPredicate implements UnaryFunction {
    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        OptionDescriptionProvider optionDescriptionProvider = (StationTableOptionDescriptionProvider) obj;
        String optionsDescription;
        int i = OptionDescriptionView.DEFAULT_VISIBILITY;
        return Boolean.valueOf((optionDescriptionProvider == null || (optionsDescription = optionDescriptionProvider.getOptionsDescription()) == null || optionsDescription.length() == 0) ? false : true);
    }
}
