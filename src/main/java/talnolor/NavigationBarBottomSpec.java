/*
 * One shared preview spec headed NavigationBarBottom. It exposes a variant enum property that
 * defaults to DEFAULT and a boolean NoExtraContent property.
 */
package talnolor;

public final class NavigationBarBottomSpec extends ComposableBase {

    public static final String headerText = "NavigationBarBottom";

    public static final PreviewProperty<NavigationBarBottomVariant> variantsProperty;

    public static final PreviewProperty<Boolean> noExtraContentProperty;

    public static final NavigationBarBottomSpec instance = new NavigationBarBottomSpec();

    @Override
    public final String getHeaderText() {
        return headerText;
    }

    static {
        // This runs after instance is set because the block follows its declaration. Moving the
        // block above that line would leave instance null here.
        variantsProperty = instance.getEnumProperty("Variants", NavigationBarBottomVariant.DEFAULT);
        noExtraContentProperty = instance.getBooleanProperty("NoExtraContent");
    }
}
