/*
 * Provides default text values and two helpers for span styles. mergeSpanStyle overlays a set of
 * optional style values onto a base ParagraphStyleHolder. It first checks whether any given value
 * would change the base and returns the base if none would; otherwise it builds a new holder.
 * lerpTextUnit blends two packed text units when both carry a type and otherwise steps between
 * them through lerpDiscrete.
 */
package talnolor

import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform

object TextDefaults {
    @JvmField
    val defaultFontSize: Long = TextUnitFactory.sp(14)

    @JvmField
    val defaultLetterSpacing: Long = TextUnitFactory.sp(0)

    @JvmField
    val defaultColor: Long = ColorValue.transparent

    // 16L is the packed value of an unspecified color
    @JvmField
    val defaultTextForeground: TextForegroundStyle =
        if (ColorValue.black != 16L) ColorStyle(ColorValue.black) else TextForegroundStyle.Unspecified

    /**
     * Merges the given values into [paragraphStyle]. Null, unspecified text units (no type bits set) and
     * unspecified colors (16L) keep the value of [paragraphStyle]. Returns [paragraphStyle] itself if nothing changes.
     */
    @JvmStatic
    fun mergeSpanStyle(
        paragraphStyle: ParagraphStyleHolder,
        color: Long,
        brush: Brush?,
        alpha: Float,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: PlatformSpanStyle?,
        drawStyle: DrawStyle?,
    ): ParagraphStyleHolder {
        // Unset inputs pass this test: text units whose type bits (mask 0xff00000000) are zero,
        // colors equal to 16 and null objects. Set inputs must equal the base's values, and
        // fontFamily is compared by identity, so an equal but separate instance still forces a new
        // holder. The brush must equal the base's brush even when both are null, its alpha counts
        // only for a non-null brush, and color is not compared while a brush is given.
        if (((fontSize and 0xff00000000L) == 0L || TextUnit.isSame(fontSize, paragraphStyle.fontSize)) &&
            (brush != null || color == 16L || ColorValue.sameColor(color, paragraphStyle.brushStyle.color)) &&
            (fontStyle == null || fontStyle == paragraphStyle.fontStyle) &&
            (fontWeight == null || fontWeight == paragraphStyle.fontWeight) &&
            (fontFamily == null || fontFamily === paragraphStyle.fontFamily) &&
            ((letterSpacing and 0xff00000000L) == 0L || TextUnit.isSame(letterSpacing, paragraphStyle.letterSpacing)) &&
            (textDecoration == null || textDecoration == paragraphStyle.textDecoration) &&
            brush == paragraphStyle.brushStyle.brush &&
            (brush == null || alpha == paragraphStyle.brushStyle.alpha) &&
            (fontSynthesis == null || fontSynthesis == paragraphStyle.fontSynthesis) &&
            (fontFeatureSettings == null || fontFeatureSettings == paragraphStyle.fontFeatureSettings) &&
            (baselineShift == null || baselineShift == paragraphStyle.baselineShift) &&
            (textGeometricTransform == null || textGeometricTransform == paragraphStyle.textGeometricTransform) &&
            (localeList == null || localeList == paragraphStyle.localeList) &&
            (background == 16L || ColorValue.sameColor(background, paragraphStyle.background)) &&
            (shadow == null || shadow == paragraphStyle.shadow) &&
            (platformStyle == null || platformStyle == paragraphStyle.platformStyle) &&
            (drawStyle == null || drawStyle == paragraphStyle.drawStyle)
        ) {
            // Nothing is allocated here; the caller gets back the very instance it passed.
            return paragraphStyle
        }
        // A given brush wins over color: a SolidColor is folded with alpha through
        // ColorAlphaUtils.modulate, a ShaderBrush keeps alpha beside it, and any other Brush type
        // throws NoMatchingBranchException.
        val newColor: TextForegroundStyle = when (brush) {
            is SolidColor -> ColorAlphaUtils.modulate(brush.value, alpha).let { if (it != 16L) ColorStyle(it) else TextForegroundStyle.Unspecified }
            is ShaderBrush -> BrushStyle(brush, alpha)
            // Without a brush the plain color is used, and 16 maps to
            // TextForegroundStyle.Unspecified instead of a ColorStyle.
            null -> if (color != 16L) ColorStyle(color) else TextForegroundStyle.Unspecified
            else -> throw NoMatchingBranchException()
        }
        // Most fields take the given value when it is set and the base's otherwise; the foreground
        // is passed to brushStyle.merge on the base rather than stored as it is.
        return ParagraphStyleHolder(
            paragraphStyle.brushStyle.merge(newColor),
            if ((fontSize and 0xff00000000L) == 0L) paragraphStyle.fontSize else fontSize,
            fontWeight ?: paragraphStyle.fontWeight,
            fontStyle ?: paragraphStyle.fontStyle,
            fontSynthesis ?: paragraphStyle.fontSynthesis,
            fontFamily ?: paragraphStyle.fontFamily,
            fontFeatureSettings ?: paragraphStyle.fontFeatureSettings,
            if ((letterSpacing and 0xff00000000L) == 0L) paragraphStyle.letterSpacing else letterSpacing,
            baselineShift ?: paragraphStyle.baselineShift,
            textGeometricTransform ?: paragraphStyle.textGeometricTransform,
            localeList ?: paragraphStyle.localeList,
            if (background == 16L) paragraphStyle.background else background,
            textDecoration ?: paragraphStyle.textDecoration,
            shadow ?: paragraphStyle.shadow,
            paragraphStyle.platformStyle ?: platformStyle,
            drawStyle ?: paragraphStyle.drawStyle,
        )
    }

    /**
     * Steps rather than blends: below 0.5 the result is start and from 0.5 on it is stop, so 0.49
     * gives start and 0.5 gives stop; fractions outside 0..1 follow the same cut.
     */
    @JvmStatic
    fun lerpDiscrete(
        fraction: Float,
        start: Any?,
        stop: Any?,
    ): Any? {
        if (fraction < 0.5) return start
        return stop
    }

    @JvmStatic
    fun lerpTextUnit(fraction: Float, start: Long, stop: Long): Long {
        // the upper bits hold the unit type, zero means unspecified
        val startType = start and 0xff00000000L
        // Both units must have type bits set to be blended; the result keeps start's type bits and
        // takes its value from MathHelpers.lerp of the two values at fraction.
        if (startType != 0L) {
            val stopType = 0xff00000000L and stop
            if (stopType != 0L) {
                if (startType == 0L || stopType == 0L) {
                    Preconditions2.requireArgument("Cannot perform operation for Unspecified type.")
                }
                if (!UnitValue.sameBits(TextUnit.typeOf(start), TextUnit.typeOf(stop))) {
                    Preconditions2.requireArgument("Cannot perform operation for " + UnitValue.describe(TextUnit.typeOf(start)) + " and " + UnitValue.describe(TextUnit.typeOf(stop)))
                }
                return TextUnitFactory.pack(
                    startType,
                    MathHelpers.lerp(TextUnit.valueOf(start), TextUnit.valueOf(stop), fraction),
                )
            }
        }
        // When either unit is unspecified the value jumps: at fraction 0.3 the start's packed
        // value comes back and at 0.7 the stop's, so an unspecified stop makes the second half
        // unspecified.
        return (lerpDiscrete(fraction, TextUnit(start), TextUnit(stop)) as TextUnit).packedValue
    }
}
