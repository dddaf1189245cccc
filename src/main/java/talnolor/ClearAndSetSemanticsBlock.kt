/*
 * Semantics block that passes the receiver and the text of source to j8f.i.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ClearAndSetSemanticsBlock(@JvmField val source: AnnotatedText) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        j8f.i(properties, source.text)
    }
}
