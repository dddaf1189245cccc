/*
 * Holds fixed theme tokens: one shape, three color roles and two typography styles. Each is
 * assigned once in a static block, and the blocks run in the order they appear.
 */
package talnolor;

/**
 * Shared color, shape, and typography tokens.
 */
public final class ThemeTokens {

    /* Shape. */
    public static final ShapeToken shape;

    static {
        float elevation = ElevationTokens.base;
        shape = ShapeToken.CornerExtraLarge;
    }

    /* Color. */

    public static final ColorToken onSurfaceColor;
    public static final ColorToken onSurfaceVariantColor;
    public static final ColorToken secondaryColor;

    static {
        onSurfaceColor = ColorToken.OnSurface;
        onSurfaceVariantColor = ColorToken.OnSurfaceVariant;
        secondaryColor = ColorToken.Secondary;
    }

    /* Typography. */

    public static final TypographyToken headlineStyle;
    public static final TypographyToken bodyStyle;

    static {
        headlineStyle = TypographyToken.HeadlineSmall;
        bodyStyle = TypographyToken.BodyMedium;
    }
}
