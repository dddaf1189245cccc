/*
 * Continuation state for a suspended doRun of a data store's init step; resuming it re-enters
 * doRun with the stored result.
 */
package talnolor;

@DebugMetadata(c = "androidx.datastore.core.DataStoreImpl$InitDataStore", f = "DataStoreImpl.kt", l = {430, 434}, m = "doRun")
public final class InitDataStoreContinuation extends ContinuationImpl {
    // The value the suspension was resumed with, which doRun reads.
    public Object result;
    public final DataStoreImpl<Object>.InitDataStore sink;
    public int flags;
    public DataStoreImpl.InitDataStore owner;

    public InitDataStoreContinuation(DataStoreImpl.InitDataStore initDataStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.sink = initDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so doRun reuses this object
        // instead of wrapping a new one.
        this.flags |= Integer.MIN_VALUE;
        return this.sink.doRun(this);
    }
}
