package talnolor

import kotlin.jvm.internal.Ref

/**
 * Stores each received [Placeable] in [ref].
 */
class AssignRefLambda(val ref: Ref.ObjectRef<Placeable>) : (Placeable) -> Unit {
    /**
     * Each call overwrites the previous element, so the ref holds the last placeable.
     */
    override fun invoke(value: Placeable) {
        ref.element = value
    }
}
