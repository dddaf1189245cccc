/*
 * Constant design tokens: color roles, shapes, a typography style and float sizes, each size
 * written as a double literal and cast to float.
 */
package talnolor;

public final class DesignTokens {
    public static final ColorRole OUTLINE_COLOR = ColorRole.Outline;
    public static final ColorRole ON_SURFACE_COLOR = ColorRole.OnSurface;
    public static final ColorRole PRIMARY_CONTAINER_COLOR = ColorRole.PrimaryContainer;
    public static final ColorRole ON_PRIMARY_CONTAINER_COLOR = ColorRole.OnPrimaryContainer;
    public static final ColorRole ON_TERTIARY_CONTAINER_COLOR = ColorRole.OnTertiaryContainer;
    public static final ColorRole TERTIARY_CONTAINER_COLOR = ColorRole.TertiaryContainer;
    public static final float BORDER_WIDTH_SMALL = (float) 2.0d;
    public static final ColorRole SURFACE_CONTAINER_HIGHEST_COLOR = ColorRole.SurfaceContainerHighest;
    public static final float CONTAINER_WIDTH = (float) 216.0d;
    public static final float CONTAINER_HEIGHT = (float) 38.0d;
    public static final float ICON_SIZE = (float) 48.0d;
    public static final float SURFACE_CONTAINER_SIZE = (float) 256.0d;
    public static final ColorRole ON_SURFACE_VARIANT_COLOR = ColorRole.OnSurfaceVariant;
    public static final ShapeToken CORNER_SHAPE_SMALL = ShapeToken.CornerSmall;
    public static final TypographyStyle DISPLAY_TEXT_STYLE = TypographyStyle.DisplayLarge;
    public static final float SPACING = (float) 8.0d;
    public static final float STROKE_WIDTH = (float) 1.0d;
    public static final float LARGE_SIZE = (float) 80.0d;
    /**
     * SMALL_SIZE (96) is larger than LARGE_SIZE (80) and MEDIUM_SIZE (52), so choose by the
     * numbers, not by the names.
     */
    public static final float SMALL_SIZE = (float) 96.0d;
    public static final float MEDIUM_SIZE = (float) 52.0d;
    /**
     * Same value as LARGE_SIZE, which is 80.
     */
    public static final float EXTRA_LARGE_SIZE = LARGE_SIZE;
    /**
     * The same shape token as CORNER_SHAPE_SMALL.
     */
    public static final ShapeToken CORNER_SHAPE = CORNER_SHAPE_SMALL;

    static {
        // Reads ElevationValues.base into a local while this class is being initialized.
        float baseElevation = ElevationValues.base;
    }
}
