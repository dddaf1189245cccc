/*
 * Semantics block that sets MarkerKey to Unit, so the node carries the property only as a presence
 * marker.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import kotlin.Unit

class SemanticsMarker : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.MarkerKey] = Unit
    }
}
