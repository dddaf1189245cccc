/*
 * Adds a shaped border to the given modifier, coloured from the theme's button palette or left
 * unspecified, with alpha applied to that colour. The outer composer group wraps the whole call
 * and the inner group wraps only the theme lookup, so each startGroup is matched by an endGroup
 * before returning.
 */
package talnolor

import androidx.compose.ui.graphics.Shape

import androidx.compose.ui.Modifier

class ShapedBackgroundModifier(
    val useThemeColor: Boolean,
    val strokeWidth: Float,
    val alpha: Long,
    val shape: Shape,
) : ThreeArgFunction<Modifier, GroupComposer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: GroupComposer, changed: Int): Modifier {
        composer.startGroup(1352635493)
        val backgroundColor: Long
        if (useThemeColor) {
            composer.startGroup(344380232)
            val tokens = composer.consume(LocalTheme.tokensLocal) as ThemeTokens
            composer.endGroup()
            backgroundColor = tokens.button.palette.color
        } else {
            backgroundColor = ColorValues.UNSPECIFIED
        }
        val zero = 0f
        val width = strokeWidth
        // A zero stroke width adds no border, and the modifier is combined with the empty Modifier
        // instead.
        val isZeroWidth = DpValues.areEqual(width, zero)
        val none: Modifier = Modifier
        val result = modifier.then(
            if (!isZeroWidth) BorderModifiers.border(
                none,
                width,
                ColorMath.applyAlpha(backgroundColor, alpha),
                shape
            ) else none
        )
        composer.endGroup()
        return result
    }
}
