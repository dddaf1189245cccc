/*
 * A predicate that keeps every StackEntry except the exact instance held in the shared reference.
 * It reads the reference on each call, so it follows later reassignments.
 */
package talnolor

import kotlin.jvm.internal.Ref

class StackEntryFilter(private val elementRef: Ref.ObjectRef<StackEntry?>) : Function1<StackEntry, Boolean> {
    override operator fun invoke(entry: StackEntry): Boolean {
        return entry !== elementRef.element
    }
}
