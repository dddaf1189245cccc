/*
 * Continuation state for the suspending readByteString. On resume it stores the result, sets the
 * label's sign bit and re-enters readByteString with itself.
 */
package talnolor;

@CoroutineMetadata(className = "coil3.network.okhttp.internal.UtilsKt", fileName = "utils.kt", lineNumbers = {39}, methodName = "readByteString")
public final class ReadByteStringContinuation extends ContinuationImpl {
    // Buffer kept across the suspension point.
    public Buffer2 L$0;
    public int label;
    public Object result;

    public ReadByteStringContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of saved state rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return UtilsKt.readByteString(null, this);
    }

    public ReadByteStringContinuation() {
        super(null);
        throw null;
    }
}
