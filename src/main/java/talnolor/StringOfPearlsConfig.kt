/*
 * Groups line, icon and tint settings; bottomLineStyle defaults to topLineStyle and every tint to
 * null.
 */
package talnolor

data class StringOfPearlsConfig(
    val variant: Variant,
    val topLineStyle: LineStyle,
    val bottomLineStyle: LineStyle = topLineStyle,
    val iconVariant: IconVariant,
    val topLineTint: TintColor? = null,
    val bottomLineTint: TintColor? = null,
    val iconTint: TintColor? = null
)
