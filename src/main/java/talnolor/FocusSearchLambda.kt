package talnolor

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

/**
 * Searches the children of [searchNode] again while [focusedItem] is still the active focus target.
 * Returns null to continue while nothing was found and more content is available.
 */
class FocusSearchLambda(
    owner: FocusSearchOwner,
    val focusedItem: FocusTargetNode,
    val searchNode: FocusTargetNode,
    val focusedRect: LayoutRect,
    val direction: Int,
    val onFound: ChildSearch.OnFound,
) : Lambda<Boolean?>(1), UnaryFunction<BeyondBounds.Scope, Boolean?> {
    override fun invoke(scope: BeyondBounds.Scope): Boolean? {
        // The node reached through the owner view is compared by identity with the focused item.
        val activeNode = (NodeOwners.requireOwner(searchNode) as AndroidComposeView).e.l
        // Focus has moved elsewhere since the search began, so the search stops.
        if (focusedItem !== activeNode) {
            return true
        }
        val found = FocusSearch.searchChildren(direction, searchNode, onFound, focusedRect)
        // Returning null asks the caller to load more content and retry.
        if (!found && scope.hasMoreContent()) {
            return null
        }
        return found
    }
}
