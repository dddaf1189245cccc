/*
 * Shows a loading spacer placeholder, sized by the given DpSize when one is specified.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize

internal class SizedPlaceholder(
    private val size: DpSize,
    private val modifier: Modifier
) {
    @Composable
    fun invoke() {
        // With a size, the spacer sits top-centred in a box at least that large; with Unspecified,
        // the modifier goes straight to the spacer.
        if (size != DpSize.Unspecified) {
            Box(modifier = modifier.sizeIn(minWidth = size.width, minHeight = size.height), contentAlignment = Alignment.TopCenter) {
                LoadingSpacer()
            }
        } else {
            LoadingSpacer(modifier)
        }
    }
}
