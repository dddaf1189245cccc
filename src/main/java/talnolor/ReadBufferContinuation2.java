/*
 * Continuation for ByteReadChannelOperations.readBuffer. invokeSuspend stores the resumed result,
 * sets the sign bit of label, and calls readBuffer again with null and this continuation.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = 101, m = "readBuffer")
public final class ReadBufferContinuation2 extends ContinuationImpl {
    public ChannelPort channel;
    public int label;
    public BufferReader buffer;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return ByteReadChannelOperations.readBuffer(null, this);
    }

    public ReadBufferContinuation2() {
        if (true) {
            throw null;
        }
        super(null);
    }

    /**
     * Links this continuation to the calling continuation.
     */
    public ReadBufferContinuation2(Continuation2 continuation) {
        super(continuation);
    }
}
