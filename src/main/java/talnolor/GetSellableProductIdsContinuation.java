/*
 * Keeps the suspended state of PersonalTopSellerCalculationHelper.getSellableProductIds and
 * re-enters that method when resumed.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.PersonalTopSellerCalculationHelper", f = "PersonalTopSellerCalculationHelper.kt", l = 66, m = "getSellableProductIds")
public final class GetSellableProductIdsContinuation extends ContinuationImpl {
    /**
     * The two spilled fields give the method room to save an object and a long across a
     * suspension.
     */
    public Object spilledObject;
    public long spilledLong;
    public Object result;
    public int label;
    public final PersonalTopSellerCalculationHelper helper;

    public GetSellableProductIdsContinuation(PersonalTopSellerCalculationHelper helper, ContinuationImpl completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as already started before it is passed back in.
        this.label |= 0x80000000;
        return this.helper.getSellableProductIds(null, null, this);
    }
}
