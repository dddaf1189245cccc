/*
 * Holds the state of a suspended WriteScope.writeData call. invokeSuspend keeps the resumed value,
 * sets bit 31 of label and calls writeData again with a null first argument and this object.
 */
package talnolor;

@DebugMetadata(c="androidx.datastore.core.okio.OkioWriteScope", f="OkioStorage.kt", l=216, m="writeData")
public final class WriteDataContinuation2 extends ContinuationImpl {

    public Object result;
    public final WriteScope<Object> writeScope;
    public int label;
    public DataFile dataFile;
    public ScopeHandle scope;
    public ScopeHandle nextScope;

    public WriteDataContinuation2(WriteScope writeScope, ContinuationImpl continuation) {
        super(continuation);
        this.writeScope = writeScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps the lower label bits, so label 1 becomes 0x80000001.
        label |= 0x80000000;
        return writeScope.writeData(null, this);
    }
}
