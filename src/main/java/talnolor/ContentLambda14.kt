/*
 * Holds the arguments of one ComposableUtils.content call so the same content can be run again
 * later with a new composer.
 */
package talnolor

import androidx.compose.ui.Modifier

class ContentLambda14(
        val modifier: Modifier,
        val state: ConnectionSearchState,
        val onStateChange: UnaryFunction<ConnectionSearchState, Unit>,
        val focusManager: FocusController,
        val padding: Int,
        val data: KeyboardOptions,
        val lookup: ActionCallbacks,
        val errorMessage: MessageText,
        val changed: Int,
) : BinaryFunction<Composer, Int, Unit> {
    // re-runs the content with the stored arguments when its scope is recomposed
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags argument is ignored; the stored changed value, with its lowest bit set,
        // goes through ChangedFlags.update instead.
        ComposableUtils.content(modifier, state, onStateChange, focusManager, padding, data, lookup, errorMessage, composer, ChangedFlags.update(changed or 1))
    }
}
