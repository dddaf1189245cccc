/*
 * Shows the text with semantics appended from a StringApplier, remembered so it is rebuilt only
 * when the text changes.
 */
package talnolor

import de.talnolor.utils.Text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun TextLabelComposable(text: String) {
    Text(text = text, modifier = Modifier.appendSemantics(false, remember(text) { StringApplier(text) }))
}
