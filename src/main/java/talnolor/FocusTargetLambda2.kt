/*
 * Exposes a FocusTargetNode's T1 call as a no-argument callback.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode

class FocusTargetLambda2(private val node: FocusTargetNode) : Function0<Unit> {
    override operator fun invoke() {
        node.T1()
    }

}
