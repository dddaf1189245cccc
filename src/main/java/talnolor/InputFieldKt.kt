/*
 * Shows a slider in one row between an optional leading icon and an optional trailing icon, with
 * the slider stretched over whatever width the icons leave. The component holds no state: the
 * slider shows value as passed in and reports drags through onValueChange, so the caller must
 * store the new value and recompose with it.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputField(
    modifier: Modifier = Modifier,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int = 0,
    startIcon: Painter? = null,
    endIcon: Painter? = null,
    enabled: Boolean = true,
    onValueChange: (Float) -> Unit
) {
    // The 16dp gap goes only between children that are actually placed, so a missing icon leaves
    // no empty gap at the edge.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        if (startIcon != null) {
            Icon(
                painter = startIcon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                tint = AppTheme.content.icon.color
            )
        }
        // The slider's ripple uses the theme colour with fixed alphas
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                AppTheme.colors.slider.thumb.color,
                RippleAlpha(0.4f, 0.14f, 0.14f, 0.4f)
            )
        ) {
            // The caller's modifier goes to the slider, not the row, combined with weight(1f);
            // with steps = 4 over 0f..10f the slider snaps to 0, 2, 4, 6, 8 and 10, while 0 keeps
            // it continuous.
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier.weight(1f),
                enabled = enabled,
                valueRange = valueRange,
                steps = steps
            )
        }
        if (endIcon != null) {
            Icon(
                painter = endIcon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                tint = AppTheme.content.icon.color
            )
        }
    }
}
