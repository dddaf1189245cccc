/*
 * Continuation object for the suspending calculatePersonalTopSeller call on
 * PersonalTopSellerCalculationHelper, holding the helper, a state label and the last resumed
 * result.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.PersonalTopSellerCalculationHelper", f = "PersonalTopSellerCalculationHelper.kt", l = {30, 32}, m = "calculatePersonalTopSeller")
public final class CalculatePersonalTopSellerContinuation extends ContinuationImpl {
    public final PersonalTopSellerCalculationHelper this$0;
    public int label;
    public Object result;

    public CalculatePersonalTopSellerContinuation(PersonalTopSellerCalculationHelper personalTopSellerCalculationHelper, ContinuationImpl linkedCache) {
        super(linkedCache);
        this.this$0 = personalTopSellerCalculationHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as resumed before it re-enters
        // calculatePersonalTopSeller with a null first argument and itself as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.calculatePersonalTopSeller(null, this);
    }
}
