/*
 * Consumer that forwards only results flagged as the end, with the value replaced by null, and
 * drops intermediate results.
 */
package talnolor;

public final class VoidCallback extends DelegatingConsumer {
    public VoidCallback(ResultObserver resultObserver) {
        super(resultObserver);
    }

    @Override
    public final void handleNewResult(int i, Object obj) {
        if (BaseResultObserver.isEndFlag(i)) {
            this.consumer.onNewResult(i, null);
        }
    }
}
