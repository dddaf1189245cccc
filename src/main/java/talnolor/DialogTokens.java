/*
 * Constant style tokens for a small container: padding, shape, colour and typography choices, plus
 * minimum and container heights of 48 and 68.
 */
package talnolor;

public final class DialogTokens {
    public static final float DialogPaddingHorizontal = ElevationLevels.level3;
    public static final ShapeToken Container = ShapeToken.CornerExtraSmall;
    public static final ColorToken Title = ColorToken.InverseOnSurface;
    /**
     * Description reuses the Title colour rather than a token of its own.
     */
    public static final ColorToken Description = DialogTokens.Title;
    public static final TypographyToken ContainerShape = TypographyToken.BodyMedium;
    public static final float MinHeight;
    public static final float ContainerHeight;

    static {
        MinHeight = (float) 48.0;
        ContainerHeight = (float) 68.0;
    }
}
