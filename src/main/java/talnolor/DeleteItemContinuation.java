/*
 * Keeps the suspended state of StorageRepositoryImpl.deleteItemOnServer and re-enters that method
 * when resumed.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.peer.storage.StorageRepositoryImpl", f = "StorageRepositoryImpl.kt", l = 89, m = "deleteItemOnServer")
public final class DeleteItemContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StorageRepositoryImpl repository;

    public DeleteItemContinuation(StorageRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as an already started frame when it is
        // passed back into deleteItemOnServer.
        this.label |= 0x80000000;
        return StorageRepositoryImpl.deleteItemOnServer(this.repository, null, null, this);
    }
}
