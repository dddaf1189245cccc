package talnolor;

/**
 * Source that yields its value via a suspending fetch and can also produce a snapshot builder.
 */
public interface SuspendingSource2 {
    Object fetch(ContinuationImpl continuationImpl);

    ProducerBuilder snapshot();
}
