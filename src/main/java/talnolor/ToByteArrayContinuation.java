/*
 * Suspension frame for ByteReadChannelOperationsKt.toByteArray. On resume it records the result,
 * sets the sign bit of label, and calls toByteArray again with itself as the continuation.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = {38}, m = "toByteArray")
public final class ToByteArrayContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public ToByteArrayContinuation() {
        super(null);
        throw null;
    }

    public ToByteArrayContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ByteReadChannelOperationsKt.toByteArray(null, this);
    }
}
