/*
 * Searches a semantics subtree for scrollable nodes and hands each one to a callback with its
 * depth, window bounds and coordinator.
 */
package talnolor;

import java.util.List;

public final class SemanticsTraversal {
    public static SemanticsTraversal instance;

    // Walks the semantics tree depth-first and reports every visible, scrollable node
    public static final void traverseSemantics(ScoredEntry scoredEntry, int i, ForwardingFunctionReference2 forwardingFunctionReference2) {
        // An explicit stack walks nodes that do not qualify, so deep trees of those need no
        // recursion; children are popped from the end, so the last child is visited first.
        GrowableArray stack = new GrowableArray<>(new ScoredEntry[16]);
        List children = scoredEntry.getChildren(false, false);
        while (true) {
            stack.addAll(stack.size, children);
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return;
                }
                ScoredEntry node = (ScoredEntry) stack.removeAt(size - 1);
                // Nodes excluded by role, or whose config holds the excluded key, are dropped with
                // their whole subtree, because their children are never pushed.
                if (RoleNames.isExcluded(node)) {
                    continue;
                }
                NodeConfig config = node.config;
                if (config.props.containsKey(NodeProperties.excludedKey)) {
                    continue;
                }
                LayoutCoordinator coordinator = node.getCoordinator();
                if (coordinator == null) {
                    throw ErrorUtils.stateError("Expected semantics node to have a coordinator.");
                }
                Rect2 bounds = RectConversions.toRect(LayoutBounds.boundsInWindow(coordinator));
                // Empty or inverted bounds count as not visible, for example left 10 and right 10;
                // such a node and its subtree are skipped.
                if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) {
                    continue;
                }
                TwoArgFunction twoArgFunction = (TwoArgFunction) ServiceLocator.resolveOrDefault(config, NodeActions.scrollBy);
                AxisRange axisRange = (AxisRange) ServiceLocator.resolveOrDefault(config, NodeProperties.scrollRange);
                // A node qualifies only with a scrollBy action, a scroll range and a maximum above
                // zero. With a maximum of 0 it is treated as an ordinary node and its children are
                // pushed.
                if (twoArgFunction != null && axisRange != null && ((Number) ((NoArgFunction) axisRange.maxValueProvider).invoke()).floatValue() > 0.0f) {
                    int depth = i + 1;
                    forwardingFunctionReference2.invoke(new ScrollCaptureCandidateInfo(node, depth, bounds, coordinator));
                    // A qualifying node's subtree is searched by a recursive call at depth plus
                    // one, so nested candidates get deeper depths; the loop then goes on with the
                    // stack.
                    traverseSemantics(node, depth, forwardingFunctionReference2);
                    continue;
                }
                children = node.getChildren(false, false);
                break;
            }
        }
    }
}
