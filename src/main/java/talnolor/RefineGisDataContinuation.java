/*
 * Carries the suspended state for HciConnectionDataSource.enrichConnection and wraps its outcome
 * for the resumer.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.connection.HciConnectionDataSource", f = "HciConnectionDataSource.kt", l = 135, m = "refineGisData-gIAlu-s")
public final class RefineGisDataContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final HciConnectionDataSource owner;

	public RefineGisDataContinuation(HciConnectionDataSource connectionRepository2, ContinuationImpl continuation) {
		super(continuation);
		this.owner = connectionRepository2;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		Object value = this.owner.enrichConnection(null, this);
		// COROUTINE_SUSPENDED passes through unchanged so the resumer sees another suspension; any
		// other value is wrapped in Result2.
		return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result2<>(value);
	}
}
