/*
 * Suspension state for ByteReadChannelOperationsKt.readAvailable. It keeps the channel, the target
 * buffer and the offset across a suspension.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = {258}, m = "readAvailable")
public final class ReadAvailableContinuation extends ContinuationImpl {
    public ChannelPort channel;
    public byte[] buffer;

    public Object result;
    public int offset;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of stateBits, then re-enters readAvailable with placeholder arguments,
        // because the real values live in this object's fields.
        this.stateBits |= Integer.MIN_VALUE;
        return ByteReadChannelOperationsKt.readAvailable(null, null, 0, this);
    }

    public ReadAvailableContinuation() {
        super(null);
        throw null;
    }

    // The given continuation is the caller that receives the result once readAvailable finishes.
    public ReadAvailableContinuation(Continuation continuation) {
        super(continuation);
    }
}
