/*
 * Returns a composable lambda that ignores its String argument and draws a full-width, vertically
 * centred row: a spacer as wide as the card's layout padding, then the message icon in the given
 * variant.
 */
package talnolor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Content lambda: a full-width row with a leading spacer followed by the icon.
fun LocationLayerContent(
    painter: MessageIconSource,
    variant: MessageIconVariant
): @Composable (String) -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Read when the lambda is composed, so the padding comes from whichever card spec the
        // enclosing composition provides.
        val spec = LocalCardContent.current.spec
        Spacer(modifier = Modifier.width(spec.layout.padding))
        MessageIcon(painter, variant = variant)
    }
}
