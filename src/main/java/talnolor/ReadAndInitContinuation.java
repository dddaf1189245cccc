/*
 * Coroutine continuation for DataStoreImpl.readAndInitOrPropagateAndThrowFailure that keeps a
 * counter and a store reference across suspension points. On resume it records the result, sets
 * the sign bit of step and calls that method again with itself.
 */
package talnolor;

@DebugMetadata(c = "androidx.datastore.core.DataStoreImpl", f = "DataStoreImpl.kt", l = {264, 266}, m = "readAndInitOrPropagateAndThrowFailure")
public final class ReadAndInitContinuation extends ContinuationImpl {
    public DataStoreImpl initStore;
    public int counter;
    public final DataStoreImpl<Object> owner;
    public Object result;
    public int step;

    public ReadAndInitContinuation(DataStoreImpl dataStoreImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.step |= Integer.MIN_VALUE;
        return this.owner.readAndInitOrPropagateAndThrowFailure(this);
    }
}
