/*
 * Renders the stored text centered with Compose's Text.
 */
package talnolor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign

class TextContent2(private val text: String) {
    @Composable
    fun Content() {
        // clearAndSetSemantics drops the semantics Text would otherwise expose, so accessibility
        // services see only what IgnoreResultLambda sets.
        Text(
            text = text,
            modifier = Modifier
                .clearAndSetSemantics(IgnoreResultLambda),
            textAlign = TextAlign.Center
        )
    }
}
