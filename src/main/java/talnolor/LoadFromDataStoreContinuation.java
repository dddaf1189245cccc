/*
 * Holds the paused state of HciDataStoreService.loadFromDataStore. invokeSuspend records the
 * resumed result, sets the sign bit of label and calls loadFromDataStore again with this object as
 * the continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciDataStoreService", f = "HciDataStoreService.kt", l = 14, m = "loadFromDataStore")
public final class LoadFromDataStoreContinuation 
	extends ContinuationImpl 
{
	public Object result;
	public int label;
	public final HciDataStoreService store;
	
	public LoadFromDataStoreContinuation(final HciDataStoreService hciDataStoreService, final ContinuationImpl continuation) {
		super(continuation);
		store = hciDataStoreService;
	}

	@Override
	public Object invokeSuspend(final Object result) {
		this.result = result;
		final int label = this.label;
		this.label = (label | Integer.MIN_VALUE);
		return store.loadFromDataStore(null, this);
	}
}
