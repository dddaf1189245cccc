/*
 * Continuation frame for SnackbarHostState.showSnackbar that holds the owning host state, a host
 * state slot, snackbar data, a mutex slot and the result. On resume it sets the label's top bit
 * and calls showSnackbar with null and this frame.
 */
package talnolor;

public final class SnackbarShowContinuation extends ContinuationImpl2 {
    public int label;
    public final SnackbarHostState owner;
    public SnackbarHostState hostState;
    public TConnectResult snackbarData;
    public ResultCallback3 mutex;
    public Object result;

    public SnackbarShowContinuation(SnackbarHostState snackbarHostState, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = snackbarHostState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.showSnackbar(null, this);
    }
}
