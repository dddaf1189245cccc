/*
 * Continuation state for the suspended skipIfFoundReadCount. On resume it stores the result, sets
 * label's sign bit, and re-enters MultipartParsing.skipIfFoundReadCount with null arguments plus
 * itself.
 */
package talnolor;

@ContinuationMetadata(c = "io.ktor.http.cio.MultipartKt", f = "Multipart.kt", l = {144}, m = "skipIfFoundReadCount")
public final class SkipIfFoundContinuation extends ContinuationImpl {
    public ReadChannel channel;
    public Object result;
    public int label;

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MultipartParsing.skipIfFoundReadCount(null, null, this);
    }

    public SkipIfFoundContinuation(Continuation completion) {
        super(completion);
    }
}
