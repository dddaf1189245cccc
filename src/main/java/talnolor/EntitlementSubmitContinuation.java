/*
 * Holds the suspended state of EntitlementRepository.submit between resumptions: the step label,
 * the last result, the lock and a saved value.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementRepository;

@ContinuationMetadata(c = "de.talnolor.data.ticketing.EntitlementRepository", f = "EntitlementRepository.kt", l = {59, 38}, m = "submit")
public final class EntitlementSubmitContinuation extends ContinuationImpl {
    public Object result;
    public int             label;
    public final EntitlementRepository repository;
    public SubmitLock      mutex;
    public Object          value;

    public EntitlementSubmitContinuation(final EntitlementRepository $repository,
                                         final ContinuationImpl $continuation) {
        repository = $repository;
        super($continuation);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result       = $result;
        // Setting the sign bit of label before re-entering submit marks this as a resumption while
        // the lower bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        return repository.submit(null, this);
    }
}
