/*
 * Suspension frame for TimeReferenceRepository.getTimeReference that keeps a BootTimestamp and a
 * reference across suspensions. On resume it records the result, flags label with its sign bit,
 * and re-enters getTimeReference.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.networktime.persistence.TimeReferenceRepository", f = "TimeReferenceRepository.kt", l = {30, 40}, m = "getTimeReference")
public final class TimeReferenceContinuation extends ContinuationImpl {
    public BootTimestamp repository;
    public TimeReferenceState.Reference reference;
    public Object result;
    public int label;
    public final TimeReferenceRepository owner;

    public TimeReferenceContinuation(TimeReferenceRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getTimeReference(this);
    }
}
