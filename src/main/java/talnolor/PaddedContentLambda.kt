/*
 * Calls the given composable content with the given padding values.
 */
package talnolor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
fun PaddedContentLambda(
    content: @Composable (PaddingValues) -> Unit,
    padding: PaddingValues
) {
    content(padding)
}
