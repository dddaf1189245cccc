/*
 * Clamps an HSL color into fixed ranges, builds a color from the clamped parts with the component
 * presets, and converts it with the owner's parameters.
 */
package talnolor

import kotlin.jvm.internal.Lambda

private class ColorClampLambda(
    private val ownerState: ColorParams,
) : Lambda<Color3>(1), Function1<HslColor, Color3> {
    override fun invoke(color: HslColor): Color3 {
        var h = color.hue.coerceIn(0.0f, 1.0f)
        // Saturation and lightness range over -0.5..0.5, so 0.8 becomes 0.5 and -0.7 becomes -0.5.
        val s = color.saturation.coerceIn(-0.5f, 0.5f)
        val l = color.lightness.coerceIn(-0.5f, 0.5f)
        val alpha = color.alpha.coerceIn(0.0f, 1.0f)
        return Color3(
            Color3.convert(
                ColorFactory.create(h, s, l, alpha, ColorParamPresets.componentParams),
                ownerState
            )
        )
    }
}
