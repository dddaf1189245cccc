/*
 * Holds the resume state of a suspended generateBitmap call on EntitlementCodeBitmapGenerator. The
 * result field takes the value the call resumes with and label tracks the step. invokeSuspend
 * re-enters generateBitmap with this object as its continuation.
 */
package talnolor;

@ContinuationMetadata(c = "de.rendavia.mobility.ticket.ui.common.EntitlementCodeBitmapGenerator", f = "EntitlementCodeBitmapGenerator.kt", l = 17, m = "generateBitmap")
public final class BitmapGenerateContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final EntitlementCodeBitmapGenerator generator;

    public BitmapGenerateContinuation(EntitlementCodeBitmapGenerator generator, CoroutineContinuation continuation) {
        super(continuation);
        this.generator = generator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry, and the low bits stay unchanged; null goes
        // in as the first argument.
        this.label |= Integer.MIN_VALUE;
        return this.generator.generateBitmap(null, this);
    }
}
