/*
 * A node that resolves a target rectangle for an interceptor once it has been placed. intercept
 * runs InterceptBlock inside a coroutine scope, giving it a TargetBoundsProvider that calls
 * resolveTarget. resolveTarget turns the bounds supplier's rectangle into this node's coordinate
 * space, but only when this node's n flag and pendingFocus are both set.
 */
package talnolor;

public final class PointerInputNode2 extends androidx.compose.ui.d.c implements Interceptor2, LayoutAwareNode {
    /**
     * Becomes true in onPlaced; until then resolveTarget returns null.
     */
    public boolean pendingFocus;
    public CoordinatesProvider coordinatesProvider;

    @Override
    public final boolean H1() {
        return false;
    }

    @Override
    public final void onPlaced(CoordinateSpace coordinateSpace) {
        pendingFocus = true;
    }

    @Override
    public final Object intercept(NodeCoordinator nodeCoordinator, BoundsProvider boundsProvider, ContinuationImpl continuation) {
        TargetBoundsProvider targetBounds = new TargetBoundsProvider(this, nodeCoordinator, boundsProvider);
        Object result = Coroutines.coroutineScope(new InterceptBlock(this, nodeCoordinator, boundsProvider, targetBounds, null), continuation);
        // If coroutineScope suspends, COROUTINE_SUSPENDED must be passed up unchanged, and any
        // completed result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final ScoreValues resolveTarget(PointerInputNode2 pointerInputNode2, NodeCoordinator nodeCoordinator, BoundsProvider boundsProvider) {
        if (pointerInputNode2.n && pointerInputNode2.pendingFocus) {
            NodeCoordinator ownCoordinator = NodeUtils.requireCoordinator(pointerInputNode2);
            // If the other coordinator's tail node fails the n check, that coordinator is dropped
            // and the method falls through to null.
            if (!nodeCoordinator.getTailNode().n) {
                nodeCoordinator = null;
            }
            if (nodeCoordinator != null) {
                ScoreValues scoreValues = (ScoreValues) boundsProvider.invoke();
                // A null rectangle from the supplier also yields null.
                if (scoreValues != null) {
                    // The supplier's rectangle is shifted by the top-left of the bounds that
                    // localBoundsOf reports for the other coordinator relative to this node's own
                    // coordinator.
                    return scoreValues.translate(ownCoordinator.localBoundsOf(nodeCoordinator, false).getTopLeft());
                }
            }
        }
        return null;
    }
}
