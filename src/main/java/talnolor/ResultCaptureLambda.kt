/*
 * Stores the first candidate whose node is attached and returns false after storing it. Detached
 * candidates return true and are not stored.
 */
package talnolor

import kotlin.jvm.internal.Ref

class ResultCaptureLambda(val resultRef: Ref.ObjectRef<Any?>) : Function1<TraversalTarget, Boolean> {
    override fun invoke(candidate: TraversalTarget): Boolean {
        if (candidate.getNode().isAttached) {
            resultRef.element = candidate
            return false
        }
        return true
    }
}
