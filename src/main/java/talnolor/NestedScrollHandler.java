package talnolor;

/**
 * Contract for nested scroll and fling dispatch; createNode returns an empty modifier node by
 * default.
 */
public interface NestedScrollHandler {
    boolean canScroll();

    long dispatchScroll(long j, int i, DispatchLambda3 dispatchLambda3);

    Object dispatchFling(long j, PerformFlingCoroutine performFlingCoroutine, ContinuationImpl continuation);

    default DelegatableNode createNode() {
        return new EmptyModifierNode();
    }
}
