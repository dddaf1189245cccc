/*
 * Continuation frame for PressGestureScopeImpl.reset. It stores the resumed result and calls reset
 * again with itself.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.gestures.PressGestureScopeImpl", f = "TapGestureDetector.kt", l = {531}, m = "reset")
public final class PressGestureResetContinuation extends ContinuationImpl {
    public PressGestureScopeImpl L$0;
    public Object result;
    public int label;
    public final PressGestureScopeImpl scope;

    public PressGestureResetContinuation(PressGestureScopeImpl pressGestureScope, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.scope = pressGestureScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so reset continues from its saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.scope.reset(this);
    }
}
