/*
 * Continuation for a suspended call to deleteCustomerStorageEntry on a StorageHttpClient. When
 * resumed, it stores the result and calls the method again with itself so the suspended call can
 * go on.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mobileservice.customer.storage.StorageRequestHandlerImpl", f = "StorageRequestHandlerImpl.kt", l = {93}, m = "deleteCustomerStorageEntry")
public final class DeleteStorageEntryContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final StorageHttpClient handler;

    public DeleteStorageEntryContinuation(StorageHttpClient storageHttpClient, ContinuationImpl continuation) {
        super(continuation);
        this.handler = storageHttpClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption with an existing
        // continuation, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return handler.deleteCustomerStorageEntry(null, null, this);
    }
}
