/*
 * Holds the suspended state of a pooled connection's transaction so it can resume at any of its
 * suspension points.
 */
package talnolor;

@DebugMetadata(c = "androidx.room.coroutines.PooledConnectionImpl", f = "ConnectionPoolImpl.kt", l = {395, 399, 412, 412, 412}, m = "transaction")
public final class TransactionContinuation<R> extends ContinuationImpl {
    public final PooledConnectionImpl connection;
    public int flags;
    public Object key;
    public int index;
    public Object labelBits;
    public Object poolConnection;

    public TransactionContinuation(PooledConnectionImpl thiz, ContinuationImpl any) {
        super(any);
        connection = thiz;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value in labelBits for transaction to read.
        this.labelBits = obj;
        // The sign bit marks a resumption, so transaction continues from this state; the null
        // arguments are placeholders.
        this.flags |= Integer.MIN_VALUE;
        return connection.transaction(null, null, this);
    }
}
