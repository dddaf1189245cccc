/*
 * Continuation for skipIfFound: it stores the resumed result, keeps the channel references in
 * fields and re-enters the operation when resumed.
 */
package talnolor;

@CoroutineDebugInfo(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = {581, 582}, m = "skipIfFound")
public final class SkipIfFoundContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public ReadChannelHandle readChannel;
    public ChannelPort channel;

    // Unusable constructor; always throws.
    public SkipIfFoundContinuation2() {
        super((Continuation2) null);
        throw null;
    }

    public SkipIfFoundContinuation2(Continuation2 continuation) {
        super(continuation);
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit is set before re-entry, and null is passed for both channel
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return ByteReadChannelOperationsKt.skipIfFound(null, null,  this);
    }
}
