/*
 * Acts as the resumption object for a suspending check in ProductSecurityResolver. It stores the
 * resumed result and re-enters needsTicketSecurityProvider with itself.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.TickeosLibraryProductMatcher", f = "TickeosLibraryProductMatcher.kt", l = {73, 73}, m = "isIllegalMoticsFallback")
public final class MoticsFallbackContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ProductSecurityResolver owner;

    public MoticsFallbackContinuation(ProductSecurityResolver TickeosLibraryProductMatcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = TickeosLibraryProductMatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the earlier label in the low bits; for example, label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.needsTicketSecurityProvider(null, this);
    }
}
