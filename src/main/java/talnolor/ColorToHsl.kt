/*
 * Converts a color to HSL by first converting its value into the shared conversion color space,
 * then reading alpha, hue, saturation and lightness from that result.
 */
package talnolor

object ColorToHsl : (Color3) -> HslColor {
    override fun invoke(color: Color3) = color
        .let { Color3.convert(it.value, ColorSpace2.conversionSpace) }
        .let { rgbColor ->
            HslColor(
                alpha = Color3.alpha(rgbColor),
                hue = Color3.hue(rgbColor),
                saturation = Color3.saturation(rgbColor),
                lightness = Color3.lightness(rgbColor)
            )
        }
}
