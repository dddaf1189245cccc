/*
 * Holds the suspension state of EntitlementRepository.saveEntitlementMetadata, including one saved
 * object and a MetadataLock, and calls that method again when resumed.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementRepository;

@DebugMetadata(c = "de.talnolor.data.ticketing.EntitlementRepository", f = "EntitlementRepository.kt", l = {59, 26}, m = "saveEntitlementMetadata")
public final class EntitlementMetadataSaveContinuation extends ContinuationImpl {
    public Object L$0;
    public MetadataLock L$1;
    public Object result;
    public int label;
    public final EntitlementRepository this$0;

    public EntitlementMetadataSaveContinuation(EntitlementRepository repository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the call as a resumption, so saveEntitlementMetadata
        // continues from the state held in this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveEntitlementMetadata(null, this);
    }
}
