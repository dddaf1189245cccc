/*
 * Suspension state for PullToRefreshModifierNode.onRelease. It holds the node, the release
 * velocity and the resume result between suspensions.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode", f = "PullToRefresh.kt", l = {359, 362}, m = "onRelease")
public final class OnReleaseContinuation extends ContinuationImpl {
    public PullToRefreshModifierNode modifier;
    public final PullToRefreshModifierNode owner;
    public Object result;
    // Stores the release velocity while the call is suspended, because the re-entry passes 0.0f
    // instead.
    public float velocity;
    public int stateBits;

    public OnReleaseContinuation(PullToRefreshModifierNode pullToRefreshModifierNode, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pullToRefreshModifierNode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of stateBits before calling onRelease
        // again with this object.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.onRelease(0.0f, this);
    }
}
