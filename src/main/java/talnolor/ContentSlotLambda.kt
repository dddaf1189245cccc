/*
 * Provides the typography's content text style around the content, unless the composer reports
 * this group can be skipped.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentSlotLambda(private val typography: MaterialTypography, private val content: ComposableContent) : Lambda<Unit>(2), (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Skips only when the low two change bits equal 2 and the composer is skipping.
        if((changed and 3) != 2 || !composer.isSkipping()) {
            TextStyleProvider.provide(typography.contentTextStyle, content, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
