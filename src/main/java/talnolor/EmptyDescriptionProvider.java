package talnolor;

import de.talnolor.utils.OptionDescriptionProvider;

/**
 * Describes nothing: the description of an option that has no fitting description provider.
 */
public final class EmptyDescriptionProvider implements OptionDescriptionProvider {
    @Override
    public String getOptionsDescription() {
        return "";
    }
}
