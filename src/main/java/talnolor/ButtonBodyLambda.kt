/*
 * Compose body lambda taking (composer, changed): it either skips the group or draws a button. In
 * the drawing case it remembers an IconTextLambda built from startContent and endContent under a
 * fixed key, looks up the Primary colour, and passes these with the stored icons, shape, colours
 * and border to ButtonLayout.Content.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ButtonBodyLambda(
    val leadingIcon: ComposableBlock,
    val trailingIcon: ComposableBlock,
    val shape: MeasurePolicyFactory,
    val containerColor: Long,
    val borderWidth: Float,
    val borderColor: Long,
    val contentColor: Long,
    val disabledColor: Long,
    val startContent: ComposableBlock,
    val endContent: ComposableBlock
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    override fun invoke(composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as Composer
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed 6 gives 6 and 3 = 2, so the group is skipped when skipping is true.
        if (((changed as Number).toInt() and 3) != 2 || !composer.skipping) {
            val content = ComposableLambdas.rememberLambda(1163543932, IconTextLambda(startContent, endContent), composer)
            val shapes = ThemeTokens.shape
            val colorScheme = ColorTheme.colorFor(ColorRole.Primary, composer)
            ButtonLayout.Content(content, null, leadingIcon, trailingIcon, shape, containerColor,
                borderWidth, colorScheme, borderColor, contentColor,
                disabledColor, composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
