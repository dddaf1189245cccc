/*
 * Continuation for the suspending animateToHidden call of PullToRefreshModifierNode. invokeSuspend
 * stores the resumed result, sets the sign bit of label to mark a resumed call as Kotlin suspend
 * functions do, and re-enters animateToHidden with itself.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode", f = "PullToRefresh.kt", l = {406}, m = "animateToHidden")
public final class AnimateToHiddenContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final PullToRefreshModifierNode modifierNode;
    public PullToRefreshModifierNode owner;

    public AnimateToHiddenContinuation(PullToRefreshModifierNode modifierNode, ContinuationImpl continuation) {
        super(continuation);
        this.modifierNode = modifierNode;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return modifierNode.animateToHidden(this);
    }

}
