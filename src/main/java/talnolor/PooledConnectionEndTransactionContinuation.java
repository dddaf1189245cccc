/*
 * Coroutine state for a suspended endTransaction call. On resume it stores the result, sets the
 * sign bit of label, and calls endTransaction again with itself so execution continues from the
 * saved state.
 */
package talnolor;

@DebugMetadata(c = "androidx.room.coroutines.PooledConnectionImpl", f = "ConnectionPoolImpl.kt", l = {562}, m = "endTransaction")
public final class PooledConnectionEndTransactionContinuation extends ContinuationImpl {
    public boolean isSuccessful;
    public final PooledConnectionImpl owner;
    public Object result;
    public int label;
    public ConnectionContext connection;
    public PooledConnectionImpl transaction;

    public PooledConnectionEndTransactionContinuation(PooledConnectionImpl coroutineImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = coroutineImpl;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.endTransaction(false, this);
    }
}
