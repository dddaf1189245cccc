/*
 * Continuation for DataStoreImpl's incrementCollector suspend function. It holds the store it runs
 * on plus saved locals for a DataStoreImpl and a MutexLock.
 */
package talnolor;

@CoroutineDebugInfo(
        c = "androidx.datastore.core.DataStoreImpl",
        f = "DataStoreImpl.kt",
        m = "incrementCollector",
        l = 544)
public final class IncrementCollectorContinuation extends ContinuationImpl {
    public DataStoreImpl L$0;
    public MutexLock L$1;
    public int label;
    public Object result;
    public final DataStoreImpl<Object> store;

    public IncrementCollectorContinuation(DataStoreImpl dataStoreImpl, ContinuationImpl continuation) {
        super(continuation);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // On resumption it records the result and sets label's sign bit, then re-enters
        // incrementCollector with the same store and this object.
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DataStoreImpl.incrementCollector(this.store, this);
    }
}
