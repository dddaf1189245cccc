/*
 * Visitor that stores the first focus-requested node it sees in the shared ref and always returns
 * true.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ObjectRefFinder(val ref: Ref.ObjectRef<TraversalAwareNode?>) :
    Lambda<Boolean>(1), (TraversalAwareNode) -> Boolean {
    override fun invoke(node: TraversalAwareNode): Boolean {
        // Once the ref is set, later focus-requested nodes do not replace it.
        if (ref.element == null && node.isFocusRequested) {
            ref.element = node
        } else if (ref.element != null) {
            node.javaClass
        }
        return true
    }
}
