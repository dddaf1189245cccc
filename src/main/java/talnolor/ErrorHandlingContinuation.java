/*
 * A suspend frame that keeps the state of ErrorDialogHandler.handleError across suspension: the
 * throwable being handled, an iterator, the resume label and the last result. On resume,
 * invokeSuspend records the result, sets the sign bit of label, and re-enters handleError with
 * this frame and a null first argument.
 */
package talnolor;

import java.util.Iterator;

@CoroutineDebugInfo(c = "de.rendavia.mobility.core.ui.ErrorFlowCollector", f = "ErrorFlowCollector.kt", l = 187, m = "handleThrowable")
public final class ErrorHandlingContinuation extends SuspendFrame {
    public Throwable throwable;
    public Iterator iterator;
    public int label;
    public Object result;
    public final ErrorDialogHandler collector;

    public ErrorHandlingContinuation(ErrorDialogHandler errorFlowCollector, Continuation2<? super ErrorHandlingContinuation> continuation) {
        super(continuation);
        this.collector = errorFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ErrorDialogHandler.handleError(this.collector, null, this);
    }
}
