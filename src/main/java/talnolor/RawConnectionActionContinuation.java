/*
 * Keeps the suspended state of RawConnectionRepository.Action.execute: label holds the resume
 * point, L$0 a saved flow collector and result the resumed value.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.connection.RawConnectionRepository$Action", f = "RawConnectionRepository.kt", l = {145, 152, 154}, m = "execute")
public final class RawConnectionActionContinuation extends ContinuationImpl {
    public RawConnectionRepository.Action action;
    public FlowCollector2 L$0;
    public int label;
    public Object result;
    public final RawConnectionRepository.Action this$0;

    public RawConnectionActionContinuation(RawConnectionRepository.Action action, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label, then calls emitResult again
        // with this continuation so it continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emitResult(null, this);
    }
}
