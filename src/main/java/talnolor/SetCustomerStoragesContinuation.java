/*
 * Acts as the resumption object for a suspending call on StorageHttpClient. invokeSuspend stores
 * the resumed result, sets label's sign bit and re-enters fetchByKey with a null first argument
 * and itself.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mobileservice.customer.storage.StorageRequestHandlerImpl", f = "StorageRequestHandlerImpl.kt", l = 120, m = "setCustomerStorages")
public final class SetCustomerStoragesContinuation extends ContinuationImpl {
    public Object result;

    public final StorageHttpClient owner;

    public int label;

    public SetCustomerStoragesContinuation(StorageHttpClient storageHttpClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = storageHttpClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchByKey(null, this);
    }
}
