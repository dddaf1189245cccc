/*
 * Singleton that describes a vertical divider component. Its content is the shared
 * VERTICAL_DIVIDER composable, and its header text is a fixed string. It registers a variant
 * property whose default is DEFAULT.
 */
package talnolor;

public final class VerticalDividerComponent extends ComposableBase {
    public static final VerticalDividerComponent INSTANCE;
    public static final SelectableOptions<DividerVariant> VARIANT_PROPERTY;
    public static final String HEADER_TEXT;

    @Override
    public final Function22<Composer, Integer, Unit> ContextualContent() {
        return ComposableSingletons4.VERTICAL_DIVIDER;
    }

    @Override
    public final String getHeaderText() {
        return HEADER_TEXT;
    }

    static {
        // The instance is created first because the property is registered by calling
        // getEnumProperty on it.
        VerticalDividerComponent verticalDividerComponent = new VerticalDividerComponent();
        INSTANCE = verticalDividerComponent;
        VARIANT_PROPERTY = verticalDividerComponent.getEnumProperty("variant", DividerVariant.DEFAULT);
        HEADER_TEXT = "DividerVertical";
    }
}
