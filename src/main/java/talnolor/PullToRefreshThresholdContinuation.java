/*
 * A continuation frame through which PullToRefreshModifierNode.animateToThreshold resumes after
 * suspending. invokeSuspend records the result, sets the sign bit of label and calls back into the
 * node with this frame.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode", f = "PullToRefresh.kt", l = {400}, m = "animateToThreshold")
public final class PullToRefreshThresholdContinuation extends ContinuationImpl {
    public PullToRefreshModifierNode pendingNode;
    public Object result;
    public int label;
    public final PullToRefreshModifierNode node;

    public PullToRefreshThresholdContinuation(PullToRefreshModifierNode pullToRefreshModifierNode, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.node = pullToRefreshModifierNode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.node.animateToThreshold(this);
    }
}
