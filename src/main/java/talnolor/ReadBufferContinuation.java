/*
 * Keeps the state of a suspended readBuffer call: buffer and source survive between suspensions.
 * invokeSuspend records the resumed value and re-enters readBuffer with this object.
 */
package talnolor;

@DebugMetadata(c = "coil3.network.internal.UtilsKt", f = "utils.kt", l = 31, m = "readBuffer")
public final class ReadBufferContinuation extends ContinuationImpl {
    public ReadBufferContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    public Object result;
    public int stateFlags;
    public Buffer2 buffer;
    public SourceResponseBody source;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit and keeps the other bits, marking this entry as a resumption.
        stateFlags |= Integer.MIN_VALUE;
        //noinspection ConstantConditions
        return NetworkUtils.readBuffer(null, this);
    }
}
