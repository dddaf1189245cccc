/*
 * Holds the saved locals and resume state of a suspended discard call, and re-enters
 * ByteReadChannelOperations.discard with itself as the continuation.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = 376, m = "discard")
public final class DiscardContinuation extends ContinuationImpl {
    public long consumed;
    public ChannelPort channel;
    public long remaining;
    public Object result;
    public int state;

    public DiscardContinuation() {
        super(null);
        throw null;
    }

    public DiscardContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override // talnolor.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state is set before re-entering discard, and the resume result is stored
        // just above.
        this.state |= Integer.MIN_VALUE;
        return ByteReadChannelOperations.discard(null, 0L, this);
    }
}
