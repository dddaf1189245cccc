/*
 * Draws clickable surface content. A Box is enlarged to the minimum interactive size, drawn as a
 * surface with the given shape, border and radius, and made clickable with a ripple and the given
 * interaction source. The fill color is first adjusted by surfaceColorAtElevation using the
 * current elevation overlay and padding.
 */
package talnolor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MinimumInteractiveModifier
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ButtonContentLambda4(
    modifier: Modifier,
    shape: MeasurePolicyFactory,
    color: Long,
    padding: Float,
    brush: BorderStroke,
    radius: Float,
    indication: MutableInteractionSource?,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // propagateMinConstraints passes the Box's minimum size, including the minimum interactive
    // size, on to content.
    Box(
        modifier = modifier
            .then(MinimumInteractiveModifier)
            .surface(shape, surfaceColorAtElevation(color, LocalElevationOverlay.current, padding), brush, radius)
            .clickable(
                interactionSource = indication,
                indication = ripple(),
                enabled = enabled,
                onClick = onClick
            ),
        propagateMinConstraints = true
    ) {
        content()
    }
}
