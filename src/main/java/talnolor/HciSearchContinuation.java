/*
 * Continuation for HciConnectionDataSource. requestParams and the two Location fields hold state
 * across suspension points. Resuming sets the top bit of label and calls fetchDetails again with
 * this object.
 */
package talnolor;

import de.talnolor.model.Location;

@DebugMetadata(c = "de.talnolor.data.request.connection.HciConnectionDataSource", f = "HciConnectionDataSource.kt", l = {43, 47}, m = "search-gIAlu-s")
public final class HciSearchContinuation extends ContinuationImpl {
    public ConnectionRequestParams requestParams;
    public Location firstRequest;
    public Location secondRequest;
    public int label;
    public final HciConnectionDataSource dataSource;
    public Object resultValue;

    public HciSearchContinuation(HciConnectionDataSource connectionRequester2, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = connectionRequester2;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.resultValue = p1;
        this.label |= Integer.MIN_VALUE;
        Object result = this.dataSource.fetchDetails(null, this);
        // COROUTINE_SUSPENDED is returned unchanged; any completed value is wrapped in Result2.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new Result2<>(result);
    }
}
