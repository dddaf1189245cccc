/*
 * Wraps a caller-supplied composable in a full-width column with a centred "Canvas" heading, a
 * divider and a fixed gap, so each use gets the same header above its own content.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CanvasContentLambda(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The 3.dp padding applies on all four sides, and children stack from the top, centred
        // horizontally.
        Column(
            modifier = Modifier.fillMaxWidth().padding(3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ThemedText(
                "Canvas",
                LocalTheme.current.typography.text.body.style,
                Modifier.align(Alignment.CenterHorizontally),
                LocalTheme.current.colors.content.primary,
            )
            ContentDivider()

            // This leaves a fixed 12.dp gap between the divider and the supplied content.
            ComposeBox(modifier = Modifier.height(12.dp))

            content()
        }
    }
}
