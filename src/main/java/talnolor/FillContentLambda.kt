/*
 * Wraps composable content so that it fills all available space and is centred within it.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

public class FillContentLambda(
    private val content: @Composable () -> Unit
) {
    @Composable
    public fun Content() {
        // Centring has an effect only because the Box first fills its parent.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
    }
}
