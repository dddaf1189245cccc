/*
 * Function object that returns the result of calling K(7) on the given FocusTargetNode.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode

object FocusTargetLambda : Function1<FocusTargetNode, Boolean> {
    override fun invoke(node: FocusTargetNode) = node.K(7)
}
