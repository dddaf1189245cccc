/*
 * Captures button state and styling, and on invocation renders StyleDefaults.ActionButton with the
 * content state's item label and the passed content.
 */
package talnolor

import androidx.compose.runtime.Composable

/**
 * Renders an action button for the content state around the given content.
 */
class PagerContentLambda(
    private val contentState: ConnectionSearchState,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val modifierHolder: ModifierHolder,
    private val colors: SuspendPredicate,
    private val onClick: ComposableFunction,
    private val onLongClick: ComposableFunction,
    private val onSecondary: ComposableFunction,
    private val shape: MeasurePolicyFactory,
    private val textStyle: TextStyleSpec
) {
    /**
     * Arguments are passed by position, so their order must match ActionButton's parameters; the
     * last two are passed as null.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = StyleDefaults.ActionButton(
        contentState.item.label, content,
        enabled, selected, modifierHolder, colors, onClick, onLongClick,
        onSecondary, shape, textStyle, null, null,
    )
}
