/*
 * Stateless semantics lambda, shared through one instance, that calls j8f.p with the receiver and
 * 0.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda5 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        j8f.p(receiver, 0)
    }

    companion object {
        val instance = SemanticsLambda5()
    }
}
