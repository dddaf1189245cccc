/*
 * An image request consumer for CloseableRef results that copies each reference it takes in or
 * hands out and releases references when closing.
 */
package talnolor;

public final class StateRestorer<T> extends ImageRequestConsumer {
    public StateRestorer(ResultProducer producer, MutableRequestContext context, RequestObserver observer) {
        super(producer, context, observer);
    }

    @Override
    public final Object getResult() {
        // Each call returns a new copy, so it can be released apart from the stored result.
        return CloseableRef.copyOf((CloseableRef) super.getResult());
    }

    @Override
    public final void closeResult(Object obj) {
        CloseableRef.release((CloseableRef) obj);
    }

    @Override
    public final void onNewResult(Object obj, int i, RequestContext requestContext) {
        CloseableRef reference = (CloseableRef) obj;
        // The stored result is a copy, so the reference passed in stays separate from the one this
        // consumer keeps.
        super.onNewResult(CloseableRef.copyOf(reference), i, requestContext);
    }
}
