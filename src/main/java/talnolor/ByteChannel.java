/*
 * Contract for a byte channel with suspending read and flush, closing with a cause, and state
 * queries.
 */
package talnolor;

public interface ByteChannel {
    void closeWith(Throwable th);

    Object flush(Continuation2<? super Unit> continuation);

    Throwable getCloseCause();

    ChannelState getState();

    Object read(ContinuationImpl continuationImpl);

    boolean isClosed();
}
