/*
 * Holds header content and an enabled flag and, when invoked in a BoxScope, renders them through
 * HeaderSwitch.Switch aligned inside the box.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class SurfaceLambda(
    val content: LambdaHunk,
    val enabled: Boolean,
) {
    @Composable
    fun BoxScope.invoke() {
        HeaderSwitch.Switch(
            header = content,
            enabled = enabled,
            modifier = Modifier.align(Alignment.b)
        )
    }
}
