/*
 * Resume state for SqlStorage.findOrNull: each resume stores the result, sets the top bit of
 * label, and calls findOrNull again with null arguments and this object.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.persistence.storage.SqlStorage", f = "SqlStorage.kt", l = 64, m = "findOrNull")
public final class FindOrNullContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SqlStorage this$0;

    public FindOrNullContinuation(SqlStorage sqlStorage, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sqlStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findOrNull(null, null, this);
    }
}
