/*
 * Keeps the suspension state of EntitlementRepository.deleteEntitlement between resumes: the
 * label, the saved id, the entitlement and the last result.
 */
package talnolor;

@ok3(c = "de.talnolor.data.ticketing.EntitlementRepository", f = "EntitlementRepository.kt", l = {59, 34}, m = "deleteEntitlement")
public final class DeleteEntitlementContinuation extends cq2 {
    public int label;
    public Object entitlementId;
    public vmb entitlement;
    public Object suspendResult;

    public final de.talnolor.data.ticketing.EntitlementRepository repository;


    public DeleteEntitlementContinuation(de.talnolor.data.ticketing.EntitlementRepository repository, cq2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        suspendResult = obj;
        // Setting the sign bit follows the Kotlin coroutine convention for marking a resumed call,
        // so deleteEntitlement can recognise this object as its saved state.
        label |= Integer.MIN_VALUE;
        return repository.deleteEntitlement(null, this);
    }
}
