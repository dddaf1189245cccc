/*
 * Continuation that keeps state for a suspended searchAndRevitalize call and resumes it.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.connection.RawConnectionRepository", f = "RawConnectionRepository.kt", l = {75}, m = "searchAndRevitalize-0E7RQCE")
public final class SearchAndRevitalizeContinuation extends ContinuationImpl {
    public ConnectionRequestParams params;
    public final RawConnectionRepository repository;
    public Object result;
    public int label;

    public SearchAndRevitalizeContinuation(RawConnectionRepository rawConnectionRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = rawConnectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters searchAndRevitalize with this object and null arguments after setting label's
        // sign bit; a suspension marker is passed back unchanged, while any finished value is
        // wrapped in a Result2.
        Object outcome = RawConnectionRepository.searchAndRevitalize(this.repository, null, null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result2(outcome);
    }
}
