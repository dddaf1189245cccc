/*
 * Saved state for a suspended scroll request in the connection data source, keeping a flag and a
 * search result across the suspension. On resume it calls scroll again with null arguments and
 * itself; a suspension marker is passed straight back, while a finished value is wrapped in
 * Result2.
 */
package talnolor;

import de.talnolor.model.TripSearchResult;

@DebugMetadata(c = "de.talnolor.data.request.connection.HciConnectionDataSource", f = "HciConnectionDataSource.kt", l = {62}, m = "scroll-BWLJW6A")
public final class ScrollContinuation extends ContinuationImpl {

    public boolean flag;

    public TripSearchResult searchResult;

    public Object result;

    public int label;

    public final DualHolder1 dataSource;

    public ScrollContinuation(DualHolder1 dualHolder1, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.dataSource = dualHolder1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        Object scrollResult = this.dataSource.scroll(null, null, false, this);
        if (scrollResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scrollResult;
        }
        return new Result2(scrollResult);
    }
}
