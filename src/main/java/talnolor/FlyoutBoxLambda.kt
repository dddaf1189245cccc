/*
 * Holds the arguments for wpf.MessageContent, so invoking the object in a composition draws that
 * message content with the stored modifier, trailing button, colors, border color and elevation.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FlyoutBoxLambda(
    val wpf: MessageDialogModel,
    val modifier: Modifier,
    val trailingButton: TrailingButtonContent,
    val color: Long,
    val contentColor: Long,
    val borderColor: Long,
    val elevation: Float
) {
    @Composable
    operator fun invoke() {
        wpf.MessageContent(
            modifier,
            trailingButton, color, contentColor, borderColor, elevation
        )
    }
}
