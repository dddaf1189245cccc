/*
 * Compares two exit states and answers true only when both equal the post-exit state. An argument
 * that is not an ExitState throws a cast exception.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class PostExitComparator(arity: Int) : Lambda<Boolean>(arity), (Any?, Any?) -> Boolean {

    override fun invoke(p1: Any?, p2: Any?): Boolean {
        val current = p1 as ExitState
        val other = p2 as ExitState
        return current == other && other == ExitState.PostExit
    }

    companion object {
        @JvmField
        val exitEqualityCheck: PostExitComparator = PostExitComparator(2)
    }
}
