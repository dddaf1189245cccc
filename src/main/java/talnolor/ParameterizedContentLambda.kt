/*
 * Restart lambda that calls ContentLayouts.ParameterizedContent again with the slots, flag, float
 * provider and change flags captured at creation, and ignores the flags passed to invoke.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ParameterizedContentLambda(
    private val firstSlot: ComposableFunction,
    private val secondSlot: ComposableFunction,
    private val thirdSlot: ComposableFunction,
    private val fourthSlot: ComposableFunction,
    private val isEnabled: Boolean,
    private val floatProvider: () -> Float,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the content with the captured arguments.
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // Setting bit 1 forces the content to recompose instead of skipping, and
        // updateChangedFlags adjusts the captured flags for the restarted call.
        ContentLayouts.ParameterizedContent(
            firstSlot,
            secondSlot,
            thirdSlot,
            fourthSlot,
            isEnabled,
            floatProvider,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
