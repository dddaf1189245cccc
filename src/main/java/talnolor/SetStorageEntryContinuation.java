/*
 * Continuation state for StorageRequestHandlerImpl.setCustomerStorageEntry. invokeSuspend records
 * the resumed result, sets the sign bit of the label and then calls the method again with this
 * object.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mobileservice.customer.storage.StorageRequestHandlerImpl", f = "StorageRequestHandlerImpl.kt", l = { 120 }, m = "setCustomerStorageEntry")
public final class SetStorageEntryContinuation extends ContinuationImpl
{
    public final StorageRequestHandlerImpl handler;
    public int label;
    public Object result;

    public SetStorageEntryContinuation(final StorageRequestHandlerImpl handler, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On this call both leading arguments are passed as null, and this continuation is the
        // third argument.
        return this.handler.setCustomerStorageEntry(null, null, this);
    }
}
