/*
 * Renders the price text of a visibility state through AnimatedVisibilityHelper, with a click
 * callback cached across recompositions. The cached callback is a CallbackInvoker2 wrapping
 * onSelect and the state, and it is rebuilt only when either of them changes or nothing is cached
 * yet.
 */
package talnolor

import androidx.compose.runtime.Composer

class AnimatedVisibilityContent7(private val visibilityState: StateValue, private val visible: Boolean, private val onSelect: (String) -> Unit) : Function3<AnimatedScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedScope, composer: Composer, changed: Int) {
        composer.startReplaceGroup(-1633490746)
        // Kotlin's `or` does not short-circuit, so both change checks always run and record their
        // slots.
        val invalid = composer.changed(onSelect) or composer.changedInstance(visibilityState)
        var remembered = composer.rememberedValue()
        if (invalid || remembered === Composer.Empty) {
            remembered = CallbackInvoker2(onSelect, visibilityState)
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val textCallback = remembered as () -> Unit
        composer.endReplaceGroup()
        AnimatedVisibilityHelper.render(visibilityState.priceText, visible, textCallback, composer, 0)
    }
}
