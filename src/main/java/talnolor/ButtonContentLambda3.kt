/*
 * Captures nine styling and content values and, when Content is composed, hands them unchanged to
 * StyledButton.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fields are stored only to be forwarded, so changing a value here changes the button StyledButton
 * draws.
 */
internal class ButtonContentLambda3(
    private val style: Int,
    private val icon: ComposableFunction,
    private val modifier: Modifier,
    private val background: Long,
    private val contentColor: Long,
    private val elevation: Float,
    private val leadingContent: ComposableFunction,
    private val trailingContent: ComposableFunction,
    private val textStyle: AnimatedFloatState,
) {
    @Composable
    fun Content() {
        // Arguments are positional, so their order must match StyledButton's parameter order.
        StyledButton(
            style,
            icon,
            modifier,
            background,
            contentColor,
            elevation,
            leadingContent,
            trailingContent,
            textStyle,
        )
    }
}
