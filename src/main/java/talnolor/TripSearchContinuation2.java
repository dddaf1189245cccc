/*
 * Resumption state for the suspending trip search. invokeSuspend stores the result, sets the sign
 * bit of label to mark a resumption, and re-enters search on service2 with itself as the
 * continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciConnectionService", f = "HciConnectionService.kt", l = {53, 55, 57, 58}, m = "tripSearch")
public final class TripSearchContinuation2 extends ContinuationImpl {
	public TripSearchSource service;
	public Object result;
	public int label;
	public final TripSearchSource service2;


	public TripSearchContinuation2(TripSearchSource source, ContinuationImpl continuationImpl) {
		super(continuationImpl);
		this.service2 = source;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return service2.search(null, null, this);
	}
}
