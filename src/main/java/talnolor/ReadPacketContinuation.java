/*
 * Continuation for readPacket. invokeSuspend saves the resumed value in result, sets the sign bit
 * of label to mark a resume, and re-enters ByteReadChannelOperationsKt.readPacket with itself,
 * passing null and zero for the other parameters.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = 351, m = "readPacket")
public final class ReadPacketContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ChannelPort channel;
    public BufferReader packet;
    public int state;

    public ReadPacketContinuation() {
        super(null);
        throw null;
    }

    public ReadPacketContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ByteReadChannelOperationsKt.readPacket(null, 0, this);
    }
}
