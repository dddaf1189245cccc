/*
 * Describes the Badge preview component as one shared instance. The static block builds INSTANCE
 * and then registers the icon, variant and text properties through it; the header text and preview
 * composable are fixed values.
 */
package talnolor;

/**
 * Singleton instance for badge component.
 */
public final class BadgeComponent extends ComposableBase {
    public static final BadgeComponent INSTANCE;

    public static final SelectableOptions<Boolean> iconProperty;
    public static final SelectableOptions<LabelType> variantProperty;
    public static final SelectableOptions<String> textProperty;

    public static final String headerText;

    static {
        // Must come first, because the property lookups below call methods on INSTANCE.
        INSTANCE = new BadgeComponent();
        iconProperty = INSTANCE.getBooleanProperty("icon");
        variantProperty = INSTANCE.getEnumProperty("variant", LabelType.DEFAULT);
        textProperty = INSTANCE.getStringProperty("text", false);
        headerText = "Badge";
    }

    @Override
    public final TwoArgFunction<UiComposer, Integer, UnitResult> ContextualContent() {
        return BadgeComposables.badgePreviewComposable;
    }

    @Override
    public final String getHeaderText() {
        return headerText;
    }
}
