/*
 * Resume state for isIllegalMoticsFallback, storing the matcher, the last result and a state word.
 */
package talnolor;

@SuspendMetadata(c = "de.rendavia.mticket.TickeosLibraryProductPresetMatcher", f = "TickeosLibraryProductPresetMatcher.kt", l = {108, 108}, m = "isIllegalMoticsFallback")
public final class TicketMatcherContinuation extends ContinuationImpl {
    public final ProductPresetMatcher matcher;
    public Object result;
    public int state;

    public TicketMatcherContinuation(ProductPresetMatcher productPresetMatcher, ContinuationImpl continuation) {
        super(continuation);
        this.matcher = productPresetMatcher;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit, then re-enters isIllegalMoticsFallback with a null first argument and
        // this object, and returns its result directly.
        this.state |= Integer.MIN_VALUE;
        return this.matcher.isIllegalMoticsFallback(null, this);
    }
}
