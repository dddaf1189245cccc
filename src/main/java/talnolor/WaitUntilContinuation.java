/*
 * Continuation for awaitUntil. Each resume stores the result, sets the sign bit of label (1
 * becomes -2147483647) and calls TimingUtils.awaitUntil again with itself.
 */
package talnolor;

@ok3(c = "de.rendavia.networktime.ExtensionsKt", f = "Extensions.kt", l = 21, m = "waitUntil")
public final class WaitUntilContinuation extends cq2 {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TimingUtils.awaitUntil(null, null, this);
    }

    /**
     * Always throws a NullPointerException through throw null.
     */
    public WaitUntilContinuation() {
        super(null);
        throw null;
    }

    public WaitUntilContinuation(zp2 continuation) {
        super(continuation);
    }
}
