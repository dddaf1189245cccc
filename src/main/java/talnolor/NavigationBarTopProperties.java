/*
 * Single static description of the "NavigationBarTop" component and its selectable properties. The
 * static block creates the instance first, then obtains each property through it: a variant chosen
 * from the SearchVariant entries, a nullable title string, and five boolean switches for
 * background, start icon, two end icons and no extra content. getHeaderText returns the component
 * name.
 */
package talnolor;

public final class NavigationBarTopProperties extends ComposableBase {
    public static final NavigationBarTopProperties instance;
    public static final String componentName;
    public static final SelectableOptions<Boolean> backgroundProperty;
    public static final SelectableOptions<Boolean> endIcon1Property;
    public static final SelectableOptions<Boolean> endIcon2Property;
    public static final SelectableOptions<Boolean> noExtraContentProperty;
    public static final SelectableOptions<Boolean> startIconProperty;
    public static final SelectableOptions<String> titleProperty;
    public static final SelectableOptions<SearchVariant> variantsProperty;

    static {
        // The instance is assigned before the property calls because every property below is
        // obtained through it.
        NavigationBarTopProperties navigationBarTopProperties = new NavigationBarTopProperties();
        instance = navigationBarTopProperties;
        componentName = "NavigationBarTop";
        // The variant choices are built from the entries of SearchVariant.
        variantsProperty = navigationBarTopProperties.getEnumProperty("Variants", CollectionHelpers.toList(SearchVariant.entries));
        titleProperty = navigationBarTopProperties.getNullableStringProperty("Title");
        backgroundProperty = navigationBarTopProperties.getBooleanProperty("Background");
        startIconProperty = navigationBarTopProperties.getBooleanProperty("StartIcon");
        endIcon1Property = navigationBarTopProperties.getBooleanProperty("EndIcon1");
        endIcon2Property = navigationBarTopProperties.getBooleanProperty("EndIcon2");
        noExtraContentProperty = navigationBarTopProperties.getBooleanProperty("NoExtraContent");
    }

    @Override
    public final String getHeaderText() {
        return componentName;
    }
}
