/*
 * Singleton section headed "ButtonGroupLargeHorizontal". It registers two nullable string
 * properties and one boolean property on INSTANCE, and supplies
 * ButtonComposables2.largeButtonContent as its contextual content.
 */
package talnolor;

public final class ButtonGroupLargeHorizontalSection extends ComposableBase {

    public static final ButtonGroupLargeHorizontalSection INSTANCE = new ButtonGroupLargeHorizontalSection();

    public static final String HEADER = "ButtonGroupLargeHorizontal";

    /**
     * INSTANCE must be declared above these fields: static initializers run in textual order, so
     * INSTANCE would still be null here otherwise.
     */
    public static final SelectableOptions<String> primaryButtonLabel = INSTANCE.getNullableStringProperty("PrimaryButtonLabel");

    public static final SelectableOptions<String> secondaryButtonLabel = INSTANCE.getNullableStringProperty("SecondaryButtonLabel");

    public static final SelectableOptions<Boolean> buttonsHaveIcons = INSTANCE.getBooleanProperty("ButtonsHaveIcons");

    @Override
    public final TwoArgFunction<uy1, Integer, ghi> ContextualContent() {
        return ButtonComposables2.largeButtonContent;
    }

    @Override
    public final String getHeaderText() {
        return HEADER;
    }

}
