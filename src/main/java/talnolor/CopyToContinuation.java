/*
 * Resume state for a byte-channel copy. The source, channel, offset and remaining count are held
 * across suspensions. invokeSuspend saves the resumed value and re-enters uw0.c with this object,
 * so the copy resumes at labelState.
 */
package talnolor;

@ok3(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = {189, 193, 200, 200}, m = "copyTo")
public final class CopyToContinuation extends cq2 {
    public Object source;
    public fx0 channel;
    public long offset;
    public long remaining;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags re-entry from a resumed continuation
        this.labelState |= Integer.MIN_VALUE;
        return uw0.c(null, null, 0L, this);
    }

    // never usable; always throws
    public CopyToContinuation() {
        super(null);
        throw null;
    }

    public CopyToContinuation(zp2 continuation) {
        super(continuation);
    }
}
