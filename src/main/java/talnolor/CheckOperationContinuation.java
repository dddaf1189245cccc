/*
 * Carries a pollOperation call on its owner across resumption, with fields for a request, booking
 * id and operation type, plus the resume result and a state word.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.spf.viewmodel.BookingOperations", f = "BookingOperations.kt", l = {117, 137}, m = "checkOperation")
public final class CheckOperationContinuation extends ContinuationImpl {
    public EntitlementRepository request;
    public String bookingId;
    public String operationType;
    public Object result;
    public int resultState;
    public final UsageLocationFetcher owner;

    public CheckOperationContinuation(UsageLocationFetcher usageLocationFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = usageLocationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UsageLocationFetcher.OperationException {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits, e.g. resultState 1 becomes 0x80000001
        // (-2147483647).
        this.resultState |= Integer.MIN_VALUE;
        UsageLocationFetcher usageLocationFetcher = UsageLocationFetcher.instance;
        // Re-enters with null leading arguments, so the call's data has to come from this object's
        // fields.
        return this.owner.pollOperation(null, null, null, this);
    }
}
