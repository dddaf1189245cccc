/*
 * Holds the resume state of a suspended HciConnectionDataSource.searchPartially call.
 * invokeSuspend re-enters searchPartially with placeholder arguments and itself, and either passes
 * on a suspension or wraps the returned value in Result2.
 */
package talnolor;

@ContinuationMetadata(c = "de.talnolor.data.request.connection.HciConnectionDataSource", f = "HciConnectionDataSource.kt", l = 76, m = "searchPartially-hUnOzRk")
public final class SearchPartiallyContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final HciConnectionDataSource source;

    public SearchPartiallyContinuation(HciConnectionDataSource source, CoroutineContinuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object searchPartially = source.searchPartially(0, 0, null, null, this, false);
        // The suspension marker is returned unwrapped so that callers can still recognise it. Any
        // direct value, including null, is wrapped in a Result2.
        if (searchPartially == SuspendState.COROUTINE_SUSPENDED) {
            return searchPartially;
        }
        return new Result2<>(searchPartially);
    }
}
