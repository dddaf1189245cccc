/*
 * Traversal predicate that records in a shared flag whether a visited node is an enabled
 * scrollable container; once the flag is true, nodes are no longer inspected.
 */
package talnolor

import androidx.compose.foundation.gestures.ScrollableContainerNode

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ScrollableContainerPredicate(private val scrollableFound: Ref.BooleanRef) :
    Lambda<Boolean>(1), UnaryFunction<SemanticsToggleNode?, Boolean?> {
    public override fun invoke(node: SemanticsToggleNode?): Boolean {
        if (!scrollableFound.element) {
            scrollableFound.element = (node as ScrollableContainerNode).enabled
        }

        // Stop the traversal once a scrollable container is found.
        return !scrollableFound.element
    }
}
