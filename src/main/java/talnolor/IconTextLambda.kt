/*
 * UI content lambda that either skips, or renders IconTextContainer with its start and end spacing
 * and a remembered SlotContentLambda built from icon and label.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class IconTextLambda(
    internal val icon: ComposableFunction,
    internal val label: ComposableFunction
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer reports isSkipping.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            IconTextContainer.content(
                IconTextContainer.startSpacing,
                IconTextContainer.endSpacing,
                ComposableLambdas.rememberLambda(
                    1887135077,
                    SlotContentLambda(icon, label),
                    composer
                ),
                composer,
                438
            )
        }
    }
}
