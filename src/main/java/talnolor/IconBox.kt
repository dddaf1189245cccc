/*
 * Draws a fixed-size circular background and centres caller-supplied icon content inside it, with
 * theme-derived colours by default.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CircularIconBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color = EosUiColors.resolveColor(LocalTheme.current.iconColors.background),
    contentColor: Color = EosUiColors.resolveColor(LocalTheme.current.iconColors.foreground),
    icon: @Composable () -> Unit
) {
    // The circle fills the 40 dp box, and the caller's modifier is applied before the background
    // and size.
    Box(
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // Providing LocalContentColor lets icons that read it, such as Material icons, take
        // contentColor without being passed it.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            icon()
        }
    }
}
