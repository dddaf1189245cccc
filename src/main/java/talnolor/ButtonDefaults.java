/*
 * Default size, typography and color roles for buttons. The icon color reuses the content color,
 * so changing one changes both.
 */
package talnolor;

public final class ButtonDefaults {

    public static final float DEFAULT_SIZE = 64.0f;
    public static final ColorRole DEFAULT_CONTENT_COLOR = ColorRole.OnSurface;
    public static final TypographyRole DEFAULT_TYPOGRAPHY = TypographyRole.TitleLarge;
    public static final ColorRole DEFAULT_ICON_COLOR = DEFAULT_CONTENT_COLOR;
    public static final ColorRole DEFAULT_CONTAINER_COLOR = ColorRole.SurfaceContainer;
    public static final ColorRole DEFAULT_VARIANT_COLOR = ColorRole.OnSurfaceVariant;
}
