/*
 * A predicate on TraversalAwareNode values that returns true for every node, whatever its input.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AlwaysTrueLambda(arity: Int) : Lambda<Boolean>(arity), UnaryFunction<TraversalAwareNode<*>, Boolean> {

    override fun invoke(node: TraversalAwareNode<*>): Boolean {
        return true
    }
}
