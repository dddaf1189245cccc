/*
 * Draws a subscription button whose label can give way to a progress spinner. ClickableButton
 * wraps a Material 3 Button with shared-state colors and zero padding, and places
 * SubscriptionContent inside it. While isCancel is true, the content hides the label and clicks do
 * nothing.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import de.rendavia.mobility.subscription.ui.PrimaryButtonComposables

@Composable
public fun SubscriptionContent(isCancel: Boolean) {
    Box(contentAlignment = Alignment.Center) {
        // The label is made transparent rather than removed while isCancel is true, so the Box
        // keeps the label's size under the spinner.
        TextComposable(
            style = OpenSansTypography.current.cta1,
            content = {
                Box(modifier = Modifier.alpha(if (isCancel) 0f else 1f)) {
                    PrimaryButtonComposables.primaryButtonLambda()
                }
            }
        )

        if (isCancel) {
            // Drawn after the label so it sits on top, centered by the outer Box.
            ProgressIndicator(modifier = Modifier.size(40.dp), strokeWidth = 4.dp)
        }
    }
}

/**
 * Clickable button.
 *
 * @param onClick - Lambda executed during click event.
 * @param modifier - modifier.
 * @param isCancel - Shows the progress indicator over the content.
 * @param enabled - Not used; the button is always enabled.
 */
@Composable
public fun ClickableButton(
    onClick: () -> Unit,
    modifier: Modifier,
    isCancel: Boolean,
    enabled: Boolean
) {
    // The wrapper is remembered per isCancel and onClick, so it is rebuilt only when either one
    // changes; clicks are swallowed while isCancel is true.
    Button(
        onClick = remember(isCancel, onClick) { { if (!isCancel) onClick() } },
        modifier = modifier.width(IntrinsicSize.Max),
        enabled = true,
        shape = RoundedCornerShape(4),
        colors = ButtonDefaults.buttonColors(
            containerColor = EosUiColors.resolveColor(SharedStateHolder.sharedState.current.button.container),
            contentColor = EosUiColors.resolveColor(SharedStateHolder.sharedState.current.button.content),
            disabledContainerColor = EosUiColors.localColors.current.disabledContainer,
            disabledContentColor = EosUiColors.localColors.current.disabledContent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        SubscriptionContent(isCancel)
    }
}
