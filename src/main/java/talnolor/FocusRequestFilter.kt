package talnolor

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.platform.AndroidComposeView

internal class FocusRequestFilter(
    search2: Search,
    private val targetNode: FocusTargetNode,
    private val focusNode: FocusTargetNode,
    private val rootNode: FocusTargetNode,
    private val direction: Int,
    private val focusSearchResult: (FocusTargetNode) -> Boolean,
) : (ScopedResolver.Checker) -> Boolean? {
    /**
     * Null asks the caller to keep searching; true or false is the final answer.
     */
    override fun invoke(checker: ScopedResolver.Checker): Boolean? {
        // Stop searching once focus has moved away from the node the search started from
        if (targetNode != (focusNode.requireOwner() as AndroidComposeView).focusOwner.activeFocusTargetNode) {
            return true
        }
        // Searches again on every call, so children laid out since the last call are included.
        val bl = searchChildren(focusNode, rootNode, direction, focusSearchResult)
        // Keep searching (null) while nothing was found and more content can still be laid out
        if (!bl && checker.isReady()) {
            return null
        }
        // False only when nothing was found and the checker is not ready.
        return bl
    }
}
