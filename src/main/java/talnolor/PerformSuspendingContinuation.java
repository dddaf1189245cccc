/*
 * Suspension state for the suspending database perform routine. Across suspensions it keeps the
 * database handle, the block, the read-only and transaction flags, the result and the state label.
 * Resuming calls performSuspending again with itself.
 */
package talnolor;

@DebugMetadata(c = "androidx.room.util.DBUtil__DBUtil_androidKt", f = "DBUtil.android.kt", l = {249, 251, 251}, m = "performSuspending")
public final class PerformSuspendingContinuation<R> extends ContinuationImpl {
    public DatabaseHandle context;
    public UnaryFunction block;
    public boolean isReadOnly;
    public boolean isTransaction;
    public Object result;
    public int label;

    public PerformSuspendingContinuation() {
        super(null);
        throw null;
    }

    public PerformSuspendingContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Null and false arguments are passed because the routine reads the values saved in this
        // continuation's fields.
        return ForeignKeyUtil.performSuspending(this, null, null, false, false);
    }
}
