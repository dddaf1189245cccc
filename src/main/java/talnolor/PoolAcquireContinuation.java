/*
 * Continuation state for a suspended ConnectionPool.acquire call. On resume it stores the result,
 * sets label's sign bit, and re-enters acquire on the captured pool, passing itself.
 */
package talnolor;

@ContinuationMetadata(c = "androidx.room.coroutines.Pool", f = "ConnectionPoolImpl.kt", l = {231}, m = "acquire")
public final class PoolAcquireContinuation extends ContinuationImpl {
    public ConnectionPool savedPool;
    public Object result;
    public int label;
    public final ConnectionPool pool;

    public PoolAcquireContinuation(ConnectionPool pool, ContinuationImpl completion) {
        super(completion);
        this.pool = pool;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pool.acquire(this);
    }
}
