/*
 * Continuation object that keeps state across a suspended fetchBasicAuth call and resumes it.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.model.manifest.HtaccessHeaderUseCaseImpl", f = "HtaccessHeaderUseCaseImpl.kt", l = {26}, m = "getBase64Token")
public final class HtaccessHeaderContinuation extends ContinuationImpl {
    int label;
    final BasicAuthFetcher basicAuthFetcher;
    Object result;

    public HtaccessHeaderContinuation(BasicAuthFetcher basicAuthFetcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.basicAuthFetcher = basicAuthFetcher;
    }

    // Saves the resumed value, sets the sign bit of label and re-enters fetchBasicAuth with this
    // object as its continuation, passing null and zero for the other arguments.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.basicAuthFetcher.fetchBasicAuth(null, 0, null, this);
    }
}
