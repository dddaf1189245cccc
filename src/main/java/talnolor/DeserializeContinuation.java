/*
 * Holds the suspended state of a deserialize call: the converter, the serializer and the resumed
 * content. invokeSuspend stores the value it resumes with, flags the label, then calls
 * ResponseDecoder.decode again with this object so that the call carries on from it.
 */
package talnolor;

@ContinuationMetadata(c = "io.ktor.serialization.ContentConverterKt", f = "ContentConverter.kt", l = {113}, m = "deserialize")
public final class DeserializeContinuation extends cq2 {
    public Object content;
    public ChannelPort converter;
    public int labelBits;
    public gdi serializer;

    public DeserializeContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.content = obj;
        // Sets the top bit of the label, leaving the lower bits intact, before decode is
        // re-entered.
        this.labelBits |= 0x80000000;
        return ResponseDecoder.decode(null, null, null, null, this);
    }

    public DeserializeContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}
