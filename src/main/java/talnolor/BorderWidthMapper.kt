/*
 * Maps a border-width kind by its ordinal to a float: 0 and 2 read the border alpha of the theme
 * or size provider's current spec, 1 keeps 1f, and other ordinals throw.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class BorderWidthMapper(
    val themeProvider: ThemeBorderProvider,
    val sizeProvider: SizeBorderProvider
) : Lambda<Any>(1), UnaryFunction {
    override fun invoke(p1: Any?): Any {
        val ordinal = (p1 as BorderWidthKind).ordinal
        var borderWidth=1f
        when (ordinal) {
            0 -> borderWidth =
                themeProvider.currentSpec().border?.alpha ?: 1.0f
            1 -> {}
            2 -> borderWidth =
                sizeProvider.currentSpec().border?.alpha ?: 1.0f
            else -> throw NoMatchingBranchException()
        }
        return borderWidth
    }
}
