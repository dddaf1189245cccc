/*
 * Producer that passes on only completion, not values: results from the wrapped producer go
 * through a VoidCallback.
 */
package talnolor;

public final class VoidCall<T> implements Producer<Void> {
    public final Producer<T> delegate;

    public VoidCall(Producer<T> producer) {
        this.delegate = producer;
    }

    @Override
    public final void produceResults(ResultObserver<Void> resultObserver, ProducerContext producerContext) {
        // The observer is wrapped for each request; the context is handed on unchanged.
        VoidCallback voidCallback = new VoidCallback(resultObserver);
        this.delegate.produceResults(voidCallback, producerContext);
    }
}
