/*
 * A function object that can be passed wherever a Compose semantics lambda is expected, leaving
 * the receiver untouched.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemantics : Function1<SemanticsPropertyReceiver, Unit> {
    // Sets no semantics properties.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
