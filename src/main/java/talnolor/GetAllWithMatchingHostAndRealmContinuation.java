/*
 * Continuation object used while the repository's fetchData is suspended; resuming it calls
 * fetchData again with this same object.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.model.manifest.HtaccessRepositoryImpl", f = "HtaccessRepositoryImpl.kt", l = {30}, m = "getAllWithMatchingHostAndRealm")
public final class GetAllWithMatchingHostAndRealmContinuation extends ContinuationImpl {
    int label;
    Object result;
    final HtaccessRepository this$0;

    public GetAllWithMatchingHostAndRealmContinuation(HtaccessRepository htaccessRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = htaccessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label; in the Kotlin coroutine pattern this tells the called
        // function that it is resuming with its own continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchData(null, null, this);
    }
}
