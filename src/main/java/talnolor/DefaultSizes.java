/*
 * Fixed size, shape, color-role and type-scale constants, all set once in the static initializer.
 */
package talnolor;

public final class DefaultSizes {
    public static final CornerSize cornerShape;
    public static final float dialogMaxWidth;
    public static final float dialogMinHeight;
    public static final float dialogMinWidth;
    public static final float headerHeight;
    public static final ColorRole primaryColor;
    public static final ColorRole secondaryColor;
    public static final TypeScale headlineStyle;
    public static final TypeScale bodyStyle;

    static {
        float baseSize = SizeTokens.baseSize;
        dialogMinWidth = 72.0f;
        dialogMaxWidth = 52.0f;
        // Minimum height is tied to the minimum width, so both are 72.
        dialogMinHeight = dialogMinWidth;
        cornerShape = CornerSize.CornerSmall;
        headerHeight = 96.0f;
        headlineStyle = TypeScale.DisplayMedium;
        // Colors are stored as ColorRole values, not as concrete colors.
        primaryColor = ColorRole.OnSurface;
        secondaryColor = ColorRole.OnSurfaceVariant;
        bodyStyle = TypeScale.BodySmall;
    }
}
